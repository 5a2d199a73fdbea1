/*
 * Gson model of the nested params object, with the values kept as strings and helpers that parse
 * lat and log.
 */
package com.fenririx.sizeerclub.jsonmodels.shops;

import com.google.gson.annotations.Expose;

public class JsonShopParams {

    @Expose
    private String lat;
    @Expose
    private String log;
    @Expose
    private String url;

    /**
     * @return The lat
     */
    public String getLat() {
        return lat;
    }

    /**
     * @return The log
     */
    public String getLog() {
        return log;
    }

    /**
     * @return The url
     */
    public String getUrl() {
        return url;
    }

    public double getLogDouble() {
        // Double.parseDouble throws NumberFormatException for non-numeric text and
        // NullPointerException when the key was absent.
        return Double.parseDouble(log);
    }

    public double getLatDouble() {
        return Double.parseDouble(lat);
    }
}
