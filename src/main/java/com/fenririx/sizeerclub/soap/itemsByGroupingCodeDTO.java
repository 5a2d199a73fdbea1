/*
 * Copies four text fields of a ksoap2 SoapObject into public strings and serves them back through
 * KvmSerializable by index. Every field follows the same rule: a SoapPrimitive child is taken as
 * its text and a String child as it is. An absent, null or other-typed child leaves the field
 * null. The index order is 0 brandCode, 1 description, 2 itemNo, 3 vendorItemNo, and
 * getPropertyCount reports these four.
 */
package com.fenririx.sizeerclub.soap;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * The same item in another colour, an element of itemBaseDataWithStockDTO.itemsByGroupingCodeList.
 */
public class itemsByGroupingCodeDTO implements KvmSerializable {

    public String brandCode;
    public String description;
    public String itemNo;
    public String vendorItemNo;

    public itemsByGroupingCodeDTO() {
    }

    /**
     * With a null SoapObject all four fields stay null, as after the no-argument constructor; no
     * child is required.
     */
    public itemsByGroupingCodeDTO(SoapObject soapObject) {
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("brandCode")) {
            Object obj = soapObject.getProperty("brandCode");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) obj;
                brandCode = primitive.toString();
            } else if (obj != null && obj instanceof String) {
                brandCode = (String) obj;
            }
        }
        if (soapObject.hasProperty("description")) {
            Object obj = soapObject.getProperty("description");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) obj;
                description = primitive.toString();
            } else if (obj != null && obj instanceof String) {
                description = (String) obj;
            }
        }
        if (soapObject.hasProperty("itemNo")) {
            Object obj = soapObject.getProperty("itemNo");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) obj;
                itemNo = primitive.toString();
            } else if (obj != null && obj instanceof String) {
                itemNo = (String) obj;
            }
        }
        // None of the four reads can throw, because each cast is guarded by its type test, so a
        // bad child never stops the constructor partway through.
        if (soapObject.hasProperty("vendorItemNo")) {
            Object obj = soapObject.getProperty("vendorItemNo");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) obj;
                vendorItemNo = primitive.toString();
            } else if (obj != null && obj instanceof String) {
                vendorItemNo = (String) obj;
            }
        }
    }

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

    public void setProperty(int index, Object value) {
    }

    public int getPropertyCount() {
        return 4;
    }

    /**
     * Every index reports STRING_CLASS, so a serializer writes all four fields as text. An index
     * above 3 leaves info as the caller passed it.
     */
    public void getPropertyInfo(int propertyIndex, Hashtable properties, PropertyInfo info) {
        switch (propertyIndex) {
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

}
