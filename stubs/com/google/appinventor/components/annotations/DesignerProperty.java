// Stand-in for App Inventor's @DesignerProperty: only the elements that DallaroGlide uses.
package com.google.appinventor.components.annotations;

public @interface DesignerProperty {
    String editorType();

    String defaultValue();
}
