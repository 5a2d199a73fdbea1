package cloud.priravo.sdk.scanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The beacons in range, each with the time it was last seen.
 */
public class BeaconMap {

    private final HashMap<String, Long> lastSeen = new HashMap<>();

    /**
     * The id of a beacon: proximity UUID (lower case), major and minor, e.g.
     * "f7826da6-4fa2-4e98-8024-bc5b71e0893e:1:100".
     */
    public static String pid(String proximityUuid, int major, int minor) {
        return proximityUuid.toLowerCase(Locale.US) + ":" + major + ":" + minor;
    }

    /**
     * Records a sighting; true when the beacon was not in range before.
     */
    public synchronized boolean seen(String pid, long now) {
        return lastSeen.put(pid, now) == null;
    }

    /**
     * Removes and returns the beacons not seen for longer than exitTimeout.
     */
    public synchronized List<String> removeExpired(long now, long exitTimeout) {
        List<String> expired = new ArrayList<>();
        Iterator<Map.Entry<String, Long>> iterator = lastSeen.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Long> entry = iterator.next();
            if (now - entry.getValue() > exitTimeout) {
                expired.add(entry.getKey());
                iterator.remove();
            }
        }
        return expired;
    }

    public synchronized void clear() {
        lastSeen.clear();
    }
}
