/*
 * Gson model of one shop entry in the shops list, with getters only, so its values come solely
 * from parsing. JSON keys match the field names except shop_id and pon-pt, which need
 * @SerializedName because a hyphen cannot appear in a Java identifier.
 */
package com.fenririx.sizeerclub.jsonmodels.shops;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JsonShop {

    @SerializedName("shop_id")
    @Expose
    private String shopId;
    /**
     * Boxed Integer, so an absent key stays null instead of 0; the same holds for id.
     */
    @Expose
    private Integer published;
    @Expose
    private String adres;
    @Expose
    private String miasto;
    @Expose
    private String lokalizacja;
    @Expose
    private String telefon;
    @SerializedName("pon-pt")
    @Expose
    private String ponPt;
    @Expose
    private String sob;
    @Expose
    private String niedz;
    @Expose
    private Integer id;
    /**
     * Nested object parsed as JsonShopParams, which carries lat, log and url.
     */
    @Expose
    private JsonShopParams params;

    /**
     * @return The id
     */
    public Integer getId() {
        return id;
    }

    public String getShopId() {
        return shopId;
    }

    /**
     * @return The miasto
     */
    public String getMiasto() {
        return miasto;
    }

    public String getLokalizacja() {
        return lokalizacja;
    }

    /**
     * @return The adres
     */
    public String getAdres() {
        return adres;
    }

    /**
     * @return The telefon
     */
    public String getTelefon() {
        return telefon;
    }

    /**
     * @return The ponPt
     */
    public String getPonPt() {
        return ponPt;
    }

    /**
     * @return The sob
     */
    public String getSob() {
        return sob;
    }

    /**
     * @return The niedz
     */
    public String getNiedz() {
        return niedz;
    }

    /**
     * @return The params
     */
    public JsonShopParams getParams() {
        return params;
    }

    public Integer getPublished() {
        return published;
    }

    @Override
    public String toString() {
        // Joins two fields with " - ", e.g. miasto "A" and lokalizacja "B" give "A - B"; a missing
        // value prints as "null".
        return miasto + " - " + lokalizacja;
    }
}
