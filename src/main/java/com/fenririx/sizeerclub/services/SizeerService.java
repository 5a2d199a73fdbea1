/*
 * Watches for Bluetooth beacons in one store region and two office regions through the AltBeacon
 * library, and reacts when the device enters or leaves them. onCreate sets up the beacon manager,
 * the parser and a partial wake lock, and stops the service when beacon scanning, Bluetooth or
 * location permission is unavailable. onStartCommand then binds or unbinds the manager depending
 * on whether the Bluetooth adapter is on. Binding leads to onBeaconServiceConnect, which starts
 * monitoring. The enter and exit callbacks then show throttled notifications, broadcast an Intent
 * on BROADCAST, and switch between background and foreground scan periods, with the throttling
 * state kept in shared preferences.
 */
package com.fenririx.sizeerclub.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.PowerManager;
import android.os.RemoteException;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.fenririx.sizeerclub.activities.MainActivity;
import com.fenririx.sizeerclub.core.Constants;
import com.fenririx.sizeerclub.core.SizeerClubApplication;
import com.fenririx.sizeerclub.helpers.AnalyticsHelper;
import com.fenririx.sizeerclub.helpers.CardHelper;
import com.fenririx.sizeerclub.helpers.UpdateHelper;
import com.tellybug.talent.poland.R;
import com.thefinestartist.utils.preferences.Pref;

import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.startup.BootstrapNotifier;
import org.altbeacon.beacon.startup.RegionBootstrap;

public class SizeerService extends Service implements BeaconConsumer, MonitorNotifier, BootstrapNotifier {

    protected static final String TAG = "SIZEER_SERVICE";
    /**
     * Resolves to the fully qualified class name plus ".BROADCAST"; receivers filter on it and
     * read EXTRA_INFO, which holds INFO_ENTER_REGION or INFO_ABADONED_REGION.
     */
    public static final String BROADCAST = String.format("%s.%s", SizeerService.class.getName(), "BROADCAST");
    public static final int INFO_ENTER_REGION = 101;
    public static final int INFO_ABADONED_REGION = 102;
    public static final String EXTRA_REGION = "extra_region";
    public static final String EXTRA_INFO = "extra_info";
    /**
     * The enter and exit notifications share this id, so each one replaces the other if it is
     * still shown.
     */
    private static final int NOTIFI_ID = 54921548;
    /**
     * Uses the library's parser syntax: one matcher on bytes 2-3, three identifier fields (bytes
     * 4-19, 20-21 and 22-23) and a power byte at 24.
     */
    public static final String BEACON_LAYOUT = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24";
    /**
     * Each region fixes only the first identifier to a UUID from Constants and passes null for the
     * other two, so any beacon with that UUID matches, whatever its second and third identifiers.
     */
    public static final Region REGION = new Region("region_store", Identifier.parse(Constants.SIZEER_UUID.toString()), null, null);
    public static final Region REGION_OFFICE = new Region("region_office", Identifier.parse(Constants.SIZEER_UUID_OFFICE.toString()), null, null);
    public static final Region REGION_OFFICE2 = new Region("region_office2", Identifier.parse(Constants.SIZEER_UUID_OFFICE2.toString()), null, null);

    private BeaconManager _beaconManager;
    /**
     * Acquired in onCreate and released only in onDestroy, so it is held for the life of the
     * service.
     */
    private PowerManager.WakeLock _wakeLock;

    /**
     * onBind returns this binder; getService is package-private, so only classes in this package
     * can reach the service instance through it.
     */
    public class LocalBinder extends Binder {
        SizeerService getService() {
            return SizeerService.this;
        }
    }


