/*
 * Exercises the beacon paths with AltBeacon's singleton manager and no radio: the test calls the
 * service's monitor callbacks and the screens' range notifier by hand with regions and beacons it
 * builds. One test checks the region service: its wake lock, the regions and scan period it sets,
 * a single enter notification within the throttle, the exit notification and the switch between
 * foreground and background scanning. The other checks that the nearest ranged beacon sets the
 * last shop code and that a new minor with stories opens the stories screen. Before each test,
 * Bluetooth LE is present and enabled and coarse location is granted.
 */
package com.fenririx.sizeerclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.PowerManager;

import com.fenririx.sizeerclub.activities.HistoriesActivity;
import com.fenririx.sizeerclub.core.Constants;
import com.fenririx.sizeerclub.core.SizeerClubApplication;
import com.fenririx.sizeerclub.helpers.DbHelper;
import com.fenririx.sizeerclub.services.SizeerService;
import com.tellybug.talent.poland.R;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Beacons as AltBeacon delivers them (the radio is a device): the service's monitor and the screens' range callbacks. */
public class BeaconsTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same singleton the app registers with, so the test can read the regions, scan periods
     * and range notifiers the app set.
     */
    private final BeaconManager manager = BeaconManager.getInstanceForApplication(app);

    @Before
    public void bluetoothOnLocationGranted() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Without this, a range notifier left by an earlier test's screen could be the one the
        // second test picks with iterator().next().
        manager.removeAllRangeNotifiers(); // the library's singleton outlives the host's process of a test
    }

    /**
     * Cancels all notifications after reading, so each call sees only what was posted since the
     * previous call; null means nothing new was posted.
     */
    private String notificationText() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Activity.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(54921548);
        notifications.cancelAll();
        return shown == null ? null : shown.extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void storeRegionEnterNotifiesOnceWithinThrottleExitNotifiesAndScanPeriodsSwitch() {
        startApp();
        // Builds the service from the intent the app started at launch, then runs onCreate and
        // onStartCommand with flags 0 and start id 1.
        ServiceController<SizeerService> controller = Robolectric.buildService(SizeerService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
        SizeerService service = controller.get();
        // The latest wake lock is the one the service took on start; it must be held now and
        // released once the service is destroyed.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        assertTrue(manager.getMonitoredRegions().containsAll(Arrays.asList(SizeerService.REGION, SizeerService.REGION_OFFICE, SizeerService.REGION_OFFICE2)));
        assertEquals(80000, manager.getBackgroundBetweenScanPeriod());
        // The enter notification's text is compared below, so the test first waits for the
        // messages stored under the store UUID.
        assertTrue(await(() -> DbHelper.getPushMessages(Constants.SIZEER_UUID.toString()).size() > 0, 20000));

        // Null major and minor make the region match every beacon of the store UUID.
        Region store = new Region("store", Identifier.fromUuid(Constants.SIZEER_UUID), null, null);
        service.didEnterRegion(store);
        assertEquals("Witaj w salonie Sizeer! Zajrzyj do aplikacji po nowości.", notificationText());
        assertFalse(manager.getBackgroundMode());
        // A second enter right after the first must post nothing; the null proves the throttle
        // held back the notification.
        service.didEnterRegion(store);
        assertNull(notificationText());
        service.didExitRegion(store);
        assertEquals("Dziękujemy za wizytę w Sizeer. Do zobaczenia!", notificationText());
        assertTrue(manager.getBackgroundMode());
        controller.destroy();
        assertFalse(wakeLock.isHeld());
    }

    /**
     * Every beacon has tx power -59, so only the rssi decides which is nearer: -60 is stronger
     * than -90.
     */
    private static Beacon beacon(int major, int minor, int rssi) {
        return new Beacon.Builder().setId1(Constants.SIZEER_UUID.toString()).setId2(String.valueOf(major))
                .setId3(String.valueOf(minor)).setRssi(rssi).setTxPower(-59).build();
    }

    /**
     * Takes started activities off the queue until one targets the stories screen, so each call
     * sees only activities started since the last call.
     */
    private static Intent storiesOpened(Activity from) {
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; )
            if (next.getComponent().getClassName().equals(HistoriesActivity.class.getName())) return next;
        return null;
    }

    @Test
    public void nearestBeaconSetsTheShopCodeAndANewMinorWithStoriesOpensThem() {
        Activity main = startApp();
        // the content update at start brings story 103 (minor 2) and holds beacons back until it is done
        String done = app.getString(R.string.update_successful);
        // Waits for the update's success toast and for a screen to have registered a range
        // notifier.
        assertTrue(await(() -> done.equals(ShadowToast.getTextOfLatestToast()) && !manager.getRangingNotifiers().isEmpty(), 60000));
        RangeNotifier ranging = manager.getRangingNotifiers().iterator().next();

        // Of the two beacons, 1034 at -60 is the nearer, so its major becomes the shop code; its
        // minor 4 opens no stories.
        ranging.didRangeBeaconsInRegion(Arrays.asList(beacon(1021, 2, -90), beacon(1034, 4, -60)), SizeerService.REGION);
        assertEquals("1034", SizeerClubApplication.get_lastShopCode());
        // A condition that never holds just runs the main looper for about 300 ms, so posted work
        // can start a screen before the check.
        await(() -> false, 300);
        assertNull(storiesOpened(main));

        ranging.didRangeBeaconsInRegion(Arrays.asList(beacon(1021, 2, -60)), SizeerService.REGION);
        ranging.didRangeBeaconsInRegion(Arrays.asList(beacon(1021, 2, -60)), SizeerService.REGION);
        assertEquals("1021", SizeerClubApplication.get_lastShopCode());
        await(() -> false, 300);
        // The minor 2 brought by the update's story 103 opens the stories screen with that minor
        // in the "history_minior" extra.
        assertEquals(2, storiesOpened(main).getIntExtra("history_minior", 0));

        // Same minor 2, now under major 1034; only the shop code is checked here.
        ranging.didRangeBeaconsInRegion(Arrays.asList(beacon(1034, 2, -60)), SizeerService.REGION);
        ranging.didRangeBeaconsInRegion(Arrays.asList(beacon(1034, 2, -60)), SizeerService.REGION);
        assertEquals("1034", SizeerClubApplication.get_lastShopCode()); // another shop's beacon with the same minor
    }
}
