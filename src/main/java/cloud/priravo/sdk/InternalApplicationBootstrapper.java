/*
 * Built once by ProvidersModule, it injects its remaining fields through ComponentInjector inside
 * its own constructor. It then loads the stored layout or requests one, registers as listener of
 * the WiFi manager and the BLE scanner, schedules the four periodic jobs and starts scanning.
 * Beacon, WiFi and geofence sightings all go through onScanEventDetected, which stores a
 * BeaconScan and, on enter, turns each action the layout gives for the pid into a BeaconEvent
 * shown now or handed to PresentBeaconEventJob. Settings and layout downloads run on the
 * background handler, and the WiFi list goes back to the main thread through mainHandler.
 */
package cloud.priravo.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import cloud.priravo.analytics.AnalyticsPublisher;
import cloud.priravo.analytics.model.ActionConversion;
import cloud.priravo.analytics.model.BeaconAction;
import cloud.priravo.analytics.model.BeaconScan;
import cloud.priravo.di.ComponentInjector;
import cloud.priravo.job.ProxiJobScheduler;
import cloud.priravo.job.jobs.PresentBeaconEventJob;
import cloud.priravo.job.jobs.UpdateLayoutJob;
import cloud.priravo.job.jobs.UpdateSettingsJob;
import cloud.priravo.job.jobs.UploadHistoryJob;
import cloud.priravo.job.jobs.WifiJob;
import cloud.priravo.sdk.internal.PermissionChecker;
import cloud.priravo.sdk.internal.interfaces.BluetoothPlatform;
import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.internal.interfaces.FileManager;
import cloud.priravo.sdk.internal.interfaces.HandlerManager;
import cloud.priravo.sdk.internal.interfaces.Platform;
import cloud.priravo.sdk.internal.transport.interfaces.Transport;
import cloud.priravo.sdk.location.GeofenceManager;
import cloud.priravo.sdk.location.LocationHelper;
import cloud.priravo.sdk.notification.NotificationCreator;
import cloud.priravo.sdk.resolver.BeaconEvent;
import cloud.priravo.sdk.resolver.ResolverConfiguration;
import cloud.priravo.sdk.scanner.BLEScanner;
import cloud.priravo.sdk.scanner.ScannerListener;
import cloud.priravo.sdk.settings.Settings;
import cloud.priravo.sdk.settings.SettingsManager;
import cloud.priravo.sdk.wifi.WiFiLocationManager;
import cloud.priravo.sdk.wifi.WifiSpot;
import cloud.priravo.utils.MetaDataParser;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The centre of the SDK. Once created it schedules the periodic jobs and starts the scanner; it
 * turns sightings into stored scans and, through the layout, into beacon events.
 */
public class InternalApplicationBootstrapper implements ScannerListener, WifiSpot {

    /**
     * Read in the constructor and overwritten after each successful layout download.
     */
    private static final String LAYOUT_FILE = "layout.json";

    @Inject
    BLEScanner scanner;
    @Inject
    SettingsManager settingsManager;
    @Inject
    AnalyticsPublisher analyticsPublisher;
    @Inject
    Context context;
    @Inject
    FileManager fileManager;
    @Inject
    PermissionChecker permissionChecker;
    @Inject
    LocationHelper locationHelper;
    @Inject
    Platform platform;
    @Inject
    SharedPreferences preferences;
    @Inject
    ProxiJobScheduler proxiJobScheduler;
    @Inject
    @Nullable
    GeofenceManager geofenceManager;
    @Inject
    WiFiLocationManager wiFiLocationManager;
    @Inject
    Gson gson;
    @Inject
    @Named("eventSerializer")
    Gson eventSerializer;
    @Inject
    NotificationCreator notificationCreator;
    @Inject
    MetaDataParser metaDataParser;

