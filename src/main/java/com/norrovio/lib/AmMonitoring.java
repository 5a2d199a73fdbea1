package com.norrovio.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.norrovio.lib.helper.AmExecutor;
import com.norrovio.net.AmNetUtils;
import com.norrovio.net.JsonRequest;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Sends events to the server's "events" address. Each event is one JSON object:
 * <pre>
 * {"app_key":"…","install_id":"…","timestamp":&lt;ms since 1970&gt;,"kind":"…","name":"…","properties":{"…":"…"}}
 * </pre>
 * kind is started, ended, clicked, custom, user_properties or email; the last two have no name
 * (email sends {"email":"…"} as its properties). Sending runs on AmExecutor, never on the caller's
 * thread; a failure is only logged.
 */
public class AmMonitoring {

    private static final String TAG = "NorroVio";
    private static final String EVENTS_ADDRESS = "events";
    private static final String PREFS_NAME = "norrovio";
    private static final String PREF_INSTALL_ID = "install_id";

    private final String server;
    private final String appKey;
    private final String installId;

    AmMonitoring(Context context, String server, String appKey) {
        this.server = server;
        this.appKey = appKey;
        this.installId = getInstallId(context);
    }

    public void eventStarted(String name, AmProperties properties) {
        send("started", name, properties);
    }

    public void eventEnded(String name, AmProperties properties) {
        send("ended", name, properties);
    }

    public void clicked(String name, AmProperties properties) {
        send("clicked", name, properties);
    }

    public void eventCustom(String name, AmProperties properties) {
        send("custom", name, properties);
    }

    public void sendUserProperties(AmProperties properties) {
        send("user_properties", null, properties);
    }

    public void syncEmail(String email) {
        send("email", null, new AmProperties().addProperty("email", email));
    }

    /**
     * The registration token comes from Google's push services, which this build does not have,
     * so there is no token to send.
     */
    public void resolveRegistrationToken() {
        Log.i(TAG, "No registration token: push services are not available on this device, nothing sent");
    }

    private void send(final String kind, final String name, AmProperties properties) {
        Map<String, Object> event = new LinkedHashMap<String, Object>();
        event.put("app_key", appKey);
        event.put("install_id", installId);
        event.put("timestamp", System.currentTimeMillis());
        event.put("kind", kind);
        event.put("name", name);
        event.put("properties", properties != null ? properties.getProperties() : new LinkedHashMap<String, String>());
        final JsonRequest request;
        try {
            request = new JsonRequest(server, EVENTS_ADDRESS, new Gson().toJson(event));
        } catch (MalformedURLException e) {
            Log.e(TAG, "Can't create request to " + server, e);
            return;
        }
        AmExecutor.Wrapper.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!AmNetUtils.postJson(request)) {
                        Log.d(TAG, "Event " + kind + " " + name + " not accepted by " + request.getUrl());
                    }
                } catch (IOException e) {
                    Log.d(TAG, "Failed to send event " + kind + " " + name + ": " + e.getMessage());
                }
            }
        });
    }

    /**
     * A random id made on the first start and kept in the library's preferences.
     */
    private static String getInstallId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = preferences.getString(PREF_INSTALL_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(PREF_INSTALL_ID, id).apply();
        }
        return id;
    }
}
