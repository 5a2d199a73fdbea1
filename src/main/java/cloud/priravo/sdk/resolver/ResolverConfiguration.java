package cloud.priravo.sdk.resolver;

import cloud.priravo.sdk.scanner.BeaconMap;

import java.util.ArrayList;
import java.util.List;

/**
 * The beacon layout as GET layout answers it: which beacon gives which action, and the WiFi
 * networks to watch.
 */
public class ResolverConfiguration {

    public static class Action {
        public String actionId;
        public String proximityUuid;
        public int major;
        public int minor;
        public String subject;
        public String body;
        public String url;
        /**
         * Seconds between the sighting and the notification.
         */
        public long delay;
    }

    public List<Action> actions = new ArrayList<>();
    public List<String> wifis = new ArrayList<>();

    /**
     * The actions of the beacon with this pid (see BeaconMap.pid).
     */
    public List<Action> resolve(String pid) {
        List<Action> matches = new ArrayList<>();
        for (Action action : actions) {
            if (BeaconMap.pid(action.proximityUuid, action.major, action.minor).equals(pid)) {
                matches.add(action);
            }
        }
        return matches;
    }
}