    private final IBinder _binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return _binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "Service -> onCreate **************************************************");

        _beaconManager = BeaconManager.getInstanceForApplication(this);
        _beaconManager.addMonitorNotifier(this);
        _beaconManager.setRegionStatePeristenceEnabled(false);

        try {

            // checkAvailability can throw as well as return false; either way the service stops
            // before parsers or the wake lock are set up, which leaves _wakeLock null, and
            // onDestroy checks for that.
            if (false == _beaconManager.checkAvailability()) {
                this.stopSelf();
                return;
            }

        } catch (Exception e) {
            this.stopSelf();
            return;
        }

        // Only coarse location permission is checked here; without it the service stops at this
        // point.
        if (!checkBlutoothPermission()) {
            Log.i(TAG, "NO BLUTOOTH PERMISSION!");
            stopSelf();
            return;
        }

        // Registers BEACON_LAYOUT so that scans recognise these beacons; this runs once per
        // onCreate.
        _beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout(BEACON_LAYOUT));

        //prevetn service to go in to sleap
        PowerManager powermanager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running with the screen off; it is acquired without a
        // timeout, so only onDestroy releases it.
        _wakeLock = powermanager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SizzerWakeLockTag");
        if (!_wakeLock.isHeld()) {
            Log.i(TAG, "onCreate -> SET Wake Lock");
            _wakeLock.acquire();
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "Service -> onStartCommand **************************************************");

        // Without BLE support the service returns START_NOT_STICKY, so the system does not
        // recreate it; the adapter check in isBlutoohtExist also guarantees that getDefaultAdapter
        // below is non-null.
        if (!isBlutoohtExist(this)) return Service.START_NOT_STICKY;

        // Each start request re-evaluates this, so a start after Bluetooth is toggled moves
        // monitoring along: off unbinds and clears the manager, on binds it if it is not already
        // bound.
        if (false == BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            stopMonitoring();
        } else {
            startMonitoring();
        }

         // START_STICKY asks the system to recreate the service after it has been killed.
         return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "Service -> onDestroyCommand **************************************************");
        stopMonitoring();
        if (_wakeLock != null && _wakeLock.isHeld())
            _wakeLock.release();
        super.onDestroy();
    }

    @Override
    public void onBeaconServiceConnect() {

        Log.i(TAG, "onBeaconServiceConnect()");

        try {
            // In background mode the library scans for 7 seconds and then waits 80 seconds, so
            // noticing a region change can take up to about 87 seconds.
            _beaconManager.setBackgroundScanPeriod(7000);
            _beaconManager.setBackgroundBetweenScanPeriod(80000);
            _beaconManager.setBackgroundMode(true);

            // Monitoring starts for all three regions, and a RegionBootstrap is then created for
            // each with this service as notifier; none of these objects is stored.
            _beaconManager.startMonitoringBeaconsInRegion(REGION_OFFICE2);
            _beaconManager.startMonitoringBeaconsInRegion(REGION_OFFICE);
            _beaconManager.startMonitoringBeaconsInRegion(REGION);

            new RegionBootstrap(this, REGION_OFFICE2);
            new RegionBootstrap(this, REGION_OFFICE);
            new RegionBootstrap(this, REGION);

        } catch (RemoteException e) {
            Log.i(TAG, "onBeaconServiceConnect() -> Exception! -> " + e.toString());
        }
    }

    @Override
    public void didEnterRegion(Region region) {
        Log.i(TAG, "didEnterRegion() -> " + region.toString());

        // Becomes true when the region's first identifier matches either office UUID; for the
        // store UUID it stays false, which selects the store throttle key in allowEnterRegion.
        boolean isOffice = Constants.SIZEER_UUID_OFFICE.toString().equals(String.valueOf(region.getId1()));
        isOffice = Constants.SIZEER_UUID_OFFICE2.toString().equals(String.valueOf(region.getId1())) ? true : isOffice;

        // Only the notification is throttled; the broadcast and the scan mode switch below run on
        // every entry.
        if (true == this.allowEnterRegion(isOffice) )
            showNotification(region.getId1().toString());

        UpdateHelper.setAnalyticsEnterRegion(this, true);

        sendIntent(new BroadcastBuilder()
                .setInfo(INFO_ENTER_REGION).build());


        try {
            if (null != _beaconManager) {
                // Inside a region the manager leaves background mode, and updateScanPeriods
                // applies the new periods to the running scanner; didExitRegion switches back.
                _beaconManager.setBackgroundMode(false);
                _beaconManager.updateScanPeriods();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void didExitRegion(Region region) {

        Log.i(TAG, "didExitRegion()");

        // An exit notification appears only after an allowed entry notification armed it; see
        // allowExitRegion.
        if (true == this.allowExitRegion())
            showNotificationOut(region.getId1().toString());

        sendIntent(new BroadcastBuilder().setInfo(INFO_ABADONED_REGION).build());

        // Every exit resets the last shop code to the default store code, whether or not a
        // notification was shown.
        SizeerClubApplication.set_lastShopCode(Constants.DEFAULT_STORE_CODE);

        try {

            if (null != _beaconManager) {
                _beaconManager.setBackgroundMode(true);
                _beaconManager.updateScanPeriods();

            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void didDetermineStateForRegion(int state, Region region) {
        Log.i(TAG, "didDetermineStateForRegion():" + region.toString());
    }

    /**
     * Fetches the manager again if stopMonitoring cleared it; bind is asynchronous and leads to
     * onBeaconServiceConnect.
     */
    private void startMonitoring() {

        Log.i(TAG, "Service -> startMonitoring **************************************************");

        if (null == _beaconManager)
            _beaconManager = BeaconManager.getInstanceForApplication(this);

        if (false == _beaconManager.isBound(this)) {
            _beaconManager.bind(this);
        }

    }

    /**
     * Does nothing unless the manager exists and is bound; after all three regions are stopped and
     * the manager is unbound, the reference is dropped, so the next startMonitoring fetches it
     * again.
     */
    private void stopMonitoring() {

        Log.i(TAG, "Service -> stopMonitoring **************************************************");
        try {

            if (null != _beaconManager && true == _beaconManager.isBound(this)) {
                _beaconManager.stopMonitoringBeaconsInRegion(REGION);
                _beaconManager.stopMonitoringBeaconsInRegion(REGION_OFFICE);
                _beaconManager.stopMonitoringBeaconsInRegion(REGION_OFFICE2);
                _beaconManager.unbind(this);
                _beaconManager = null;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void sendIntent(Intent intent) {

        sendBroadcast(intent);
        Log.i(TAG, "Service -> sandIntent");

    }

    /**
     * Tapping opens MainActivity with FROM_NOTIFICATION set to true, and FLAG_ONE_SHOT lets the
     * PendingIntent be used only once; the text comes from CardHelper.personalizeMesssage with
     * true for an entry.
     */
    private void showNotification(String regionId) {

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("FROM_NOTIFICATION", true);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        String builedMessage = CardHelper.personalizeMesssage(true, regionId);

        Notification notification = new NotificationCompat.Builder(this)
                .setOngoing(false)
                .setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.notification_icon))
                .setSmallIcon(R.drawable.but)
                .setColor(getResources().getColor(R.color.orange))
                .setContentTitle(getString(com.norrovio.lib.R.string.app_name))
                .setContentText(builedMessage)
                .setTicker(builedMessage)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(builedMessage))
                .setVibrate(new long[]{1500, 1500, 1500})
                .setSound(defaultSoundUri)
                .setLights(getResources().getColor(R.color.Color_Orange), 3000, 3000)
                .setContentIntent(pendingIntent)
                .build();

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.notify(NOTIFI_ID, notification);

        // Picks the analytics label by comparing regionId with the two office UUIDs; a store entry
        // sends the event without a fourth label.
        if (regionId.equals(Constants.SIZEER_UUID_OFFICE.toString())) {
            AnalyticsHelper.sendEvent(getApplication(), "BACKGROUND", "Push", "Wejście", "Office");
        } else if (regionId.equals(Constants.SIZEER_UUID_OFFICE2.toString())) {
            AnalyticsHelper.sendEvent(getApplication(), "BACKGROUND", "Push", "Wejście", "Złote Tarasy");
        } else {
            AnalyticsHelper.sendEvent(getApplication(), "BACKGROUND", "Push", "Wejście");
        }
    }

    /**
     * Mirrors showNotification for an exit: personalizeMesssage receives false, the intent carries
     * no extra, FLAG_UPDATE_CURRENT is used, the vibration is shorter, the light is green and the
     * events read "Wyjście".
     */
    private void showNotificationOut(String regionId) {

        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        String builedMessage = CardHelper.personalizeMesssage(false, regionId);

        Notification notification = new NotificationCompat.Builder(this)

                .setOngoing(false)
                .setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.notification_icon))
                .setSmallIcon(R.drawable.but)
                .setColor(getResources().getColor(R.color.orange))
                .setContentTitle(getString(com.norrovio.lib.R.string.app_name))
                .setContentText(builedMessage)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(builedMessage))
                .setTicker(builedMessage)
                .setVibrate(new long[]{1000, 1000})
                .setSound(defaultSoundUri)
                .setLights(Color.GREEN, 3000, 3000)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.notify(NOTIFI_ID, notification);

        if (regionId.equals(Constants.SIZEER_UUID_OFFICE.toString())) {
            AnalyticsHelper.sendEvent(getApplication(), "BACKGROUND", "Push", "Wyjście", "Office");
        } else if (regionId.equals(Constants.SIZEER_UUID_OFFICE2.toString())) {
            AnalyticsHelper.sendEvent(getApplication(), "BACKGROUND", "Push", "Wyjście", "Złote Tarasy");
        } else {
            AnalyticsHelper.sendEvent(getApplication(), "BACKGROUND", "Push", "Wyjście");
        }

    }

    /**
     * Needs API 18 (JELLY_BEAN_MR2) or newer, a default Bluetooth adapter and the BLE system
     * feature; it is static so other classes can call it with any Context.
     */
    public static boolean isBlutoohtExist(Context context) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) return false;
        if (null == BluetoothAdapter.getDefaultAdapter()) return false;
        PackageManager packageManager = context.getPackageManager();
        if (false == packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) return false;
        return true;
    }

    /**
     * Allows the enter notification at most once every 12 hours, counted separately for offices and stores.
     */
    private boolean allowEnterRegion(boolean isOffice) {

        // Offices and stores are timed under separate keys, so an office entry never blocks a
        // store notification.
        String PREF_REGION = isOffice ? "PREF.LAST_REGION_OFFICE_DETECT" : "PREF.LAST_REGION_DETECT";
        long lastTime = Pref.get(PREF_REGION, 0L);

        // A key never written reads 0, so the first entry always passes; for example, with a last
        // detection at 08:00, an entry at 15:00 is refused and one at 20:01 is allowed.
        if ((System.currentTimeMillis() - lastTime) > 43200000L) {

            Pref.put(PREF_REGION, System.currentTimeMillis());
            // Arms one exit notification, which allowExitRegion consumes; this flag is shared by
            // offices and stores.
            Pref.put("PREF.ALLOW_EXIT_REGION", true);

            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true once after each allowed entry and clears the flag; for example, entry allowed,
     * first exit true, second exit false until another entry is allowed.
     */
    private boolean allowExitRegion() {

        boolean isAllow = Pref.get("PREF.ALLOW_EXIT_REGION", false);
        if (true == isAllow) {
            Pref.put("PREF.ALLOW_EXIT_REGION", false);
            return true;

        } else {
            return false;
        }
    }

    private boolean checkBlutoothPermission() {

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    /**
     * Builds the BROADCAST Intent; region stays null unless setRegion is called, and that value is
     * still put under EXTRA_REGION.
     */
    private static class BroadcastBuilder {

        private int info;
        private Region region;

        public BroadcastBuilder setInfo(int info) {
            this.info = info;
            return this;
        }

        public BroadcastBuilder setRegion(Region region) {
            this.region = region;
            return this;
        }

        Intent build() {
            Intent intent;
            intent = new Intent(BROADCAST);
            intent.putExtra(EXTRA_INFO, info);
            // The cast selects the Parcelable overload of putExtra, which Region satisfies.
            intent.putExtra(EXTRA_REGION, (Parcelable) region);
            return intent;
        }
    }
}
