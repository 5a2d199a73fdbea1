/*
 * Gson model of the get-update response: a get_update string plus JsonGetUpdateStory entries, each
 * carrying its frames and their content, searched by UpdateHelper.findStoryByStoryId.
 */
package com.fenririx.sizeerclub.jsonmodels.stories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class JsonGetUpdate {

    @SerializedName("get_update")
    @Expose
    private String getUpdate;
    /**
     * Defaults to an empty list, so a response without stories yields no match instead of a
     * missing list.
     */
    @Expose
    private List<JsonGetUpdateStory> stories = new ArrayList<JsonGetUpdateStory>();

    /**
     * @return The getUpdate
     */
    public String getGetUpdate() {
        return getUpdate;
    }

    /**
     * @param getUpdate The get_update
     */
    public void setGetUpdate(String getUpdate) {
        this.getUpdate = getUpdate;
    }

    /**
     * @return The stories
     */
    public List<JsonGetUpdateStory> getStories() {
        return stories;
    }

    /**
     * @param stories The stories
     */
    public void setStories(List<JsonGetUpdateStory> stories) {
        this.stories = stories;
    }

}
