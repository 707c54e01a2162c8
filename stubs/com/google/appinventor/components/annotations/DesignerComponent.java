// Stand-in for App Inventor's @DesignerComponent: only the elements that DallaroGlide uses.
package com.google.appinventor.components.annotations;

public @interface DesignerComponent {
    int version();

    String description();

    com.google.appinventor.components.common.ComponentCategory category();

    boolean nonVisible();

    String iconName();
}
