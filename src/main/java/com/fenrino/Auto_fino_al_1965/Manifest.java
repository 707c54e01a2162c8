/*
 * Declares the app's custom C2D_MESSAGE permission name as a string constant.
 */
package com.fenrino.Auto_fino_al_1965;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.fenrino.Auto_fino_al_1965.permission.C2D_MESSAGE";
    }
}
