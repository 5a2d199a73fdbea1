/*
 * Tests the beacon SDK's jobs, services, Wi-Fi and Bluetooth handling against its test backend.
 * Before each test, the app's start must have fetched settings and layout; then the servers'
 * records are cleared. Tests then act as the system would. `runJob` runs a scheduled job found by
 * tag and data, and `work` calls a JobIntentService's `onHandleWork` directly.
 * `startWithBluetooth` restarts the app with Bluetooth LE on, and `sight` feeds it beacon
 * advertisements. Results are read back through the analytics database (`rows`, off the main
 * thread) and the backend's recorded requests (`paths`, `uploads`).
 */
package com.fenririx.sizeerclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.JobIntentService;
import androidx.room.Room;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import cloud.priravo.analytics.database.AnalyticsDatabase;
import cloud.priravo.analytics.model.ActionConversion;
import cloud.priravo.analytics.model.BeaconAction;
import cloud.priravo.analytics.model.BeaconScan;
import cloud.priravo.di.ComponentInjector;
import cloud.priravo.job.jobs.PresentBeaconEventJob;
import cloud.priravo.job.jobs.SendScannerMessageJob;
import cloud.priravo.job.jobs.UpdateLayoutJob;
import cloud.priravo.job.jobs.UpdateSettingsJob;
import cloud.priravo.job.jobs.UploadHistoryJob;
import cloud.priravo.job.jobs.WifiJob;
import cloud.priravo.job.v14.ProxiJobSchedulerV14;
import cloud.priravo.job.v23.ProxiJobV23Service;
import cloud.priravo.sdk.services.HostApplicationInBackgroundService;
import cloud.priravo.sdk.services.HostApplicationInForegroundService;
import cloud.priravo.sdk.services.NotifyConversionStatusService;
import cloud.priravo.sdk.services.SetAttributesService;
import cloud.priravo.sdk.services.SetLoggingService;
import cloud.priravo.sdk.services.UpdateSettingsService;
import cloud.priravo.sdk.services.UploadAnalyticsService;

/** The beacon SDK (cloud.priravo) as the app's start, the system's jobs and the device drive it. */
public class SdkTest extends AppTest {

    /**
     * Base URL of the SDK's test backend; its "_recorded" path lists the requests it received.
     */
    private static final String API = "http://api.priravo.example/";
    /**
     * Parallel to INTERVALS below: each tag at index i is expected to be scheduled with
     * INTERVALS[i].
     */
    private static final String[] PERIODIC = {UpdateSettingsJob.TAG, UpdateLayoutJob.TAG, UploadHistoryJob.TAG, WifiJob.TAG};
    /** Their intervals in the server's settings (priravo.json). */
    private static final long[] INTERVALS = {86400000, 7200000, 2700000, 1200000};
    /** Story 103's beacon in the Arkadia shop (stories.json: major 1021, minor 2). */
    private static final String ARKADIA = "f7826da6-4fa2-4e98-8024-bc5b71e0893e:1021:2";

    /**
     * The Robolectric application, which is also what the SDK runs in.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Pending jobs are looked up here by id, which the asserts take as the tag's `hashCode`.
     */
    private final JobScheduler jobs = app.getSystemService(JobScheduler.class);

