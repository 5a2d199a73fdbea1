/*
 * Maps a short item summary of brand code, description, item number and vendor item number between
 * a ksoap2 SoapObject and four public String fields. The SoapObject constructor reads each child
 * by name, taking SoapPrimitive text or a plain String. The KvmSerializable methods expose the
 * same four fields at indexes 0 to 3 for the serializer.
 */
package com.fenririx.sizeerclub.soap;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class similarItemsOnStockDTO implements KvmSerializable {
    public String brandCode;
    public String description;
    public String itemNo;
    public String vendorItemNo;


    public similarItemsOnStockDTO() {
    }

    /**
     * A null root, or a child that is missing, null or neither an exact SoapPrimitive nor a
     * String, leaves that field null.
     */
    public similarItemsOnStockDTO(SoapObject root) {
        Object property;
        if (root == null) {
            return;
        }
        if (root.hasProperty("brandCode")) {
            property = root.getProperty("brandCode");
            // The exact class match means a SoapPrimitive subclass is ignored, and toString gives
            // the element text.
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                this.brandCode = primitive.toString();
            } else if (property != null && property instanceof String) {
                this.brandCode = (String) property;
            }
        }
        if (root.hasProperty("description")) {
            property = root.getProperty("description");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                this.description = primitive.toString();
            } else if (property != null && property instanceof String) {
                this.description = (String) property;
            }
        }
        if (root.hasProperty("itemNo")) {
            property = root.getProperty("itemNo");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                this.itemNo = primitive.toString();
            } else if (property != null && property instanceof String) {
                this.itemNo = (String) property;
            }
        }
        if (root.hasProperty("vendorItemNo")) {
            property = root.getProperty("vendorItemNo");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                this.vendorItemNo = primitive.toString();
            } else if (property != null && property instanceof String) {
                this.vendorItemNo = (String) property;
            }
        }
    }

    /**
     * Index order here must match getPropertyInfo. Any index outside 0 to 3 returns null.
     */
    @Override
    public Object getProperty(int propertyIndex) {
        switch (propertyIndex) {
            case 0:
                return brandCode;
            case 1:
                return description;
            case 2:
                return itemNo;
            case 3:
                return vendorItemNo;
        }
        return null;
    }

    /**
     * This must be one more than the last case index, here 3 plus 1 equals 4. The serializer walks
     * indexes 0 up to this count minus 1.
     */
    @Override
    public int getPropertyCount() {
        return 4;
    }

    /**
     * This names each index and types it as a string. The properties table is unused, and an index
     * outside 0 to 3 leaves info unchanged.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch (index) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "brandCode";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "description";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "itemNo";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "vendorItemNo";
                break;
        }
    }

    /**
     * A serializer that fills objects through setProperty gets all four fields left null.
     */
    @Override
    public void setProperty(int index, Object value) {
        // Values are only filled in by the SoapObject constructor.
    }

}
