package com.fenririx.sizeerclub.retrofit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services against the registration host. Calls return either a Call or an RxJava
 * 2 type, and bodies are parsed with Gson.
 */
public class ServiceGenerator {

    public static final String API_BASE_URL = "https://update.clubapp.example/";

    private static OkHttpClient.Builder _httpClient = new OkHttpClient.Builder();

    private static Retrofit.Builder _builder = new Retrofit.Builder()
            .baseUrl(API_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

    public static <S> S createService(Class<S> serviceClass) {
        Retrofit retrofit = _builder.client(_httpClient.build()).build();
        return retrofit.create(serviceClass);
    }
}