    /**
     * The app's start has loaded the server's settings and layout; then the server's records are dropped. A new
     * process would also have no JobIntentService enqueuers bound to an earlier test's Application.
     */
    @Before
    public void started() {
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(JobIntentService.class, "sClassWorkEnqueuer")).clear();
        // The start counts as finished once the upload job carries the server's 45-minute interval
        // and the settings preferences hold WIFI_SSIDS. Both come from the server's settings.
        assertTrue("the SDK's start got no settings and layout", await(() -> jobs.getPendingJob(UploadHistoryJob.TAG.hashCode()).getIntervalMillis() == 2700000
                && app.getSharedPreferences("cloud_priravo_settings", 0).contains("WIFI_SSIDS"), 10000));
        // Clearing the records means later checks of `_recorded` see only this test's requests.
        resetServers();
    }

    @Test
    public void startSchedulesThePeriodicJobsWithTheServersSettings() throws Exception {
        assertNotNull(ComponentInjector.getInstance());
        // The intervals checked here are the ones the start applied from the server's settings.
        assertPeriodicJobs();
        work(UpdateSettingsService.class, new Intent());
        assertTrue(await(() -> paths().contains("GET /settings"), 5000));
    }

    @Test
    public void uploadHistorySendsTheStoredRowsThenRemovesThem() {
        // One row is stored in each of the three tables, so a single upload must carry scans,
        // actions and conversions.
        BeaconScan scan = new BeaconScan();
        scan.setPid(ARKADIA);
        scan.setTrigger(BeaconScan.TRIGGER_ENTER);
        BeaconAction action = new BeaconAction();
        action.setActionId("story-103");
        db(d -> {
            d.getBeaconScanDao().persist(scan);
            d.getBeaconActionDao().persist(action);
            d.getActionConversionDao().persist(new ActionConversion("a-1", ActionConversion.TYPE_TAPPED));
            return null;
        });
        // A null `data` matches the tag's job whatever its DATA extra holds.
        runJob(UploadHistoryJob.TAG, null);
        // The upload must happen exactly once and leave all three tables empty.
        assertTrue(await(() -> uploads().size() == 1 && rows().isEmpty(), 5000));
        JsonObject history = uploads().get(0);
        assertEquals(ARKADIA, history.getAsJsonArray("scans").get(0).getAsJsonObject().get("pid").getAsString());
        assertEquals("story-103", history.getAsJsonArray("actions").get(0).getAsJsonObject().get("actionId").getAsString());
        assertEquals("a-1", history.getAsJsonArray("conversions").get(0).getAsJsonObject().get("actionInstanceUuid").getAsString());
    }

    @Test
    public void setAttributesAreSentWithTheNextUpload() throws Exception {
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("card", "2900100000000013");
        // The attributes map travels as a Serializable extra. The next analytics upload carries it
        // under "attributes".
        work(SetAttributesService.class, new Intent().putExtra("ATTRIBUTES", attributes));
        work(UploadAnalyticsService.class, new Intent());
        assertTrue(await(() -> uploads().size() == 1, 5000));
        assertEquals("2900100000000013", uploads().get(0).getAsJsonObject("attributes").get("card").getAsString());
    }

    @Test
    public void setLoggingTurnsTheDebugLogOnAndOff() throws Exception {
        // Before logging is turned on, a Wi-Fi job run must leave no debug line under the SDK's
        // tag.
        runJob(WifiJob.TAG, null);
        assertFalse(debugLogged());
        work(SetLoggingService.class, new Intent().putExtra("LOGGING_ENABLED", true));
        runJob(WifiJob.TAG, null);
        assertTrue(debugLogged());
        work(SetLoggingService.class, new Intent().putExtra("LOGGING_ENABLED", false));
        // The log is cleared after turning logging off, so the debug lines from the earlier run do
        // not count.
        ShadowLog.clear();
        runJob(WifiJob.TAG, null);
        assertFalse(debugLogged());
    }

    /** Below API 23 the jobs run from alarms through ProxiJobV14Receiver (the V14 scheduler, on this SDK 35 host). */
    @Test
    public void alarmSchedulerRunsTheJobsOfItsTags() {
        // The alarm-based scheduler is built directly, since this host would otherwise pick the
        // job-scheduler one.
        ProxiJobSchedulerV14 scheduler = new ProxiJobSchedulerV14(app);
        for (String tag : PERIODIC)
            scheduler.initPeriodic(tag, 0);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // One alarm per periodic tag, so four.
        assertEquals(4, alarms.getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms())
            alarms.fireAlarm(alarm);
        // Firing every alarm must reach the backend for settings, layout and history. The Wi-Fi
        // job makes no request that is checked here.
        assertTrue(await(() -> paths().containsAll(Arrays.asList("GET /settings", "GET /layout", "POST /history")), 5000));
    }

    @Test
    public void wifiJobReportsASavedNetworkSeenThenLost() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        WifiManager wifi = app.getSystemService(WifiManager.class);
        // Of the two networks, only "Sizeer-Arkadia" is expected to produce a row, as asserted
        // below.
        shadowOf(wifi).setScanResults(Arrays.asList(wifi("Sizeer-Arkadia"), wifi("Home")));
        runJob(WifiJob.TAG, null);
        // The scan-results broadcast, with results marked as updated, hands the prepared list to
        // the SDK.
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true));
        // A seen network is stored as a scan with trigger 1.
        assertTrue(await(() -> rows().equals(Arrays.asList("scan wifi:Sizeer-Arkadia 1")), 5000));
        shadowOf(wifi).setScanResults(new ArrayList<>());
        // The main looper moves 20 minutes ahead, the Wi-Fi job's interval, before the empty scan
        // is run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        runJob(WifiJob.TAG, null);
        // The lost network adds a second scan row, with trigger 2.
        assertTrue(await(() -> rows().equals(Arrays.asList("scan wifi:Sizeer-Arkadia 1", "scan wifi:Sizeer-Arkadia 2")), 5000));
    }

    /** The network was seen at 5 days' uptime, then the phone restarted; now it is gone. */
    @Test
    public void wifiSeenBeforeARestartIsLostAfterIt() {
        // 432000000 ms is 5 × 86400000, five days of uptime when the network was seen. It is
        // stored before `onCreate` so the restarted SDK reads it.
        app.getSharedPreferences("cloud_priravo_settings", 0).edit().putString("WIFI_SPOTS_ON_ENTER", "{\"Sizeer-Arkadia\":432000000}").commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        app.onCreate();
        // No scan results were prepared, so the stored network is not seen now and is recorded as
        // lost with trigger 2.
        runJob(WifiJob.TAG, null);
        assertTrue(await(() -> rows().equals(Arrays.asList("scan wifi:Sizeer-Arkadia 2")), 5000));
    }

    @Test
    public void beaconOfTheLayoutShowsItsNotificationOnceAndIsRecorded() {
        // The same beacon is sighted twice and another beacon once. Only one notification may
        // appear, for the Arkadia story.
        BluetoothLeScanner scanner = startWithBluetooth();
        sight(scanner, ARKADIA);
        sight(scanner, ARKADIA);
        sight(scanner, "f7826da6-4fa2-4e98-8024-bc5b71e0893e:1057:1");
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Sizeer Arkadia", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("Tylko w salonie", shadowOf(shown.get(0)).getContentText().toString());
        // The repeated sighting adds no second scan row. The other beacon is recorded only as a
        // scan, with no action.
        assertTrue(await(() -> rows().equals(Arrays.asList("scan " + ARKADIA + " 1",
                "scan f7826da6-4fa2-4e98-8024-bc5b71e0893e:1057:1 1", "action story-103")), 5000));
    }

    /** Story 202's action (Galeria Krakowska, 1034:3) waits 300 s: PRESENT_BEACON_EVENT_JOB shows it. */
    @Test
    public void delayedActionIsPresentedByItsJob() {
        // Sighting this beacon posts nothing at once; the notification waits for the present job.
        sight(startWithBluetooth(), "f7826da6-4fa2-4e98-8024-bc5b71e0893e:1034:3");
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        // Running the present job shows the delayed action and records it.
        runJob(PresentBeaconEventJob.TAG, null);
        assertEquals("Kulisy kolekcji", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText().toString());
        assertTrue(await(() -> rows().contains("action story-202"), 5000));
    }

    @Test
    public void tapOnTheNotificationIsAConversionThatTheNextUploadSends() throws Exception {
        sight(startWithBluetooth(), ARKADIA);
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // The action's instance UUID is read from the Intent saved in the notification's
        // PendingIntent.
        String instance = shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("ACTION_INSTANCE_UUID");
        shown.contentIntent.send();
        // Idling runs what the tap sent, which must leave a pending job whose id is the conversion
        // service's class name hash.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(jobs.getPendingJob(NotifyConversionStatusService.class.getName().hashCode()));
        // The conversion service's work is run by hand with the instance UUID and the tapped type.
        work(NotifyConversionStatusService.class, new Intent().putExtra("ACTION_INSTANCE_UUID", instance)
                .putExtra("TYPE", ActionConversion.TYPE_TAPPED));
        assertTrue(await(() -> rows().contains("conversion " + instance), 5000));
        runJob(UploadHistoryJob.TAG, null);
        assertTrue(await(() -> uploads().size() == 1, 5000));
        JsonObject conversion = uploads().get(0).getAsJsonArray("conversions").get(0).getAsJsonObject();
        assertEquals(instance, conversion.get("actionInstanceUuid").getAsString());
        // The uploaded action and its conversion share the same instance UUID.
        assertEquals(instance, uploads().get(0).getAsJsonArray("actions").get(0).getAsJsonObject().get("actionInstanceUuid").getAsString());
    }

    /** In the background the scanner scans in windows: message 5 pauses, message 4 opens the next window. */
    @Test
    public void scannerMessageJobsTimeTheBackgroundScanWindows() {
        BluetoothLeScanner scanner = startWithBluetooth();
        // Registered scan callbacks mean the scanner is scanning.
        assertFalse(shadowOf(scanner).getScanCallbacks().isEmpty());
        // Data "5" removes every scan callback, pausing the scan, and data "4" registers them
        // again.
        runJob(SendScannerMessageJob.TAG, "5");
        assertTrue(shadowOf(scanner).getScanCallbacks().isEmpty());
        runJob(SendScannerMessageJob.TAG, "4");
        assertFalse(shadowOf(scanner).getScanCallbacks().isEmpty());
    }

    /** In the foreground the scanner scans without pause; back in the background, message 5 pauses it again. */
    @Test
    public void foregroundAndBackgroundOfTheAppReachTheScanner() throws Exception {
        BluetoothLeScanner scanner = startWithBluetooth();
        // A plain activity set up and later stopped makes the app go to the foreground and then
        // the background.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertNotNull(jobs.getPendingJob(HostApplicationInForegroundService.class.getName().hashCode()));
        work(HostApplicationInForegroundService.class, new Intent());
        runJob(SendScannerMessageJob.TAG, "5");
        // In the foreground, message 5 must not pause the scan.
        assertFalse(shadowOf(scanner).getScanCallbacks().isEmpty());
        screen.stop();
        assertNotNull(jobs.getPendingJob(HostApplicationInBackgroundService.class.getName().hashCode()));
        work(HostApplicationInBackgroundService.class, new Intent());
        runJob(SendScannerMessageJob.TAG, "5");
        // Back in the background, message 5 pauses the scan again.
        assertTrue(shadowOf(scanner).getScanCallbacks().isEmpty());
    }

    @Test
    public void bootSchedulesThePeriodicJobsAgain() {
        // All jobs are cancelled first, so the check below only passes if the boot broadcast
        // scheduled them again.
        jobs.cancelAll();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertPeriodicJobs();
    }

    private void assertPeriodicJobs() {
        for (int i = 0; i < PERIODIC.length; i++)
            assertEquals(PERIODIC[i], INTERVALS[i], jobs.getPendingJob(PERIODIC[i].hashCode()).getIntervalMillis());
    }

    /** The system runs the scheduled job of this tag (and data, if given) in ProxiJobV23Service. */
    private void runJob(String tag, String data) {
        // If several jobs match, the last one in the pending list is run.
        JobInfo job = null;
        for (JobInfo pending : jobs.getAllPendingJobs())
            if (tag.equals(pending.getExtras().getString("TAG")) && (data == null || data.equals(pending.getExtras().getString("DATA"))))
                job = pending;
        assertNotNull(tag + " " + data + " is not scheduled", job);
        // Only the job's id and extras are filled in; the other arguments are null, 0 or false.
        Robolectric.buildService(ProxiJobV23Service.class).create().get().onStartJob(new JobParameters(null, null,
                job.getId(), job.getExtras(), null, null, 0, false, false, false, null, null, null));
    }

    /** The work of a JobIntentService, as its enqueue hands it over. */
    private static void work(Class<? extends JobIntentService> type, Intent intent) throws Exception {
        // `onHandleWork` is protected, so it is reached through reflection. It runs synchronously
        // on the test thread, on a freshly created service, without going through the service's
        // own work queue.
        Method handle = type.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        handle.invoke(Robolectric.buildService(type).create().get(), intent);
    }

    /** The app's process starts again on a phone with Bluetooth LE on and scanning allowed. */
    private BluetoothLeScanner startWithBluetooth() {
        // The feature, permissions and adapter state are set before `onCreate`, so the restarted
        // SDK finds Bluetooth usable and starts scanning.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        app.onCreate();
        return adapter.getBluetoothLeScanner();
    }

    /** The scanner hears an iBeacon advertisement of the beacon "uuid:major:minor". */
    private void sight(BluetoothLeScanner scanner, String pid) {
        String[] id = pid.split(":");
        UUID uuid = UUID.fromString(id[0]);
        // The buffer is filled exactly: 9 header bytes, two 8-byte UUID halves, two 2-byte shorts
        // and one final byte make 30. Major and minor are written big-endian, ByteBuffer's
        // default, so 1021 becomes 0x03FD.
        byte[] record = ByteBuffer.allocate(30).put(new byte[] {2, 1, 6, 0x1a, (byte) 0xff, 0x4c, 0, 2, 0x15})
                .putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits())
                .putShort((short) Integer.parseInt(id[1])).putShort((short) Integer.parseInt(id[2])).put((byte) -59).array();
        // The result uses a fixed device address, RSSI -60 and timestamp 0.
        ScanResult result = new ScanResult(app.getSystemService(BluetoothManager.class).getAdapter()
                .getRemoteDevice("00:11:22:33:44:55"), ScanRecord.parseFromBytes(record), -60, 0);
        // Every callback the scanner currently holds receives the result with callback type 1.
        // With no callbacks registered, the sighting goes nowhere.
        for (ScanCallback callback : shadowOf(scanner).getScanCallbacks())
            callback.onScanResult(1, result);
    }

    private static android.net.wifi.ScanResult wifi(String ssid) {
        android.net.wifi.ScanResult result = new android.net.wifi.ScanResult();
        // Only the SSID is set; the other fields keep their defaults.
        result.SSID = ssid;
        return result;
    }

    private static boolean debugLogged() {
        // Only entries at debug level under the SDK's tag count.
        return ShadowLog.getLogsForTag("cloud.priravo").stream().anyMatch(log -> log.type == Log.DEBUG);
    }

    /** The SDK's analytics rows, read off the main thread as Room wants. */
    private List<String> rows() {
        // Rows are listed table by table as "scan pid trigger", "action id" and "conversion uuid",
        // reading at most 100 rows per table.
        return db(d -> {
            List<String> rows = new ArrayList<>();
            d.getBeaconScanDao().fetch(100).forEach(s -> rows.add("scan " + s.getPid() + " " + s.getTrigger()));
            d.getBeaconActionDao().fetch(100).forEach(a -> rows.add("action " + a.getActionId()));
            d.getActionConversionDao().fetch(100).forEach(c -> rows.add("conversion " + c.getActionInstanceUuid()));
            return rows;
        });
    }

    private <T> T db(Function<AnalyticsDatabase, T> query) {
        // A new handle to the SDK's database file is opened for each query and always closed, even
        // if the query throws.
        AnalyticsDatabase db = Room.databaseBuilder(app, AnalyticsDatabase.class, AnalyticsDatabase.DATABASE_NAME).build();
        try {
            // Room refuses queries on the main thread by default, so the query runs on the common
            // pool, and `join` waits for its result.
            return CompletableFuture.supplyAsync(() -> query.apply(db)).join();
        } finally {
            db.close();
        }
    }

    /** "METHOD /path" of each request the SDK backend received. */
    private static List<String> paths() {
        List<String> paths = new ArrayList<>();
        // Each recorded request becomes "METHOD /path", e.g. "GET /settings".
        for (JsonElement r : new JsonParser().parse(server("GET", API + "_recorded")).getAsJsonArray())
            paths.add(r.getAsJsonObject().get("method").getAsString() + " " + r.getAsJsonObject().get("path").getAsString());
        return paths;
    }

    /** The bodies of the history uploads the SDK backend received. */
    private static List<JsonObject> uploads() {
        List<JsonObject> bodies = new ArrayList<>();
        // Only "/history" requests count. Their body is a JSON string that is parsed into an
        // object.
        for (JsonElement r : new JsonParser().parse(server("GET", API + "_recorded")).getAsJsonArray())
            if (r.getAsJsonObject().get("path").getAsString().equals("/history"))
                bodies.add(new JsonParser().parse(r.getAsJsonObject().get("body").getAsString()).getAsJsonObject());
        return bodies;
    }
}