    private final Transport transport;
    private final HandlerManager handlerManager;
    private final Clock clock;
    private final BluetoothPlatform bluetoothPlatform;
    /**
     * Volatile because updateBeaconLayout replaces it on the background thread while
     * onScanEventDetected reads it on the caller's thread; a reader sees either the old or the new
     * layout as a whole.
     */
    private volatile ResolverConfiguration resolverConfiguration;
    /**
     * Bound to the main looper, so setWifis runs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public InternalApplicationBootstrapper(Transport transport, HandlerManager handlerManager, Clock clock,
                                           BluetoothPlatform bluetoothPlatform, ResolverConfiguration resolverConfiguration) {
        this.transport = transport;
        this.handlerManager = handlerManager;
        this.clock = clock;
        this.bluetoothPlatform = bluetoothPlatform;
        this.resolverConfiguration = resolverConfiguration;
        // The @Inject fields stay null until this call and every line below uses them, so it must
        // come first; ComponentInjector must already hold the component.
        ComponentInjector.getInstance().inject(this);

        ResolverConfiguration storedLayout = fileManager.read(LAYOUT_FILE, ResolverConfiguration.class);
        // A stored layout is used at once and no download starts here; without one, the
        // configuration given to the constructor stays until the posted download finishes.
        if (storedLayout != null) {
            this.resolverConfiguration = storedLayout;
        } else {
            updateBeaconLayout();
        }
        // Both listeners are registered before startScanning, so the first sightings already reach
        // this object.
        wiFiLocationManager.addListener(this);
        scanner.addScannerListener(this);
        schedulePeriodicJobs();
        startScanning();
    }

    /**
     * Uses the stored settings; runs on construction and again after each boot.
     */
    private void schedulePeriodicJobs() {
        Settings settings = settingsManager.getSettings();
        proxiJobScheduler.initPeriodic(UpdateSettingsJob.TAG, settings.updateSettingsInterval);
        proxiJobScheduler.initPeriodic(UpdateLayoutJob.TAG, settings.updateLayoutInterval);
        proxiJobScheduler.initPeriodic(UploadHistoryJob.TAG, settings.uploadHistoryInterval);
        proxiJobScheduler.initPeriodic(WifiJob.TAG, settings.wifiInterval);
    }

