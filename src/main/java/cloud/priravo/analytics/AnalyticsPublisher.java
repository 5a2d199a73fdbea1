/*
 * Queues each scan, action and conversion as a database insert on the HandlerManager's background
 * handler, so publish returns before the row is stored, and keeps the attribute map as JSON in
 * SharedPreferences. publishHistory takes up to BATCH_SIZE rows of each kind and sends them with
 * the attributes in one HistoryBody. It deletes exactly those rows, and only after the transport
 * returns without an exception, so a failed upload leaves everything for the next call.
 */
package cloud.priravo.analytics;

import android.content.SharedPreferences;

import cloud.priravo.analytics.database.AnalyticsDatabase;
import cloud.priravo.analytics.model.ActionConversion;
import cloud.priravo.analytics.model.BeaconAction;
import cloud.priravo.analytics.model.BeaconScan;
import cloud.priravo.sdk.Logger;
import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.internal.interfaces.HandlerManager;
import cloud.priravo.sdk.internal.transport.HistoryBody;
import cloud.priravo.sdk.internal.transport.interfaces.Transport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores scans, actions and conversions, and uploads them with the host's attributes; rows the
 * backend took are removed. All database and network work runs on the HandlerManager's thread.
 */
public class AnalyticsPublisher {

    private static final String ATTRIBUTES_KEY = "ATTRIBUTES";
    /**
     * Counted per kind and per upload: with 1200 stored scans, three publishHistory runs send 500,
     * 500 and 200.
     */
    private static final int BATCH_SIZE = 500;

    private final Transport transport;
    private final Clock clock;
    private final HandlerManager handlerManager;
    private final SharedPreferences preferences;
    private final Gson gson;
    private final AnalyticsDatabase database;

    public AnalyticsPublisher(Transport transport, Clock clock, HandlerManager handlerManager,
                              SharedPreferences preferences, Gson gson, AnalyticsDatabase database) {
        this.transport = transport;
        this.clock = clock;
        this.handlerManager = handlerManager;
        this.preferences = preferences;
        this.gson = gson;
        this.database = database;
    }

    public void publish(final BeaconScan scan) {
        handlerManager.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                database.getBeaconScanDao().persist(scan);
            }
        });
    }

    public void publish(final BeaconAction action) {
        handlerManager.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                database.getBeaconActionDao().persist(action);
            }
        });
    }

    public void publish(final ActionConversion conversion) {
        handlerManager.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                database.getActionConversionDao().persist(conversion);
            }
        });
    }

    /**
     * Kept until replaced; every upload sends them.
     */
    public void setAttributes(Map<String, String> attributes) {
        // apply() writes in the background; the whole map replaces the previous one rather than
        // merging into it.
        preferences.edit().putString(ATTRIBUTES_KEY, gson.toJson(attributes)).apply();
    }

    public void publishHistory() {
        handlerManager.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                List<BeaconScan> scans = database.getBeaconScanDao().fetch(BATCH_SIZE);
                List<BeaconAction> actions = database.getBeaconActionDao().fetch(BATCH_SIZE);
                List<ActionConversion> conversions = database.getActionConversionDao().fetch(BATCH_SIZE);
                // Any exception, not only an I/O error, ends the run here and leaves all rows
                // stored.
                try {
                    transport.publishHistory(new HistoryBody(getAttributes(), scans, actions, conversions));
                } catch (Exception e) {
                    Logger.log.logError("history upload failed", e);
                    return;
                }
                // Only the fetched lists are removed, so rows stored while the upload ran stay for
                // the next one.
                database.getBeaconScanDao().remove(scans);
                database.getBeaconActionDao().remove(actions);
                database.getActionConversionDao().remove(conversions);
            }
        });
    }

    private Map<String, String> getAttributes() {
        String json = preferences.getString(ATTRIBUTES_KEY, null);
        // Before any setAttributes call the upload carries an empty map.
        if (json == null) {
            return new HashMap<>();
        }
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a
        // HashMap<String, String>.
        return gson.fromJson(json, new TypeToken<HashMap<String, String>>() {
        }.getType());
    }
}
