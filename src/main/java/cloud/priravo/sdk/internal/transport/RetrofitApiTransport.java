/*
 * Runs the backend calls synchronously with execute(), which blocks the calling thread. Any reply
 * outside 2xx becomes an IOException, so callers handle HTTP failures and network failures the
 * same way.
 */
package cloud.priravo.sdk.internal.transport;

import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.internal.interfaces.FileManager;
import cloud.priravo.sdk.internal.transport.interfaces.Transport;
import cloud.priravo.sdk.resolver.ResolverConfiguration;
import cloud.priravo.sdk.settings.Settings;

import java.io.IOException;

import retrofit2.Response;

public class RetrofitApiTransport implements Transport {

    private final RetrofitApiServiceImpl apiService;
    private final Clock clock;
    private final FileManager fileManager;

    public RetrofitApiTransport(RetrofitApiServiceImpl apiService, Clock clock, FileManager fileManager) {
        this.apiService = apiService;
        this.clock = clock;
        this.fileManager = fileManager;
    }

    @Override
    public Settings loadSettings() throws IOException {
        return bodyOf(apiService.getSettings().execute());
    }

    @Override
    public ResolverConfiguration loadLayout() throws IOException {
        return bodyOf(apiService.getLayout().execute());
    }

    @Override
    public void publishHistory(HistoryBody history) throws IOException {
        // Stamps the caller's body in place just before the request, so sentAt marks this upload
        // attempt; a retry stamps it again.
        history.sentAt = clock.now();
        Response<Void> response = apiService.publishHistory(history).execute();
        if (!response.isSuccessful()) {
            throw new IOException("history upload failed: HTTP " + response.code());
        }
    }

    private static <T> T bodyOf(Response<T> response) throws IOException {
        // A 2xx reply with no body also fails. For example, a 503 on settings throws an
        // IOException naming the request URL and HTTP 503.
        if (!response.isSuccessful() || response.body() == null) {
            throw new IOException(response.raw().request().url() + " failed: HTTP " + response.code());
        }
        return response.body();
    }
}
