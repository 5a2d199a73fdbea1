/*
 * Gson model of the shops response, wrapping the list of JsonShop entries with the success and
 * count values.
 */
package com.fenririx.sizeerclub.jsonmodels.shops;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class JsonShopsData {

    @Expose
    private List<JsonShop> data = new ArrayList<JsonShop>();
    @Expose
    private Boolean success;
    @Expose
    private Integer count;

    /**
     * @return The success
     */
    public Boolean getSuccess() {
        return success;
    }

    /**
     * @return The data
     */
    public List<JsonShop> getShopsData() {
        return data;
    }

    /**
     * @return The count
     */
    public Integer getCount() {
        return count;
    }

}
