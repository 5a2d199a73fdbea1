package com.fenririx.sizeerclub.jsonmodels.stories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the slot check. UpdateHelper.checkSlot takes update_key only when check_slot is
 * "success".
 */
public class JsonCheckSlot {

    @SerializedName("check_slot")
    @Expose
    private String checkSlot;
    @SerializedName("update_key")
    @Expose
    private String updateKey;

    /**
     * @return The checkSlot
     */
    public String getCheckSlot() {
        return checkSlot;
    }

    /**
     * @param checkSlot The check_slot
     */
    public void setCheckSlot(String checkSlot) {
        this.checkSlot = checkSlot;
    }

    /**
     * @return The updateKey
     */
    public String getUpdateKey() {
        return updateKey;
    }

    /**
     * @param updateKey The update_key
     */
    public void setUpdateKey(String updateKey) {
        this.updateKey = updateKey;
    }

}
