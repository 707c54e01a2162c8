// Stand-in for App Inventor's @SimpleObject: only the elements that DallaroGlide uses.
package com.google.appinventor.components.annotations;

public @interface SimpleObject {
    boolean external();
}
