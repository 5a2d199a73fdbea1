package cloud.priravo.sdk;

import android.util.Log;

/**
 * The SDK's log. Errors are always written; debug lines only while logging is on.
 */
public class Logger {

    private static final String TAG = "cloud.priravo";

    public static final Logger log = new Logger();

    private volatile boolean logging = false;

    public static void setLogging(boolean enabled) {
        log.logging = enabled;
    }

    public void debug(String message) {
        if (logging) {
            Log.d(TAG, message);
        }
    }

    public void logError(String message) {
        Log.e(TAG, message);
    }

    public void logError(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
