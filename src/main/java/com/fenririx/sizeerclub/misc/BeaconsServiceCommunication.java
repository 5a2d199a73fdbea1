/*
 * Connects an Activity to the AltBeacon BeaconManager, ranges the two SizeerService regions and
 * reports the nearest beacon to an IBeaconChange listener and to analytics. The constructor
 * registers on EventBus and, only when Bluetooth is present and enabled and coarse location is
 * granted, binds and starts SizeerService. Binding leads to onBeaconServiceConnect, which calls
 * startRanging. Each ranging callback picks the nearest beacon, debounces changes and passes
 * accepted ones to newNearestBeacon. BluetoothStateEvent posts switch ranging on or off, and
 * destroy undoes both the binding and the EventBus registration made in the constructor.
 */
package com.fenririx.sizeerclub.misc;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.fenririx.sizeerclub.core.SizeerClubApplication;
import com.fenririx.sizeerclub.helpers.AnalyticsHelper;
import com.fenririx.sizeerclub.helpers.UpdateHelper;
import com.fenririx.sizeerclub.services.SizeerService;

import java.util.Collection;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.service.RangedBeacon;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BeaconsServiceCommunication implements BeaconConsumer, RangeNotifier {
    protected final static String TAG = "BEACONS_COMMUNICATOR";
    private Activity _activity;
    private BeaconManager _beaconManager;
    /**
     * Last beacon passed to newNearestBeacon, compared by major (id2) and minor (id3) in
     * didRangeBeaconsInRegion; null until the first report.
     */
    private Beacon _lastNearestBeacon;
    private IBeaconChange _changeInterface;
    private EventBus _eventBus = EventBus.getDefault();
    /**
     * Loaded from the stored flag; once the region-entry event is sent it is cleared both here and
     * in storage, so later reports skip it while the stored flag stays false.
     */
    private boolean _sendRegionToAnalytics = false;

    public BeaconsServiceCommunication(Activity activity) {
        _activity = activity;
        _sendRegionToAnalytics = UpdateHelper.getAnalyticsEnterRegion(_activity);

        _eventBus.register(this);

        // If this check fails nothing is bound and _beaconManager stays null, so a later
        // startRanging falls through to bindToService instead of ranging.
        if (true == isBlutoohtExistAndEnabled() && ContextCompat.checkSelfPermission(_activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            bindToService();

            _activity.startService(new Intent(_activity, SizeerService.class));
        }
    }

    private void bindToService() {
        Log.i(TAG, "bindToService()");
        // getInstanceForApplication returns one application-wide manager, so every instance of
        // this class adds its parser to the same parser list.
        _beaconManager = BeaconManager.getInstanceForApplication(_activity.getApplicationContext());

        try {
            // Any exception from parsing the layout or adding the parser is ignored, and binding
            // still goes ahead.
            BeaconParser iBeaconParser = new BeaconParser().setBeaconLayout(SizeerService.BEACON_LAYOUT);
            _beaconManager.getBeaconParsers().add(iBeaconParser);
        } catch (Exception e) {
        }

        // Ranging cannot start yet; the library calls onBeaconServiceConnect once the service is
        // connected, and that starts ranging.
        _beaconManager.bind(this);
    }

    public void start() {

    }

    public void restart() {
        if (true == isBlutoohtExistAndEnabled())
            startRanging();
    }

    /**
     * Requires coarse location; while no manager exists it binds instead, and ranging then begins
     * from onBeaconServiceConnect.
     */
    public void startRanging() {
        if (ContextCompat.checkSelfPermission(_activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "startRanging() - NO PERMISSION");
            return;
        }

        Log.i(TAG, "startRanging()");

        try {
            // Static library setting: RangedBeacon keeps distance samples for 8000 ms (8 seconds)
            // for every ranged beacon in the process.
            RangedBeacon.setSampleExpirationMilliseconds(8000);

            if (_beaconManager != null) {
                _beaconManager.addRangeNotifier(this);
                _beaconManager.startRangingBeaconsInRegion(SizeerService.REGION_OFFICE);
                _beaconManager.startRangingBeaconsInRegion(SizeerService.REGION);
            } else {
                bindToService();
            }
        } catch (RemoteException e) {
            Log.i(TAG, "startRanging() -> Exception!: " + e.toString());
            e.printStackTrace();
        }
    }

    public void registerOnBeaconChange(IBeaconChange beaconChangeInterface) {
        _changeInterface = beaconChangeInterface;
    }

    public void resume() {

    }

    /**
     * Only ranging stops; the service binding stays until destroy.
     */
    public void pause() {
        stopRanging();
    }

    public void destroy() {
        if (_beaconManager != null) {
            if (_beaconManager.isBound(this))
                _beaconManager.unbind(this);
        }

        _eventBus.unregister(this);
    }

    public void stopRanging() {
        Log.i(TAG, "stopRanging()");

        // Does nothing before the first bind or after unbind; removing this notifier stops further
        // didRangeBeaconsInRegion calls to this object.
        if (_beaconManager != null) {
            try {
                if (_beaconManager.isBound(this)) {
                    _beaconManager.stopRangingBeaconsInRegion(SizeerService.REGION);
                    _beaconManager.startRangingBeaconsInRegion(SizeerService.REGION_OFFICE);
                    _beaconManager.removeRangeNotifier(this);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Order matters: the beacon is stored and its major saved as shop code before the minor-1
     * check, so a minor-1 beacon updates the shop code and the one-time entry event but reaches
     * neither the listener nor the zone event.
     */
    private void newNearestBeacon(Beacon beacon) {
        _lastNearestBeacon = beacon;

        if (beacon != null) {
            SizeerClubApplication.set_lastShopCode(beacon.getId2().toString());
        }

        if (beacon != null && true == _sendRegionToAnalytics) {
            AnalyticsHelper.sendEvent(_activity.getApplication(), "BACKGROUND", "Strefa", "Wejście", "Sklep id: " + beacon.getId2());

            UpdateHelper.setAnalyticsEnterRegion(_activity, false);
            _sendRegionToAnalytics = false;
        }

        if (beacon == null) {
            return;
        }

        if (beacon.getId3().toInt() == 1)
            return;

        Log.i(TAG, "new nearest beacon: " + beacon.getId3() + " - " + beacon.getDistance());

        if (_changeInterface != null) {
            _changeInterface.onBeaconChange(beacon.getId2().toInt(), beacon.getId3().toInt());
        }

        AnalyticsHelper.sendEvent(_activity.getApplication(), "BACKGROUND", "Strefa", "Beacon", "Strefa id: " + beacon.getId3());
    }


    @Override
    public void onBeaconServiceConnect() {
        Log.i(TAG, "onBeaconServiceConnect - > startRanging()");
        startRanging();
    }

    @Override
    public Context getApplicationContext() {
        return _activity.getApplicationContext();
    }

    @Override
    public void unbindService(final ServiceConnection serviceConnection) {
        _activity.unbindService(serviceConnection);
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection serviceConnection, int flags) {
        return _activity.bindService(intent, serviceConnection, flags);
    }

    private int _minorCounter;
    private int _lastMinor;
    @Override
    public void didRangeBeaconsInRegion(Collection<Beacon> collection, Region region) {
        Beacon nearestBeacon = null;
        //filtr
        for (Beacon beacon : collection) {
            if (nearestBeacon == null || beacon.getDistance() < nearestBeacon.getDistance())
                nearestBeacon = beacon;
        }

        if (nearestBeacon == null)
            return;

        // The first beacon after creation is reported at once, without debouncing.
        if (_lastNearestBeacon == null || nearestBeacon == null) {
            newNearestBeacon(nearestBeacon);
        } else {
            // A changed beacon must win twice with the same minor before it is reported: after A
            // (minor 5), B (minor 7) sets the counter to 1 and the next B win makes 2 and reports
            // B. Only exactly 2 reports; a different minor or a report resets the counter.
            if (nearestBeacon.getId2().toInt() != _lastNearestBeacon.getId2().toInt() || nearestBeacon.getId3().toInt() != _lastNearestBeacon.getId3().toInt()) {
                // Only the minor is tracked here, so two beacons with equal minor but different
                // major count toward the same streak.
                if (nearestBeacon.getId3().toInt() != _lastMinor) {
                    _minorCounter = 1;
                    _lastMinor = nearestBeacon.getId3().toInt();
                } else {
                    _minorCounter++;
                    if (_minorCounter == 2) {
                        newNearestBeacon(nearestBeacon);
                        _minorCounter = 0;
                    }
                }
            }
        }
    }

    /*
     * Bluetooth
     */
    private boolean isBlutoohtExistAndEnabled() {
        // The && short-circuit means getDefaultAdapter().isEnabled() is only reached when
        // SizeerService reports Bluetooth hardware.
        return SizeerService.isBlutoohtExist(_activity) && BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    /**
     * EventBus delivers BluetoothStateEvent here: false stops ranging, true starts it again,
     * including its permission check.
     */
    @Subscribe
    public void onEvent(BluetoothStateEvent event) {
        Log.i(TAG, "onEvent (zmiana stanu bluetooht)");

        if (event.getData() == false) {
            stopRanging();
        } else {
            startRanging();
        }
    }
}
