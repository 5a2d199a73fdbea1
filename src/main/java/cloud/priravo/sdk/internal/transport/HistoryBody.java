/*
 * Request body that Gson serializes for the history upload, carrying attributes and the scan,
 * action and conversion lists.
 */
package cloud.priravo.sdk.internal.transport;

import cloud.priravo.analytics.model.ActionConversion;
import cloud.priravo.analytics.model.BeaconAction;
import cloud.priravo.analytics.model.BeaconScan;

import java.util.List;
import java.util.Map;

/**
 * The body of POST history.
 */
public class HistoryBody {

    /**
     * Not set by the constructor, so it stays 0 until RetrofitApiTransport.publishHistory stamps
     * it with Clock.now() just before sending.
     */
    public long sentAt;
    public Map<String, String> attributes;
    public List<BeaconScan> scans;
    public List<BeaconAction> actions;
    public List<ActionConversion> conversions;

    public HistoryBody(Map<String, String> attributes, List<BeaconScan> scans, List<BeaconAction> actions,
                       List<ActionConversion> conversions) {
        this.attributes = attributes;
        this.scans = scans;
        this.actions = actions;
        this.conversions = conversions;
    }
}
