/*
 * Holds user data that Gson maps from the JSON keys in each @SerializedName, and that Parceler
 * makes passable between Android components through @Parcel. Text fields arrive as sent and stay
 * null when their key is absent, except birthday. The four flags and registerDate have getters
 * only, so they change only through deserialization or a Parcel restore. Every other field also
 * has a setter.
 */
package com.fenririx.sizeerclub.retrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * The user_data object of the registration response. birthday starts as "" so it is never null
 * when the key is absent; "0000-00-00" means no birthday. The booleans are false when absent.
 */
@Parcel
public class UserData {
    @SerializedName("card_no")
    @Expose
    protected String cardNo;
    @SerializedName("fname")
    @Expose
    protected String name;
    @SerializedName("lname")
    @Expose
    protected String lastName;
    @SerializedName("birthdate")
    @Expose
    protected String birthday = "";
    @SerializedName("mobile")
    @Expose
    protected String mobile;
    @SerializedName("email")
    @Expose
    protected String email;
    @SerializedName("new_mobile")
    @Expose
    protected String newMobile;
    @SerializedName("new_email")
    @Expose
    protected String newEmail;
    @SerializedName("post_code")
    @Expose
    protected String postCode;
    @SerializedName("gender")
    @Expose
    protected String gender;
    @SerializedName("confirmed_mobile")
    @Expose
    protected boolean confirmedMobile;
    @SerializedName("confirmed_email")
    @Expose
    protected boolean confirmedEmail;
    @SerializedName("is_registered")
    @Expose
    protected boolean isRegistered;
    @SerializedName("auth_mig_db")
    @Expose
    protected boolean authMigDb;
    @SerializedName("register_date")
    @Expose
    protected String registerDate;
    /**
     * Gson calls this constructor when one exists, and that is what runs the birthday initializer;
     * Parceler also needs a public no-argument constructor to rebuild the object.
     */
    public UserData() {
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNewMobile() {
        return newMobile;
    }

    public void setNewMobile(String newMobile) {
        this.newMobile = newMobile;
    }

    public String getNewEmail() {
        return newEmail;
    }

    public void setNewEmail(String newEmail) {
        this.newEmail = newEmail;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * These flag getters return false both when the key was absent and when it was sent as false,
     * so the two cases can't be told apart here.
     */
    public boolean getConfirmedMobile() {
        return confirmedMobile;
    }

    public boolean getConfirmedEmail() {
        return confirmedEmail;
    }

    public boolean getIsRegistered() {
        return isRegistered;
    }

    public boolean getAuthMigDb() {
        return authMigDb;
    }

    public String getRegisterDate() {
        return registerDate;
    }
}
