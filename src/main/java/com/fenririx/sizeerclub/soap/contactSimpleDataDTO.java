/*
 * Maps one contact record between a ksoap2 SoapObject and public fields. The SoapObject
 * constructor reads each named child if present. It accepts either a SoapPrimitive, whose text is
 * parsed, or an already typed value, and it gathers every child named contactsalesList into a
 * VectorcontactsalesSimpleDTO. For writing, getProperty, getPropertyInfo and getPropertyCount
 * expose the same 13 fields under fixed indexes 0 to 12, so all three must change together when a
 * field is added or reordered.
 */
package com.fenririx.sizeerclub.soap;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Klasa Serializowalna obiektu proxy
 */
public class contactSimpleDataDTO implements KvmSerializable {

    public String accessionDate;
    /**
     * Filled from the accessionDateSpecified child. It stays false when that child is absent, and
     * Boolean.parseBoolean turns any text other than "true" (in any letter case) into false; the
     * other ...Specified flags follow the same rule.
     */
    public boolean accessionDateSpecified;
    public String cardNo;
    /**
     * Non-null after the SoapObject constructor runs on a non-null argument, even when empty; null
     * after the no-argument constructor or when that constructor is given null.
     */
    public VectorcontactsalesSimpleDTO contactsalesList;
    /**
     * Stays 0.0 when the reply has no discount child.
     */
    public double discount;
    public boolean discountSpecified;
    public String firstName;
    public String name;
    public String name2;
    public String renewReceiptDate;
    public boolean renewReceiptDateSpecified;
    public String surname;
    public String eMail;

    public contactSimpleDataDTO() {
    }

