/*
 * Holds itemsByGroupingCodeDTO items in a list that ksoap2 can serialize. It is built from the
 * children of a reply element or extended one element at a time through addSoapObject.
 */
package com.fenririx.sizeerclub.soap;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Serializowalny kontener obiektów
 */
public class VectoritemsByGroupingCodeDTO extends Vector<itemsByGroupingCodeDTO> implements KvmSerializable {
    public VectoritemsByGroupingCodeDTO() {
    }

    /**
     * Wraps each child whose class is exactly SoapObject in order; primitives and nulls are
     * skipped, so the list can be shorter than the child count.
     */
    public VectoritemsByGroupingCodeDTO(SoapObject soapObject) {
        if (soapObject == null)
            return;
        if (soapObject != null) {
            int propertyCount = soapObject.getPropertyCount();
            for (int i = 0; i < propertyCount; i++) {
                Object obj = soapObject.getProperty(i);
                if (obj != null && obj.getClass().equals(SoapObject.class)) {
                    SoapObject item = (SoapObject) soapObject.getProperty(i);
                    add(new itemsByGroupingCodeDTO(item));
                }
            }
        }
    }

    public Object getProperty(int index) {
        return this.get(index);
    }

    public int getPropertyCount() {
        return this.size();
    }

    public void setProperty(int index, Object value) {
    }

    /**
     * The index is ignored; each element shares one name and type.
     */
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        info.name = "itemsByGroupingCodeDTO";
        info.type = itemsByGroupingCodeDTO.class;
    }

    /**
     * A null argument adds nothing.
     */
    public void addSoapObject(SoapObject soapObject) {
        if (soapObject == null)
            return;
        add(new itemsByGroupingCodeDTO(soapObject));
    }
}
