/*
 * Holds one constant, the package's C2D_MESSAGE permission name string.
 */
package app.royal.hdvideotube;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "app.royal.hdvideotube.permission.C2D_MESSAGE";
    }
}
