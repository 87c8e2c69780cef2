// Stand-in for the AdColony SDK (com.adcolony:sdk), which is not served here.
package core;

import java.util.HashMap;

/**
 * The AdColony SDK's internal state (renamed): whether it is configured and active, and its
 * controller with the known zones.
 */
public final class SdkState {
    public static boolean configured;
    private static final Controller CONTROLLER = new Controller();

    public static boolean isActive() {
        return configured;
    }

    public static Controller getController() {
        return CONTROLLER;
    }

    public static final class Controller {
        public boolean disabled;
        public boolean paused;
        public final HashMap<String, Object> zones = new HashMap<>();
    }
}
