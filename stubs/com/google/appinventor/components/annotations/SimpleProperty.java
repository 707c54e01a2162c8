// Stand-in for App Inventor's @SimpleProperty: only the elements that DallaroGlide uses.
package com.google.appinventor.components.annotations;

public @interface SimpleProperty {
    String description();

    boolean userVisible() default true;
}
