// Stand-in for App Inventor's @SimpleFunction: only the elements that DallaroGlide uses.
package com.google.appinventor.components.annotations;

public @interface SimpleFunction {
    String description();
}
