/*
 * Maps one ksoap2 SoapObject into two text fields and exposes them back through the
 * KvmSerializable index interface. The constructor copies each named child as text, whether it
 * arrives as a SoapPrimitive or as a String. getProperty and getPropertyInfo use the same index
 * order, 0 for dateOfSales and 1 for description, and getPropertyCount must match it.
 */
package com.fenririx.sizeerclub.soap;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * One sale of a card owner, an element of contactSimpleDataDTO.contactsalesList. dateOfSales
 * starts with yyyy-MM-dd.
 */
public class contactsalesSimpleDTO implements KvmSerializable {

    public String dateOfSales;
    public String description;

    public contactsalesSimpleDTO() {
    }

    /**
     * A null object or a missing child leaves the field null, the same state as after the
     * no-argument constructor.
     */
    public contactsalesSimpleDTO(SoapObject soapObject) {
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("dateOfSales")) {
            Object obj = soapObject.getProperty("dateOfSales");
            // The exact-class test skips a child of any other type, such as a nested SoapObject,
            // and the field then stays null.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) obj;
                dateOfSales = primitive.toString();
            } else if (obj != null && obj instanceof String) {
                dateOfSales = (String) obj;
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
    }

    public Object getProperty(int propertyIndex) {
        switch (propertyIndex) {
            case 0:
                return dateOfSales;
            case 1:
                return description;
        }
        return null;
    }

    public void setProperty(int index, Object value) {
    }

    public int getPropertyCount() {
        return 2;
    }

    /**
     * Both entries report STRING_CLASS, so dateOfSales stays text and is never parsed as a date
     * here.
     */
    public void getPropertyInfo(int propertyIndex, Hashtable properties, PropertyInfo info) {
        switch (propertyIndex) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "dateOfSales";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "description";
                break;
        }
    }

}
