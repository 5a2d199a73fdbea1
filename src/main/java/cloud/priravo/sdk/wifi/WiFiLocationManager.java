/*
 * Reports to WifiSpot listeners when the device comes near, or leaves, any SSID in a watched set.
 * onCreate must be called first: it obtains the WifiManager and a permission checker, restores the
 * saved entry timestamps and SSID set from SharedPreferences, and registers the scan receiver.
 * scheduleScan starts a main-thread loop that calls scan every wait interval. Scan results reach
 * onWiFiScanCompleted through WifiStateReceiver, and each sighted watched SSID is stamped with
 * elapsed realtime. scanForExit drops SSIDs unseen for longer than the exit time and saves the
 * map.
 */
package cloud.priravo.sdk.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import cloud.priravo.sdk.Logger;
import cloud.priravo.sdk.internal.PermissionChecker;
import cloud.priravo.utils.BatteryUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class WiFiLocationManager {

    private final static String WIFI_NETWORKS_STORAGE_KEY = "WIFI_SSIDS";
    private final static String WIFI_SPOTS_ON_ENTER_STORAGE_KEY = "WIFI_SPOTS_ON_ENTER";


    private Context _appContext;
    private WifiManager _wifiManager;
    private final Gson gson = new Gson();

    /**
     * Delay between passes of the scan loop; scheduleScan raises any value under 30000 ms to
     * 30000.
     */
    private long _waitTimeInMls = 10 * 1000;
    /**
     * How long a watched SSID may go unseen before it is reported as left; compared with
     * elapsed-realtime differences in scanForExit.
     */
    private long _exitTime = 1000 * 1000;
    /**
     * shouldScan refuses to scan when the BatteryUtils level is below this value.
     */
    private float _batteryLevel = 15f;

    /**
     * Uses the main looper, so the scan loop and its removal in unscheduleScan both run on the
     * main thread.
     */
    private final Handler _handler = new Handler(Looper.getMainLooper());
    private PermissionChecker checker ;

    private final WifiStateReceiver _receiver = new WifiStateReceiver();

    /**
     * SSIDs to watch; filter and the entry loop match against this set.
     */
    private HashSet<String> _wifiSpots = new HashSet<>(128);
    /**
     * Maps each entered SSID to the elapsed realtime of its last sighting; a key being present
     * means its enter event has already been sent.
     */
    private HashMap<String, Long> _wifiSpotsOnEnter = new HashMap<>(128);


    private final ArrayList<WifiSpot> _listeners = new ArrayList<>();
    private final SharedPreferences sharedPreferences;

    public WiFiLocationManager(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * The order matters: checker and _appContext have to be set before registerReceiver, because
     * it calls shouldScan.
     */
    public void onCreate(Context context) {
        _appContext = context.getApplicationContext();
        _wifiManager = (WifiManager) _appContext.getSystemService(Context.WIFI_SERVICE);
        checker = new PermissionChecker(_appContext);
        loadEnteredWifiSpots();
        setSavedWifis();
        registerReceiver();
    }

    /**
     * The given set is kept by reference and also written to preferences.
     */
    public void setWifis(HashSet<String> wifis) {
        this._wifiSpots = wifis;
        sharedPreferences.edit().putStringSet(WIFI_NETWORKS_STORAGE_KEY, wifis).apply();
    }

    public void setSavedWifis(){
        // Copies the stored set into a new HashSet, so changes to _wifiSpots do not touch the set
        // that SharedPreferences returned.
        this._wifiSpots = new HashSet<>(sharedPreferences.getStringSet(WIFI_NETWORKS_STORAGE_KEY, new HashSet<String>()));
    }


    public void clear() {
        // Writes nothing to preferences; with an empty set shouldScan fails, which stops system
        // scans and receiver registration.
        this._wifiSpots.clear();
    }

    public void scheduleScan(long timeInMls,long exitTime, float batteryLevel) {

        // Example: scheduleScan(10000, 600000, 20f) sets the wait to 30000 ms and, above API 26,
        // the exit time to 1800000 ms.
        setExitTime(exitTime);
        this._batteryLevel = batteryLevel;
        this._waitTimeInMls = (timeInMls < 30000) ? 30000 : timeInMls;

        // Removing the old callback keeps a single loop running; this also unregisters the
        // receiver, and the first scan registers it again.
        unscheduleScan();

        Logger.log.debug("WiFi - scheduleScan:" + this._waitTimeInMls + " exit:" + exitTime);

        if (checker.checkForPermission(android.Manifest.permission.ACCESS_WIFI_STATE)) {
            // The callback reposts itself and then scans, so the first pass runs right away.
            _scanCallback.run();
        } else {
            Logger.log.debug("WiFi - schedule canceled - missing permission ACCESS_WIFI_STATE");
        }
    }

    public void unscheduleScan() {
        Logger.log.debug("WiFi - unscheduleScan");
        _handler.removeCallbacks(_scanCallback);
        onStopScan();
    }

    /**
     * Returns true only when a system scan was started. Exits are checked before the gating, so
     * they are still reported while scanning is disallowed.
     */
    public boolean scan() {
        Logger.log.debug("WiFi - scan");
        scanForExit();
        if (!shouldScan()) {
            return false;
        }

        boolean scanStarted = false;
        if (new PermissionChecker(_appContext).checkForPermission(android.Manifest.permission.CHANGE_WIFI_STATE)) {
            scanStarted = _wifiManager.startScan();
            if (!scanStarted)
                Logger.log.logError("WiFi scan not available");
        } else {
            Logger.log.logError("WiFi - No android.permission.CHANGE_WIFI_STATE permission");
        }
        // Restores the receiver after unscheduleScan removed it; this does nothing when it is
        // already registered or shouldScan fails.
        registerReceiver();
        return scanStarted;
    }

    public void registerReceiver(){
        // The isRegistred flag prevents registering twice and unregistering a receiver that is not
        // registered.
        if (shouldScan() && !_receiver.isRegistred) {
            _receiver.isRegistred = true;
            this._appContext.registerReceiver(_receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        }
    }


    /**
     * Keeps only results whose SSID is watched; null input gives an empty list.
     */
    public List<ScanResult> filter(List<ScanResult> wifiScans) {
        if(wifiScans == null){
            return new ArrayList<>();
        }

        List<ScanResult> resultsToReport = new ArrayList<>();
        for (ScanResult result : wifiScans) {
            if (_wifiSpots.contains(result.SSID)) {
                resultsToReport.add(result);
            }
        }

        return resultsToReport;
    }

    public void onStopScan() {
        scanForExit();
        if (_receiver.isRegistred) {
            _receiver.isRegistred = false;
            this._appContext.unregisterReceiver(_receiver);
        }
    }

    public void onWiFiScanCompleted(boolean resultsAvailable) {
        Logger.log.debug("WiFi - WiFi scanned!");
        List<ScanResult> wifiScans = null;

        // When no fresh results are reported, wifiScans stays null, so the connected SSID is the
        // only candidate for entry.
        if (resultsAvailable) {
            try {
                wifiScans = _wifiManager.getScanResults();
            } catch (SecurityException exc) {
                // A SecurityException also unregisters the receiver; any other exception only
                // returns.
                Logger.log.logError("WiFi scan error",exc.getCause());
                onStopScan();
                return;
            } catch (Exception exc) {
                Logger.log.logError("WiFi scan error",exc.getCause());
                exc.printStackTrace();
                return;
            }
        } else {
            Logger.log.debug("No new wifi scan results available");
        }

        // With no listeners, nothing is recorded, not even entry timestamps or exits.
        if (_listeners.isEmpty()) {
            Logger.log.debug("WiFi - No one is listening!");
            return;
        }

        HashSet<String> found = null;
        if (wifiScans != null) {
            for (WifiSpot listener : _listeners) {
                listener.onWiFiScan(wifiScans);
            }

            found = new HashSet<>(wifiScans.size() + 2);
            for (ScanResult result : wifiScans) {
                found.add(result.SSID);
            }
        } else {
            found = new HashSet<>(1);
        }


        long time = SystemClock.elapsedRealtime();
        final WifiInfo connectionInfo = _wifiManager.getConnectionInfo();
        if (connectionInfo != null) {
            String currentSSID = connectionInfo.getSSID();
            // getSSID wraps a UTF-8 name in double quotes; stripping them, as in "\"Home\"" to
            // Home, lets it match _wifiSpots.
            if (currentSSID.startsWith("\"") && currentSSID.endsWith("\"")) {
                currentSSID = currentSSID.substring(1, currentSSID.length() - 1);
            }
            found.add(currentSSID);
            Logger.log.debug("WiFi - Connected to - " + currentSSID);
        }


        // a newly spotted wifi is reported via onWiFiDetected(ssid, true);
        // a wifi missing longer than the exit time is reported as false in scanForExit()
        for (final String ssid : found) {
            if (_wifiSpots.contains(ssid)) {
                if (!_wifiSpotsOnEnter.containsKey(ssid)) {
                    Logger.log.debug("WiFi - Spotted - " + ssid + " - onEnter");
                    for (WifiSpot listener : _listeners) {
                        listener.onWiFiDetected(ssid, true);
                    }
                } else {
                    Logger.log.debug("WiFi - Already onEnter - " + ssid);
                }
                // Refreshing the timestamp on every sighting pushes the exit deadline back.
                _wifiSpotsOnEnter.put(ssid, time);
            }
        }

        // Runs after the timestamps are refreshed, so SSIDs seen in this pass are not reported as
        // left.
        scanForExit();
    }

    public void addListener(WifiSpot listener) {
        removeListener(listener); // make sure we dont add same listener twice
        _listeners.add(listener);
    }

    public void removeListener(WifiSpot listener) {
        _listeners.remove(listener);
    }


    // Private
    private boolean shouldScan() {

        // Checks run in order: permission, then battery, then whether any SSIDs are watched; the
        // first failure returns false.
        if (!checker.checkForPermission(android.Manifest.permission.ACCESS_WIFI_STATE)) {
            return false;
        }

        //check if bettery is enough
        try {
            // Example: with the default level of 15, a reading of 14 blocks the scan.
            if(BatteryUtils.getBatteryStatus(_appContext).getLevel() < _batteryLevel){
                Logger.log.debug("WiFi - sorry not scanning. Bettery to low!");
                return false;
            }
        } catch (BatteryUtils.BatteryStatusException e) {
            // battery level unknown: scan anyway
        }

        if (_wifiSpots.isEmpty()) {
            Logger.log.debug("WiFi - Nothing to scan");
            return false;
        }


        return true;
    }


    private final Runnable _scanCallback = new Runnable() {
        @Override
        public void run() {
            // Reposting before scanning keeps the loop alive even when scan returns false.
            _handler.postDelayed(this, _waitTimeInMls);
            WiFiLocationManager.this.scan();
        }
    };


    private class WifiStateReceiver extends BroadcastReceiver {

        protected boolean isRegistred = false;

        @Override
        public void onReceive(Context c, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                // Before API 23 the intent has no updated flag, so results always count as fresh;
                // from API 23 on, the extra decides, and a missing extra means false.
                final boolean resultsAvailable = (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
                WiFiLocationManager.this.onWiFiScanCompleted(resultsAvailable);
            } else {
                Logger.log.debug("WiFi - scan results not available:" + intent.getAction());
            }
        }
    }


    /**
     *  Exit management
     *
     *  If we did not see a wifi for `exitTime` we consider ourself outside.
     */
     private void setExitTime(long exitTime){
         //above API 26 the exit time is at least 30 minutes
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.O && exitTime < (30*60*1000)){
            this._exitTime = 30*60*1000;
        }else{
            this._exitTime = exitTime;
        }

     }

    /**
     * Called from scan, onStopScan and onWiFiScanCompleted, so exits are checked on every loop
     * pass and when scanning stops. The map is saved after each check, even when nothing was
     * removed.
     */
    private void scanForExit() {
        long currentTime =     SystemClock.elapsedRealtime();

        //wiFi still around?
        Iterator<String> iterator = _wifiSpotsOnEnter.keySet().iterator();
        while (iterator.hasNext()) {
            final String ssid = iterator.next();
            Logger.log.debug("WiFi - Left time - " + ssid + "  "+(_exitTime-(currentTime-_wifiSpotsOnEnter.get(ssid))));
            // Strictly greater: with an exit time of 1800000 and an entry at 1000, the exit fires
            // only once current time exceeds 1801000. An entry later than now was stored before a reboot.
            if (currentTime < _wifiSpotsOnEnter.get(ssid) || currentTime - _wifiSpotsOnEnter.get(ssid) > _exitTime  ) {
                // Removing through the iterator avoids a ConcurrentModificationException while
                // walking the key set.
                iterator.remove();
                Logger.log.debug("WiFi - NOT AVAILABLE - " + ssid + " onExit");
                for (WifiSpot listener : _listeners) {
                    listener.onWiFiDetected(ssid, false);
                }
            }
        }

        saveEnteredWifiSpots();

    }


    private void saveEnteredWifiSpots() {
        try {
            // Gson writes the map as a JSON object of SSID to number; a failure is logged, and the
            // in-memory map is unchanged.
            sharedPreferences.edit().putString(WIFI_SPOTS_ON_ENTER_STORAGE_KEY, gson.toJson(_wifiSpotsOnEnter)).apply();
        } catch (Exception e) {
            Logger.log.logError("Entered wifi spots could not be saved ", e);
        }

    }

    private void loadEnteredWifiSpots() {
        try {
            String wifiSpots = sharedPreferences.getString(WIFI_SPOTS_ON_ENTER_STORAGE_KEY, "");
            // An empty or missing string makes Gson return null, and the current empty map is
            // kept; a parse error is logged with the same result.
            HashMap<String, Long> wifiSpotsOnEnterFromStorage = gson.fromJson(wifiSpots, new TypeToken<HashMap<String, Long>>() {
            }.getType());
            if (wifiSpotsOnEnterFromStorage != null) {
                _wifiSpotsOnEnter = wifiSpotsOnEnterFromStorage;
            }

        } catch (Exception e) {
            Logger.log.logError("Eror loading entered wifi spots from file ", e);
        }
    }




}
