package com.fenririx.sizeerclub.jsonmodels.stories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One frame of a story in a get-update response. Ids, order, type and times all arrive as strings,
 * so callers parse them. findFrameByFrameId compares Frame ids as ints instead.
 */
public class JsonGetUpdateFrame {
    @SerializedName("frame_id")
    @Expose
    private String frameId;
    @SerializedName("f_update_time")
    @Expose
    private String fUpdateTime;
    @SerializedName("fc_update_time")
    @Expose
    private String fcUpdateTime;
    @SerializedName("frame_order")
    @Expose
    private String frameOrder;
    @SerializedName("frame_type")
    @Expose
    private String frameType;
    @SerializedName("dest_url")
    @Expose
    private String destUrl;
    /**
     * Starts empty, so a frame without a content key yields an empty list, not null.
     */
    @Expose
    private List<JsonGetUpdateFrameContent> content = new ArrayList<JsonGetUpdateFrameContent>();

    /**
     * @return The frameId
     */
    public String getFrameId() {
        return frameId;
    }

    /**
     * @param frameId The frame_id
     */
    public void setFrameId(String frameId) {
        this.frameId = frameId;
    }

    /**
     * @return The fUpdateTime
     */
    public String getFUpdateTime() {
        return fUpdateTime;
    }

    /**
     * @param fUpdateTime The f_update_time
     */
    public void setFUpdateTime(String fUpdateTime) {
        this.fUpdateTime = fUpdateTime;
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
     * @return The frameOrder
     */
    public String getFrameOrder() {
        return frameOrder;
    }

    /**
     * @param frameOrder The frame_order
     */
    public void setFrameOrder(String frameOrder) {
        this.frameOrder = frameOrder;
    }

    /**
     * @return The frameType
     */
    public String getFrameType() {
        return frameType;
    }

    /**
     * @param frameType The frame_type
     */
    public void setFrameType(String frameType) {
        this.frameType = frameType;
    }

    /**
     * @return The destUrl
     */
    public String getDestUrl() {
        return destUrl;
    }

    /**
     * @param destUrl The dest_url
     */
    public void setDestUrl(String destUrl) {
        this.destUrl = destUrl;
    }

    /**
     * @return The content
     */
    public List<JsonGetUpdateFrameContent> getContent() {
        return content;
    }

    /**
     * @param content The content
     */
    public void setContent(List<JsonGetUpdateFrameContent> content) {
        this.content = content;
    }
}
