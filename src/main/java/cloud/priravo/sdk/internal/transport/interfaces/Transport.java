package cloud.priravo.sdk.internal.transport.interfaces;

import cloud.priravo.sdk.internal.transport.HistoryBody;
import cloud.priravo.sdk.resolver.ResolverConfiguration;
import cloud.priravo.sdk.settings.Settings;

import java.io.IOException;

/**
 * The SDK's backend. Every call blocks on the network, so none may run on the main thread.
 */
public interface Transport {

    Settings loadSettings() throws IOException;

    ResolverConfiguration loadLayout() throws IOException;

    void publishHistory(HistoryBody history) throws IOException;
}
