/*
 * Gson model of one content item inside a frame of the get-update response, mapping snake_case
 * keys to fields through @SerializedName. Every value, ids and times included, is kept as a
 * String, so any numeric use needs parsing by the caller.
 */
package com.fenririx.sizeerclub.jsonmodels.stories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JsonGetUpdateFrameContent {

    @SerializedName("frame_content_id")
    @Expose
    private String frameContentId;
    /**
     * The same fc_update_time key also appears on the frame and on the story, each with its own
     * value in the response.
     */
    @SerializedName("fc_update_time")
    @Expose
    private String fcUpdateTime;
    @Expose
    private String title;
    /**
     * The key is content_addr; title needs no annotation because its field name already matches
     * the key.
     */
    @SerializedName("content_addr")
    @Expose
    private String contentAddr;

    /**
     * @return The frameContentId
     */
    public String getFrameContentId() {
        return frameContentId;
    }

    /**
     * @param frameContentId The frame_content_id
     */
    public void setFrameContentId(String frameContentId) {
        this.frameContentId = frameContentId;
    }

    /**
     * @return The fcUpdateTime
     */
    public String getFcUpdateTime() {
        return fcUpdateTime;
    }

    /**
     * @param fcUpdateTime The fc_update_time
     */
    public void setFcUpdateTime(String fcUpdateTime) {
        this.fcUpdateTime = fcUpdateTime;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return The contentAddr
     */
    public String getContentAddr() {
        return contentAddr;
    }

    /**
     * @param contentAddr The content_addr
     */
    public void setContentAddr(String contentAddr) {
        this.contentAddr = contentAddr;
    }
}
