/*
 * Holds the C2D_MESSAGE permission name as a compile-time string constant.
 */
package lockscreen.getiteasy.net.lockscreen;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "net.getiteasy.fingerprint.lockscreen.permission.C2D_MESSAGE";
    }
}
