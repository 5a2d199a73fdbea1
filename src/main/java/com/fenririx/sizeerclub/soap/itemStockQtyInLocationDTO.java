/*
 * Reads one stock row from a ksoap2 SoapObject: quantity as a double and variantCode as text. Each
 * is taken only when the named child is a SoapPrimitive or already of the right Java type.
 * getProperty and getPropertyInfo expose them as index 0 (Double) and index 1 (String).
 */
package com.fenririx.sizeerclub.soap;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Stock of one variant (size) in the asked location, an element of
 * itemBaseDataWithStockDTO.itemStockQtyOnLocationList. quantity stays 0 when absent.
 */
public class itemStockQtyInLocationDTO implements KvmSerializable {

    public double quantity;
    public String variantCode;

    public itemStockQtyInLocationDTO() {
    }

    public itemStockQtyInLocationDTO(SoapObject soapObject) {
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("quantity")) {
            Object obj = soapObject.getProperty("quantity");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) obj;
                // Text "3" becomes 3.0. Non-numeric text throws NumberFormatException and stops
                // the constructor before variantCode is read.
                quantity = Double.parseDouble(primitive.toString());
            } else if (obj != null && obj instanceof Number) {
                quantity = ((Number) obj).doubleValue();
            }
        }
        if (soapObject.hasProperty("variantCode")) {
            Object obj = soapObject.getProperty("variantCode");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) obj;
                variantCode = primitive.toString();
            } else if (obj != null && obj instanceof String) {
                variantCode = (String) obj;
            }
        }
    }

    /**
     * Indexes other than 0 and 1 return null, and getPropertyInfo leaves info unchanged for them.
     */
    public Object getProperty(int propertyIndex) {
        switch (propertyIndex) {
            case 0:
                return quantity;
            case 1:
                return variantCode;
        }
        return null;
    }

    public void setProperty(int index, Object value) {
    }

    public int getPropertyCount() {
        return 2;
    }

    public void getPropertyInfo(int propertyIndex, Hashtable properties, PropertyInfo info) {
        switch (propertyIndex) {
            case 0:
                info.type = Double.class;
                info.name = "quantity";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "variantCode";
                break;
        }
    }

}
