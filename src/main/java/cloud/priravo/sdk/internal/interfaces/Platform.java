/*
 * Declares no methods; only its nested listener for foreground and background changes.
 */
package cloud.priravo.sdk.internal.interfaces;

public interface Platform {

    interface ForegroundStateListener {
        void hostApplicationInForeground();

        void hostApplicationInBackground();
    }
}
