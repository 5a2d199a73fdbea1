/*
 * Reads the current charge from the system's sticky battery broadcast and turns it into a
 * percentage, or throws a checked exception when no usable value is there.
 */
package cloud.priravo.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryUtils {

    public static class BatteryStatus {
        private final float level;

        BatteryStatus(float level) {
            this.level = level;
        }

        /**
         * Charge in percent, 0 to 100.
         */
        public float getLevel() {
            return level;
        }
    }

    public static class BatteryStatusException extends Exception {
        BatteryStatusException(String message) {
            super(message);
        }
    }

    /**
     * Reads the sticky battery broadcast; throws when the system has not sent one.
     */
    public static BatteryStatus getBatteryStatus(Context context) throws BatteryStatusException {
        // With a null receiver nothing is registered; the call just returns the last sticky
        // battery intent, or null when there is none.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            throw new BatteryStatusException("no battery status");
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Missing extras default to -1, and a zero scale would divide by zero, so both cases end
        // here.
        if (level < 0 || scale <= 0) {
            throw new BatteryStatusException("battery level unknown");
        }
        // Scales to percent, e.g. level 45 of scale 50 gives 90.0.
        return new BatteryStatus(level * 100f / scale);
    }
}
