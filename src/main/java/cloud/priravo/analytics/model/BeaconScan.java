/*
 * Room row for a single sighting, built in onScanEventDetected with the clock's time and the
 * current geohash, and kept until AnalyticsPublisher has uploaded it.
 */
package cloud.priravo.analytics.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One enter or exit of a beacon (or of a WiFi network or geofence, with its own pid).
 */
@Entity
public class BeaconScan {

    /**
     * Values of the trigger field; onScanEventDetected picks ENTER when entered is true and EXIT
     * otherwise.
     */
    public static final int TRIGGER_ENTER = 1;
    public static final int TRIGGER_EXIT = 2;

    /**
     * 0 until Room assigns it on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private long databaseId;
    private int trigger;
    /**
     * A beacon id, or wifi:SSID or geofence:id for the other two sources.
     */
    private String pid;
    private long createdAt;
    private String geohash;
    /**
     * WiFi and geofence rows carry a null mac and an rssi of 0, as those paths pass no radio data.
     */
    private String mac;
    private int rssi;
    private String pairingId;

    public long getDatabaseId() {
        return databaseId;
    }

    public void setDatabaseId(long databaseId) {
        this.databaseId = databaseId;
    }

    public int getTrigger() {
        return trigger;
    }

    public void setTrigger(int trigger) {
        this.trigger = trigger;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getGeohash() {
        return geohash;
    }

    public void setGeohash(String geohash) {
        this.geohash = geohash;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public String getPairingId() {
        return pairingId;
    }

    public void setPairingId(String pairingId) {
        this.pairingId = pairingId;
    }
}
