/*
 * Builds one Retrofit client for the backend and exposes its three endpoints as unexecuted Calls,
 * so the caller decides whether to execute or enqueue them. An OkHttp interceptor adds identity
 * headers to each outgoing request, reading them from PlatformIdentifier at request time. The
 * injected Gson converts request and response bodies.
 */
package cloud.priravo.sdk.internal.transport;

import android.content.Context;

import cloud.priravo.sdk.internal.interfaces.PlatformIdentifier;
import cloud.priravo.sdk.resolver.ResolverConfiguration;
import cloud.priravo.sdk.settings.Settings;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The backend's calls. Each request carries the installation id and, once set, the advertising id
 * in headers.
 */
public class RetrofitApiServiceImpl {

    /**
     * Retrofit resolves the relative endpoint paths against this base, and it needs the trailing
     * slash to do so.
     */
    public static final String BASE_URL = "http://api.priravo.example/";
    public static final String HEADER_INSTALLATION_ID = "X-Installation-Id";
    public static final String HEADER_ADVERTISING_ID = "X-Advertising-Id";

    interface RetrofitApiService {
        @GET("settings")
        Call<Settings> getSettings();

        @GET("layout")
        Call<ResolverConfiguration> getLayout();

        /**
         * Void means the response body is discarded and only the status matters.
         */
        @POST("history")
        Call<Void> publishHistory(@Body HistoryBody history);
    }

    private final RetrofitApiService apiService;

    public RetrofitApiServiceImpl(Context context, Gson gson, final PlatformIdentifier platformIdentifier) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // The ids are read on each request, so a newly set advertising id applies
                        // to the next call without rebuilding the client. The first request may
                        // also create the installation id. header() replaces any existing value of
                        // the same name.
                        Request.Builder request = chain.request().newBuilder()
                                .header(HEADER_INSTALLATION_ID, platformIdentifier.getDeviceInstallationIdentifier());
                        String advertisingId = platformIdentifier.getAdvertiserIdentifier();
                        // With no advertising id stored, the header is left out rather than sent
                        // empty.
                        if (advertisingId != null) {
                            request.header(HEADER_ADVERTISING_ID, advertisingId);
                        }
                        return chain.proceed(request.build());
                    }
                })
                .build();
        apiService = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(RetrofitApiService.class);
    }

    public Call<Settings> getSettings() {
        return apiService.getSettings();
    }

    public Call<ResolverConfiguration> getLayout() {
        return apiService.getLayout();
    }

    public Call<Void> publishHistory(HistoryBody history) {
        return apiService.publishHistory(history);
    }
}
