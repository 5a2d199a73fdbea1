/*
 * Model of one regulation or consent entry from the registration response, with JSON names mapped
 * for Gson. The fields are protected so that the generated UserRegulation$$Parcelable in the same
 * package can reach them, and the implicit no-argument constructor is the one that reader uses.
 */
package com.fenririx.sizeerclub.retrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class UserRegulation {

    @SerializedName("regulations_id")
    @Expose
    protected String regulationsId;

    /**
     * Kept as a String as received, not as a boolean. Any test against it compares text.
     */
    @SerializedName("is_required")
    @Expose
    protected String isRequired;

    /**
     * A boxed Boolean, so the value can be null as well as true or false. The parcel wrapper keeps
     * all three states.
     */
    @SerializedName("confirmed_status")
    @Expose
    protected Boolean confirmedStatus;

    @SerializedName("name")
    @Expose
    protected String name;

    @SerializedName("regulation_no")
    @Expose
    protected String regulationNo;

    @SerializedName("url")
    @Expose
    protected String url;

    public String getRegulationsId() {
        return regulationsId;
    }

    public void setRegulationsId(String regulationsId) {
        this.regulationsId = regulationsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Boolean getConfirmedStatus() {
        return confirmedStatus;
    }

    public void setConfirmedStatus(Boolean confirmedStatus) {
        this.confirmedStatus = confirmedStatus;

    }

    /**
     * regulationNo and isRequired have getters but no setters, so outside this package they are
     * set only through JSON or parcel reading.
     */
    public String getRegulationNo() {
        return regulationNo;
    }

    public String getIsRequired() {
        return isRequired;
    }
}
