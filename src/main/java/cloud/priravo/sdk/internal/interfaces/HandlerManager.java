package cloud.priravo.sdk.internal.interfaces;

import android.os.Handler;

public interface HandlerManager {

    /**
     * A handler on the SDK's worker thread, where database and network work runs.
     */
    Handler getBackgroundHandler();
}