    /**
     * Loads the settings from the backend, stores them and reschedules each periodic job whose
     * interval changed. The scanner reads its times from the stored settings.
     */
    public void updateSettings() {
        handlerManager.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                // The old settings are read before the update so each interval can be compared.
                Settings old = settingsManager.getSettings();
                Settings settings;
                try {
                    settings = settingsManager.updateSettings();
                } catch (IOException e) {
                    // On an I/O failure no job is rescheduled.
                    Logger.log.logError("settings update failed", e);
                    return;
                }
                updateInterval(UpdateSettingsJob.TAG, old.updateSettingsInterval, settings.updateSettingsInterval);
                updateInterval(UpdateLayoutJob.TAG, old.updateLayoutInterval, settings.updateLayoutInterval);
                updateInterval(UploadHistoryJob.TAG, old.uploadHistoryInterval, settings.uploadHistoryInterval);
                updateInterval(WifiJob.TAG, old.wifiInterval, settings.wifiInterval);
            }
        });
    }

    /**
     * Reschedules only on change: old 60 and new 30 calls updatePeriodic with 30, while equal
     * values leave the job as it is.
     */
    private void updateInterval(String tag, long oldInterval, long interval) {
        if (oldInterval != interval) {
            proxiJobScheduler.updatePeriodic(tag, interval);
        }
    }

    /**
     * Loads from the backend which beacon gives which action, and the WiFi networks to watch.
     */
    public void updateBeaconLayout() {
        handlerManager.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                ResolverConfiguration layout;
                try {
                    layout = transport.loadLayout();
                } catch (IOException e) {
                    // On failure the previous layout stays in memory and on disk.
                    Logger.log.logError("layout update failed", e);
                    return;
                }
                // Written to the file before it takes effect in memory, so a later process start
                // reads this layout.
                fileManager.write(LAYOUT_FILE, layout);
                resolverConfiguration = layout;
                // Copied into a new set before posting, so the main-thread task does not share the
                // layout's list.
                final HashSet<String> wifis = new HashSet<>(layout.wifis);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        wiFiLocationManager.setWifis(wifis);
                    }
                });
            }
        });
    }

    public void uploadHistory() {
        analyticsPublisher.publishHistory();
    }

    public void setAttributes(Map<String, String> attributes) {
        analyticsPublisher.setAttributes(attributes);
    }

    public void setLogging(boolean enabled) {
        Logger.setLogging(enabled);
    }

    public WiFiLocationManager getWiFiLocationManager() {
        return wiFiLocationManager;
    }

    public BLEScanner getScanner() {
        return scanner;
    }

    public void startScanning() {
        // Only logs: start() is called even when Bluetooth LE is off.
        if (!bluetoothPlatform.isBluetoothLowEnergyDeviceTurnedOn()) {
            Logger.log.debug("Bluetooth LE is off or missing");
        }
        scanner.start();
    }

    public void stopScanning() {
        scanner.stop();
    }

    public void hostApplicationInForeground() {
        scanner.hostApplicationInForeground();
    }

    public void hostApplicationInBackground() {
        scanner.hostApplicationInBackground();
    }

    /**
     * A permission may have been granted: the scanner starts anew.
     */
    public void onPermissionsChanged() {
        // The scanner is stopped, then started through startScanning, which logs when LE is off.
        scanner.stop();
        startScanning();
    }

    public void onBootCompleted() {
        // Only the jobs are scheduled again; scanning is not touched here.
        schedulePeriodicJobs();
    }

    /**
     * Stores the scan; an enter of a beacon of the layout gives its events, presented now or,
     * with a delay, through PresentBeaconEventJob.
     */
    @Override
    public void onScanEventDetected(String pid, boolean entered, String macAddress, int rssi) {
        int trigger = entered ? BeaconScan.TRIGGER_ENTER : BeaconScan.TRIGGER_EXIT;
        // Read once, so the scan and every event it yields carry the same geohash.
        String geohash = locationHelper.getGeohash();
        BeaconScan scan = new BeaconScan();
        scan.setPid(pid);
        scan.setTrigger(trigger);
        scan.setCreatedAt(clock.now());
        scan.setGeohash(geohash);
        scan.setMac(macAddress);
        scan.setRssi(rssi);
        // Both enters and exits are stored; only an enter goes on to the layout.
        analyticsPublisher.publish(scan);
        if (!entered) {
            return;
        }
        // Each action the layout lists for the pid gives one event; an empty list shows nothing.
        List<ResolverConfiguration.Action> actions = resolverConfiguration.resolve(pid);
        for (ResolverConfiguration.Action action : actions) {
            // A new random UUID per event, so entering the same beacon twice gives two instance
            // ids, which later tie BeaconAction and ActionConversion rows together.
            BeaconEvent event = new BeaconEvent(action.actionId, UUID.randomUUID().toString(), pid, trigger, geohash,
                    action.subject, action.body, action.url);
            // A delay of 0 or less shows the event at once.
            if (action.delay > 0) {
                // A delay of 30 is passed as 30000, the 1000L making the product a long; the event
                // travels to the job as JSON.
                proxiJobScheduler.scheduleDelayed(PresentBeaconEventJob.TAG, action.delay * 1000L, eventSerializer.toJson(event));
            } else {
                presentEventDirectly(event);
            }
        }
    }

    /**
     * Shows the event's notification and stores it as a BeaconAction.
     */
    public void presentEventDirectly(BeaconEvent event) {
        // The notification is shown first, then recorded with the presentation time from the
        // clock.
        notificationCreator.show(event);
        BeaconAction action = new BeaconAction();
        action.setActionId(event.getActionId());
        action.setTimeOfPresentation(clock.now());
        action.setTrigger(event.getTrigger());
        action.setPid(event.getPid());
        action.setGeohash(event.getGeohash());
        action.setActionInstanceUuid(event.getActionInstanceUuid());
        analyticsPublisher.publish(action);
    }

    public void onConversionUpdate(String actionInstanceUuid, int type) {
        // The conversion takes the action instance UUID as its key, with the time and geohash of
        // the conversion itself, not of the presentation.
        ActionConversion conversion = new ActionConversion(actionInstanceUuid, type);
        conversion.setDate(clock.now());
        conversion.setGeohash(locationHelper.getGeohash());
        analyticsPublisher.publish(conversion);
    }

    /**
     * Raw scan results are not used; only onWiFiDetected feeds the scan path.
     */
    @Override
    public void onWiFiScan(List<ScanResult> scanResults) {
    }

    /**
     * A saved network seen or lost is stored like a beacon's enter or exit, with pid "wifi:SSID".
     */
    @Override
    public void onWiFiDetected(String ssid, boolean entered) {
        onScanEventDetected("wifi:" + ssid, entered, null, 0);
    }

    public void onGeofenceEvent(String geofenceId, boolean entered) {
        // Geofence events take the same path with pid geofence:<id>, no MAC and rssi 0, so the
        // layout can attach actions to a geofence as to a beacon.
        onScanEventDetected("geofence:" + geofenceId, entered, null, 0);
    }
}
