/*
 * Creates one named HandlerThread and its Handler on first use. The method is synchronized, so
 * concurrent first calls share a single thread. This class never quits that thread, so the handler
 * stays usable.
 */
package cloud.priravo.sdk.internal;

import android.os.Handler;
import android.os.HandlerThread;

import cloud.priravo.sdk.internal.interfaces.HandlerManager;

/**
 * Starts the worker thread on first use.
 */
public class AndroidHandlerManager implements HandlerManager {

    private Handler backgroundHandler;

    @Override
    public synchronized Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("cloud.priravo.worker");
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }
}
