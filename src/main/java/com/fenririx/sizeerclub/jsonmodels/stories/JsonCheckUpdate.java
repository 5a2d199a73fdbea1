/*
 * Gson model of the check-update response: a check_update string and a list of per-story entries
 * that UpdateHelper.findStoryByStoryId searches by id.
 */
package com.fenririx.sizeerclub.jsonmodels.stories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class JsonCheckUpdate {

    @SerializedName("check_update")
    @Expose
    private String checkUpdate;
    @Expose
    private List<JsonCheckUpdateStory> stories = new ArrayList<JsonCheckUpdateStory>();

    /**
     * @return The checkUpdate
     */
    public String getCheckUpdate() {
        return checkUpdate;
    }

    /**
     * @param checkUpdate The check_update
     */
    public void setCheckUpdate(String checkUpdate) {
        this.checkUpdate = checkUpdate;
    }

    /**
     * @return The stories
     */
    public List<JsonCheckUpdateStory> getStories() {
        return stories;
    }

    /**
     * @param stories The stories
     */
    public void setStories(List<JsonCheckUpdateStory> stories) {
        this.stories = stories;
    }

}