    /**
     * Children that are absent leave their fields at the defaults null, false or 0.0. A null
     * soapObject returns at once, so contactsalesList also stays null.
     */
    public contactSimpleDataDTO(SoapObject soapObject) {
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("accessionDate")) {
            Object obj = soapObject.getProperty("accessionDate");
            // The exact class check uses a SoapPrimitive's text; a plain String value is taken as
            // is; any other value type leaves the field unchanged. The same pattern repeats for
            // each string field below.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) obj;
                accessionDate = primitive.toString();
            } else if (obj != null && obj instanceof String) {
                accessionDate = (String) obj;
            }
        }
        if (soapObject.hasProperty("accessionDateSpecified")) {
            Object obj = soapObject.getProperty("accessionDateSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) obj;
                // A SoapPrimitive with text "TRUE" gives true, while "1" or "yes" gives false.
                accessionDateSpecified = Boolean.parseBoolean(primitive.toString());
            } else if (obj != null && obj instanceof Boolean) {
                accessionDateSpecified = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("cardNo")) {
            Object obj = soapObject.getProperty("cardNo");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) obj;
                cardNo = primitive.toString();
            } else if (obj != null && obj instanceof String) {
                cardNo = (String) obj;
            }
        }
        // Repeated contactsalesList children are gathered by walking every index instead of
        // looking them up by name. With such children at indexes 3, 4 and 5, the list ends up with
        // three items in that order.
        contactsalesList = new VectorcontactsalesSimpleDTO();
        int propertyCount_contactsalesList = soapObject.getPropertyCount();
        // One PropertyInfo is reused: getPropertyInfo refills its name on each pass before the
        // comparison.
        PropertyInfo info_contactsalesList = new PropertyInfo();
        for (int i = 0; i < propertyCount_contactsalesList; i++) {
            soapObject.getPropertyInfo(i, info_contactsalesList);
            if (info_contactsalesList.name.equals("contactsalesList")) {
                // Each matching child is cast to SoapObject; a null child is dropped by
                // addSoapObject.
                contactsalesList.addSoapObject((SoapObject) soapObject.getProperty(i));
            }
        }
        if (soapObject.hasProperty("discount")) {
            Object obj = soapObject.getProperty("discount");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) obj;
                // Text such as "12.5" gives 12.5, while non-numeric text such as "abc" throws
                // NumberFormatException out of the constructor. MigWebService catches and reports
                // that exception.
                discount = Double.parseDouble(primitive.toString());
            } else if (obj != null && obj instanceof Number) {
                // A Number of another type is widened, so an Integer 5 becomes 5.0.
                discount = ((Number) obj).doubleValue();
            }
        }
        if (soapObject.hasProperty("discountSpecified")) {
            Object obj = soapObject.getProperty("discountSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) obj;
                discountSpecified = Boolean.parseBoolean(primitive.toString());
            } else if (obj != null && obj instanceof Boolean) {
                discountSpecified = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("firstName")) {
            Object obj = soapObject.getProperty("firstName");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) obj;
                firstName = primitive.toString();
            } else if (obj != null && obj instanceof String) {
                firstName = (String) obj;
            }
        }
        if (soapObject.hasProperty("name")) {
            Object obj = soapObject.getProperty("name");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) obj;
                name = primitive.toString();
            } else if (obj != null && obj instanceof String) {
                name = (String) obj;
            }
        }
        if (soapObject.hasProperty("name2")) {
            Object obj = soapObject.getProperty("name2");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) obj;
                name2 = primitive.toString();
            } else if (obj != null && obj instanceof String) {
                name2 = (String) obj;
            }
        }
        if (soapObject.hasProperty("renewReceiptDate")) {
            Object obj = soapObject.getProperty("renewReceiptDate");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) obj;
                renewReceiptDate = primitive.toString();
            } else if (obj != null && obj instanceof String) {
                renewReceiptDate = (String) obj;
            }
        }
        if (soapObject.hasProperty("renewReceiptDateSpecified")) {
            Object obj = soapObject.getProperty("renewReceiptDateSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) obj;
                renewReceiptDateSpecified = Boolean.parseBoolean(primitive.toString());
            } else if (obj != null && obj instanceof Boolean) {
                renewReceiptDateSpecified = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("surname")) {
            Object obj = soapObject.getProperty("surname");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) obj;
                surname = primitive.toString();
            } else if (obj != null && obj instanceof String) {
                surname = (String) obj;
            }
        }
        if (soapObject.hasProperty("eMail")) {
            Object obj = soapObject.getProperty("eMail");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) obj;
                eMail = primitive.toString();
            } else if (obj != null && obj instanceof String) {
                eMail = (String) obj;
            }
        }
    }

    /**
     * Indexes match getPropertyInfo case by case, and the primitive fields are returned boxed. An
     * index outside 0 to 12 gives null.
     */
    public Object getProperty(int propertyIndex) {
        switch (propertyIndex) {
            case 0:
                return accessionDate;
            case 1:
                return accessionDateSpecified;
            case 2:
                return cardNo;
            case 3:
                return contactsalesList;
            case 4:
                return discount;
            case 5:
                return discountSpecified;
            case 6:
                return firstName;
            case 7:
                return name;
            case 8:
                return name2;
            case 9:
                return renewReceiptDate;
            case 10:
                return renewReceiptDateSpecified;
            case 11:
                return surname;
            case 12:
                return eMail;
        }
        return null;
    }

    public void setProperty(int index, Object value) {
    }

    /**
     * Must equal the number of cases in getProperty and getPropertyInfo, so that the serializer
     * visits exactly indexes 0 to 12.
     */
    public int getPropertyCount() {
        return 13;
    }

    /**
     * Supplies the element name and type that the serializer uses for each index. These names are
     * the ones the SoapObject constructor reads back. An index outside 0 to 12 leaves info
     * unchanged.
     */
    public void getPropertyInfo(int propertyIndex, Hashtable properties, PropertyInfo info) {
        switch (propertyIndex) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "accessionDate";
                break;
            case 1:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "accessionDateSpecified";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "cardNo";
                break;
            case 3:
                // The nested sales list is declared as a vector, so its items are written as
                // repeated child elements.
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "contactsalesList";
                break;
            case 4:
                // discount uses Double.class rather than a PropertyInfo constant, matching the
                // boxed double that getProperty returns.
                info.type = Double.class;
                info.name = "discount";
                break;
            case 5:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "discountSpecified";
                break;
            case 6:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "firstName";
                break;
            case 7:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "name";
                break;
            case 8:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "name2";
                break;
            case 9:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "renewReceiptDate";
                break;
            case 10:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "renewReceiptDateSpecified";
                break;
            case 11:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "surname";
                break;
            case 12:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "eMail";
                break;
        }
    }

}
