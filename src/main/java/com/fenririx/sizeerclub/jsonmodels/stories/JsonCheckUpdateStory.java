package com.fenririx.sizeerclub.jsonmodels.stories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Story entry of a check-update response. All values are strings; storyId is parsed as an int by
 * its readers.
 */
public class JsonCheckUpdateStory {

    @SerializedName("story_id")
    @Expose
    private String storyId;
    @SerializedName("update_status")
    @Expose
    private String updateStatus;
    @SerializedName("update_time")
    @Expose
    private String updateTime;

    /**
     * @return The storyId
     */
    public String getStoryId() {
        return storyId;
    }

    /**
     * @return The updateStatus
     */
    public String getUpdateStatus() {
        return updateStatus;
    }

    /**
     * @return The updateTime
     */
    public String getUpdateTime() {
        return updateTime;
    }

}
