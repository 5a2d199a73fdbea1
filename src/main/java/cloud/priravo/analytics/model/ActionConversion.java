package cloud.priravo.analytics.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * How far the user went with a presented action; a higher type is a further step.
 */
@Entity
public class ActionConversion {

    /**
     * The user tapped the notification.
     */
    public static final int TYPE_TAPPED = 1;

    @PrimaryKey
    @NonNull
    private final String actionInstanceUuid;
    private long date;
    private final int type;
    private String geohash;

    public ActionConversion(@NonNull String actionInstanceUuid, int type) {
        this.actionInstanceUuid = actionInstanceUuid;
        this.type = type;
    }

    @NonNull
    public String getActionInstanceUuid() {
        return actionInstanceUuid;
    }

    public int getType() {
        return type;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getGeohash() {
        return geohash;
    }

    public void setGeohash(String geohash) {
        this.geohash = geohash;
    }
}
