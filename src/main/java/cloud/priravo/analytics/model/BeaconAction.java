/*
 * Room row for one notification shown to the user, filled in presentEventDirectly from a
 * BeaconEvent and uploaded by AnalyticsPublisher, which deletes it after a successful send.
 */
package cloud.priravo.analytics.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One presented action; actionInstanceUuid links it to its ActionConversion.
 */
@Entity
public class BeaconAction {

    /**
     * Left at 0 on new objects, so Room assigns the id when the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    private long databaseId;
    private String actionId;
    private long timeOfPresentation;
    /**
     * For events built in onScanEventDetected this is always BeaconScan.TRIGGER_ENTER, since exits
     * return before any event is made.
     */
    private int trigger;
    private String pid;
    private String geohash;
    /**
     * Random per presentation; an ActionConversion with the same value records what the user did
     * with this notification.
     */
    private String actionInstanceUuid;

    public long getDatabaseId() {
        return databaseId;
    }

    public void setDatabaseId(long databaseId) {
        this.databaseId = databaseId;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public long getTimeOfPresentation() {
        return timeOfPresentation;
    }

    public void setTimeOfPresentation(long timeOfPresentation) {
        this.timeOfPresentation = timeOfPresentation;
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

    public String getGeohash() {
        return geohash;
    }

    public void setGeohash(String geohash) {
        this.geohash = geohash;
    }

    public String getActionInstanceUuid() {
        return actionInstanceUuid;
    }

    public void setActionInstanceUuid(String actionInstanceUuid) {
        this.actionInstanceUuid = actionInstanceUuid;
    }
}
