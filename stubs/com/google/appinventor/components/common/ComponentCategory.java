// Stand-in for App Inventor's ComponentCategory: only the category that DallaroGlide uses.
package com.google.appinventor.components.common;

public enum ComponentCategory {
    EXTENSION
}
