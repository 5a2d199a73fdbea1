/*
 * Keeps a BeaconMap of last-seen times and reports enters and exits to ScannerListeners.
 * Subclasses start and stop the radio and pass each advertisement to onBeaconSighted. The running
 * and foreground flags are guarded by this object's monitor. In the background, each handled
 * message schedules the next one, so scanning alternates between windows and pauses.
 */
package cloud.priravo.sdk.scanner;

import android.content.SharedPreferences;

import cloud.priravo.di.ComponentInjector;
import cloud.priravo.job.ProxiJobScheduler;
import cloud.priravo.job.jobs.SendScannerMessageJob;
import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.location.LocationHelper;
import cloud.priravo.sdk.settings.Settings;
import cloud.priravo.sdk.settings.SettingsManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

/**
 * Turns sightings into enter and exit events. While the host is in the foreground it scans without
 * pause; in the background it scans in windows, timed through SendScannerMessageJob messages.
 */
public abstract class AbstractScanner implements BLEScanner {

    /**
     * Opens a background scan window.
     */
    public static final int MSG_START_SCAN_WINDOW = 4;
    /**
     * Closes the window and pauses until the next one.
     */
    public static final int MSG_PAUSE_SCAN = 5;

    public interface RssiListener {
        void onRssiUpdated(String pid, int rssi);
    }

    @Inject
    ProxiJobScheduler proxiJobScheduler;
    @Inject
    LocationHelper locationHelper;
    @Inject
    SharedPreferences prefs;

    protected final SettingsManager settingsManager;
    protected final Clock clock;
    private final BeaconMap beaconMap = new BeaconMap();
    /**
     * This list is copy-on-write, so listeners may be added or removed while events are being
     * delivered.
     */
    private final List<ScannerListener> listeners = new CopyOnWriteArrayList<>();
    private volatile RssiListener rssiListener;
    private boolean running = false;
    private boolean foreground = false;

    protected AbstractScanner(SettingsManager settingsManager, Clock clock) {
        this.settingsManager = settingsManager;
        this.clock = clock;
        // Injection runs before the subclass constructor body, so the subclass's own fields are
        // still unset at this point.
        ComponentInjector.getInstance().inject(this);
    }

    protected abstract void startScanning();

    protected abstract void stopScanning();

    @Override
    public void addScannerListener(ScannerListener scannerListener) {
        listeners.add(scannerListener);
    }

    @Override
    public void removeScannerListener(ScannerListener scannerListener) {
        listeners.remove(scannerListener);
    }

    @Override
    public void setRssiListener(RssiListener rssiListener) {
        this.rssiListener = rssiListener;
    }

    @Override
    public void clearCache() {
        beaconMap.clear();
    }

    @Override
    public synchronized boolean isScanRunning() {
        return running;
    }

    @Override
    public synchronized void start() {
        // A second start while already running does nothing and schedules no extra message.
        if (running) {
            return;
        }
        running = true;
        startScanning();
        if (!foreground) {
            // In the background the first window opens at once, and the pause message comes after
            // backgroundScanTime.
            sendMessage(MSG_PAUSE_SCAN, settings().backgroundScanTime);
        }
    }

    @Override
    public synchronized void stop() {
        // Pending messages are not cancelled; handlePlatformMessage drops them because running is
        // now false.
        running = false;
        stopScanning();
    }

    @Override
    public synchronized void hostApplicationInForeground() {
        foreground = true;
        if (running) {
            // Any pending window message is then ignored, so scanning runs without pause.
            startScanning();
        }
    }

    @Override
    public synchronized void hostApplicationInBackground() {
        foreground = false;
        if (running) {
            sendMessage(MSG_PAUSE_SCAN, settings().backgroundScanTime);
        }
    }

    /**
     * Messages only time the background windows; in the foreground or when stopped they are
     * ignored.
     */
    @Override
    public void handlePlatformMessage(int msg) {
        List<String> exits = null;
        synchronized (this) {
            if (!running || foreground) {
                return;
            }
            // For example, with backgroundScanTime 10 and backgroundWaitTime 60, each cycle scans
            // for 10 and then pauses for 60.
            if (msg == MSG_START_SCAN_WINDOW) {
                startScanning();
                sendMessage(MSG_PAUSE_SCAN, settings().backgroundScanTime);
            } else if (msg == MSG_PAUSE_SCAN) {
                stopScanning();
                // Beacons not seen during the window drop out here, at the pause.
                exits = beaconMap.removeExpired(clock.now(), settings().exitTimeout);
                sendMessage(MSG_START_SCAN_WINDOW, settings().backgroundWaitTime);
            }
        }
        // Exits are reported outside the monitor, so listener callbacks do not run while this
        // thread holds the scanner's lock.
        if (exits != null) {
            notifyExits(exits);
        }
    }

    /**
     * Called by the subclass for every advertisement of a beacon.
     */
    protected void onBeaconSighted(String pid, String macAddress, int rssi) {
        long now = clock.now();
        // Expiring first means a stale beacon is reported as exited and then entered again. For
        // example, with exitTimeout 30, last seen at 100 and seen again at 140: 40 > 30 gives an
        // exit and then an enter. Seen at 120, only its time is updated.
        notifyExits(beaconMap.removeExpired(now, settings().exitTimeout));
        // The listener is read into a local, so a concurrent setRssiListener(null) cannot empty it
        // between the check and the call.
        RssiListener listener = rssiListener;
        if (listener != null) {
            listener.onRssiUpdated(pid, rssi);
        }
        // Only a pid new to the map produces an enter event.
        if (beaconMap.seen(pid, now)) {
            for (ScannerListener scannerListener : listeners) {
                scannerListener.onScanEventDetected(pid, true, macAddress, rssi);
            }
        }
    }

    private void notifyExits(List<String> pids) {
        for (String pid : pids) {
            for (ScannerListener scannerListener : listeners) {
                // Exit events carry a null MAC address and an rssi of 0.
                scannerListener.onScanEventDetected(pid, false, null, 0);
            }
        }
    }

    private void sendMessage(int msg, long delay) {
        // The message number is passed as the string argument of a delayed SendScannerMessageJob.
        proxiJobScheduler.scheduleDelayed(SendScannerMessageJob.TAG, delay, String.valueOf(msg));
    }

    private Settings settings() {
        return settingsManager.getSettings();
    }
}
