/*
 * Model of a registration response, with JSON names mapped through Gson's @SerializedName and
 * @Expose. @Parcel marks it for the generated RegisterJson$$Parcelable, which reads and writes
 * these fields directly from the same package.
 */
package com.fenririx.sizeerclub.retrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class RegisterJson {

    @SerializedName("registration_process")
    @Expose
    protected String registrationProcess;
    @SerializedName("user_data")
    @Expose
    protected UserData userData;

    public String getRegistrationProcessDesc() {
        return registrationProcessDesc;
    }

    @SerializedName("registration_process_desc")
    @Expose
    protected String registrationProcessDesc;

    /**
     * Starts null, not empty. The parcel wrapper keeps null and an empty list apart, so callers
     * must check for null.
     */
    @SerializedName("user_regulations_rodo")
    @Expose
    protected List<UserRegulation> userRegulations = null;

    /**
     * sms and regulations carry no JSON annotations and start as empty strings, yet they are
     * parcelled like the other fields.
     */
    public String sms = "";
    public String regulations = "";

    /**
     * The generated reader builds instances with this no-argument constructor before it fills the
     * fields.
     */
    public RegisterJson() {
    }

    public String getRegistrationProcess() {
        return registrationProcess;
    }

    public void setRegistrationProcess(String registrationProcess) {
        this.registrationProcess = registrationProcess;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    public List<UserRegulation> getUserRegulations() {
        return userRegulations;
    }

    public void setUserRegulations(List<UserRegulation> userRegulations) {
        this.userRegulations = userRegulations;
    }
}
