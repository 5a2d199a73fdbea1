/*
 * Holds a username and password pair read from, or written to, a ksoap2 SoapObject. The
 * constructor copies each child's text, and the KvmSerializable methods expose password at index 0
 * and username at index 1.
 */
package com.fenririx.sizeerclub.soap;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class usersWSDTO implements KvmSerializable {
    public String password;
    public String username;


    public usersWSDTO() {
    }

    /**
     * A null root, or a missing or non-text child, leaves that field null. The text is copied
     * exactly, with no trimming.
     */
    public usersWSDTO(SoapObject root) {
        Object property;
        if (root == null) {
            return;
        }
        if (root.hasProperty("password")) {
            property = root.getProperty("password");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                this.password = primitive.toString();
            } else if (property != null && property instanceof String) {
                this.password = (String) property;
            }
        }
        if (root.hasProperty("username")) {
            property = root.getProperty("username");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                this.username = primitive.toString();
            } else if (property != null && property instanceof String) {
                this.username = (String) property;
            }
        }
    }

    /**
     * The indexes must line up with getPropertyInfo, and any other index returns null.
     */
    @Override
    public Object getProperty(int propertyIndex) {
        switch (propertyIndex) {
            case 0:
                return password;
            case 1:
                return username;
        }
        return null;
    }

    /**
     * This equals the two cases at indexes 0 and 1, which the serializer walks in order.
     */
    @Override
    public int getPropertyCount() {
        return 2;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch (index) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "password";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "username";
                break;
        }
    }

    /**
     * Because nothing is stored here, the fields can only be set through the SoapObject
     * constructor or by direct assignment.
     */
    @Override
    public void setProperty(int index, Object value) {
        // Values are only filled in by the SoapObject constructor.
    }

}
