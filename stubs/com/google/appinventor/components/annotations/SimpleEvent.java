// Stand-in for App Inventor's @SimpleEvent: only the elements that DallaroGlide uses.
package com.google.appinventor.components.annotations;

public @interface SimpleEvent {}
