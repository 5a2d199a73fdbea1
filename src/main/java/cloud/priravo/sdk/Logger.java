package cloud.priravo.sdk;

import android.util.Log;

/**
 * The SDK's log. Errors are always written; debug lines only while logging is on.
 */
public class Logger {

    private static final String TAG = "cloud.priravo";

    public interface SdkLog {
        void debug(String message);

        void logError(String message);

        void logError(String message, Throwable throwable);
    }

    private static class AndroidLog implements SdkLog {
        private final boolean verbose;

        AndroidLog(boolean verbose) {
            this.verbose = verbose;
        }

        @Override
        public void debug(String message) {
            if (verbose) {
                Log.d(TAG, message);
            }
        }

        @Override
        public void logError(String message) {
            Log.e(TAG, message);
        }

        @Override
        public void logError(String message, Throwable throwable) {
            Log.e(TAG, message, throwable);
        }
    }

    public static volatile SdkLog log = new AndroidLog(false);

    public static void setLogging(boolean enabled) {
        log = new AndroidLog(enabled);
    }
}
