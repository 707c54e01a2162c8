// Stand-in for App Inventor's @UsesPermissions: only the elements that DallaroGlide uses.
package com.google.appinventor.components.annotations;

public @interface UsesPermissions {
    String permissionNames();
}
