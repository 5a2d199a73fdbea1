/*
 * Holds one resolved action: its ids, the beacon pid, the trigger and geohash, and the subject,
 * body and URL that NotificationCreator shows and opens. Every field is final and set only by the
 * constructor.
 */
package cloud.priravo.sdk.resolver;

/**
 * An action resolved from a sighting, waiting to be presented. Serialized with the
 * eventSerializer Gson when its presentation is delayed.
 */
public class BeaconEvent {

    private final String actionId;
    /**
     * NotificationCreator uses its hash as the notification id and sends it as the key of
     * conversion updates, so it must be non-null when the event is shown.
     */
    private final String actionInstanceUuid;
    private final String pid;
    private final int trigger;
    private final String geohash;
    private final String subject;
    private final String body;
    /**
     * May be null or empty; a tap on the notification then only records a conversion.
     */
    private final String url;

    public BeaconEvent(String actionId, String actionInstanceUuid, String pid, int trigger, String geohash,
                       String subject, String body, String url) {
        this.actionId = actionId;
        this.actionInstanceUuid = actionInstanceUuid;
        this.pid = pid;
        this.trigger = trigger;
        this.geohash = geohash;
        this.subject = subject;
        this.body = body;
        this.url = url;
    }

    public String getActionId() {
        return actionId;
    }

    public String getActionInstanceUuid() {
        return actionInstanceUuid;
    }

    public String getPid() {
        return pid;
    }

    public int getTrigger() {
        return trigger;
    }

    public String getGeohash() {
        return geohash;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public String getUrl() {
        return url;
    }
}
