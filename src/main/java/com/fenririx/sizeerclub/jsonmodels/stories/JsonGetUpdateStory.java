/*
 * Gson model of one story in the get-update response, holding its ids, dates and display fields
 * and the list of JsonGetUpdateFrame objects, each of which holds JsonGetUpdateFrameContent items.
 * UpdateHelper.findStoryByStoryId locates an entry by comparing storyId with the decimal text of
 * an int id. All scalar values stay Strings as they arrive in the JSON, so dates, times, order and
 * colours are neither parsed nor checked here.
 */
package com.fenririx.sizeerclub.jsonmodels.stories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class JsonGetUpdateStory {
    @SerializedName("story_id")
    @Expose
    private String storyId;
    @SerializedName("brand_id")
    @Expose
    private String brandId;
    @SerializedName("date_from")
    @Expose
    private String dateFrom;
    @SerializedName("date_to")
    @Expose
    private String dateTo;
    @SerializedName("update_status")
    @Expose
    private String updateStatus;
    /**
     * f_update_time and fc_update_time appear at story level and again on each frame, and
     * fc_update_time also appears on each content item.
     */
    @SerializedName("f_update_time")
    @Expose
    private String fUpdateTime;
    @SerializedName("fc_update_time")
    @Expose
    private String fcUpdateTime;
    /**
     * Starts empty so a story without a frames key has no frames rather than a missing list;
     * setFrames swaps the reference.
     */
    @Expose
    private List<JsonGetUpdateFrame> frames = new ArrayList<JsonGetUpdateFrame>();
    /**
     * Unlike the fields above, these and the fields down to bg_color have getters but no setters,
     * so only deserialization fills them.
     */
    @SerializedName("beacon_major")
    @Expose
    private String beaconMajor;
    @SerializedName("beacon_minor")
    @Expose
    private String beaconMinor;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("update_time")
    @Expose
    private String updateTime;
    /**
     * The underscore field maps to the story_order key, and getOrder is its only accessor.
     */
    @SerializedName("story_order")
    @Expose
    private String story_order;
    @SerializedName("font_color")
    @Expose
    private String fontColor;
    @SerializedName("bg_color")
    @Expose
    private String bgColor;

    public String getBgColor() {
        return bgColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getBeaconMajor() {
        return beaconMajor;
    }

    public String getBeaconMinor() {
        return beaconMinor;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the order as text, so sorting by this value as a string puts "10" before "9";
     * numeric ordering needs parsing first.
     */
    public String getOrder() {
        return story_order;
    }

    /**
     * @return The storyId
     */
    public String getStoryId() {
        return storyId;
    }

    /**
     * @param storyId The story_id
     */
    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    /**
     * @return The brandId
     */
    public String getBrandId() {
        return brandId;
    }

    /**
     * @param brandId The brand_id
     */
    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    /**
     * @return The dateFrom
     */
    public String getDateFrom() {
        return dateFrom;
    }

    /**
     * @param dateFrom The date_from
     */
    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    /**
     * @return The dateTo
     */
    public String getDateTo() {
        return dateTo;
    }

    /**
     * @param dateTo The date_to
     */
    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    /**
     * @return The updateStatus
     */
    public String getUpdateStatus() {
        return updateStatus;
    }

    /**
     * @param updateStatus The update_status
     */
    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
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
     * @return The frames
     */
    public List<JsonGetUpdateFrame> getFrames() {
        return frames;
    }

    /**
     * @param frames The frames
     */
    public void setFrames(List<JsonGetUpdateFrame> frames) {
        this.frames = frames;
    }
}
