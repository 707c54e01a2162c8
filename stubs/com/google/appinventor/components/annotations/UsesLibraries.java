// Stand-in for App Inventor's @UsesLibraries: only the elements that DallaroGlide uses.
package com.google.appinventor.components.annotations;

public @interface UsesLibraries {
    String libraries();
}
