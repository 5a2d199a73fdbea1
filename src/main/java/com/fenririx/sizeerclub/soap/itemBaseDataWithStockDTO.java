/*
 * Builds an item answer from a ksoap2 SoapObject: the item child becomes an itemsSimpleDTO, the
 * two prices are parsed to double, and each child with a list name is appended to the matching
 * list. The lists are created before the null check, so they exist even for a null or empty
 * answer. getProperty and getPropertyInfo share the index order 0 to 5 (item, two lists, two
 * prices, last list), and getPropertyCount reports 6.
 */
package com.fenririx.sizeerclub.soap;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Answer of getStockQuantityItemInLocationWithCard: the item, its prices and three lists. The lists
 * are never null; each child named like a list field is one element of it.
 */
public class itemBaseDataWithStockDTO implements KvmSerializable {

    public itemsSimpleDTO item;
    public VectoritemStockQtyInLocationDTO itemStockQtyOnLocationList;
    public VectoritemsByGroupingCodeDTO itemsByGroupingCodeList;
    public double price;
    public double priceWithCardDiscount;
    public VectorsimilarItemsOnStockDTO similarItemsOnStockList;

    public itemBaseDataWithStockDTO(SoapObject soapObject) {
        itemStockQtyOnLocationList = new VectoritemStockQtyInLocationDTO();
        itemsByGroupingCodeList = new VectoritemsByGroupingCodeDTO();
        similarItemsOnStockList = new VectorsimilarItemsOnStockDTO();
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("item")) {
            Object obj = soapObject.getProperty("item");
            // item is filled only when the child is exactly a SoapObject; any other child leaves
            // it null, so readers must check item for null.
            if (obj != null && obj.getClass().equals(SoapObject.class)) {
                item = new itemsSimpleDTO((SoapObject) obj);
            }
        }
        // Repeated elements share one name, and a lookup by name returns a single child, so this
        // loop scans every child by index instead. The one PropertyInfo is reused, and each
        // getPropertyInfo call overwrites its name. Elements keep document order: the children
        // item, list, list, price give two list entries.
        int propertyCount_itemStockQtyOnLocationList = soapObject.getPropertyCount();
        PropertyInfo info_itemStockQtyOnLocationList = new PropertyInfo();
        for (int i = 0; i < propertyCount_itemStockQtyOnLocationList; i++) {
            soapObject.getPropertyInfo(i, info_itemStockQtyOnLocationList);
            if (info_itemStockQtyOnLocationList.name.equals("itemStockQtyOnLocationList")) {
                // The cast assumes that each child with this name is a SoapObject; a primitive
                // under the same name would throw ClassCastException.
                itemStockQtyOnLocationList.addSoapObject((SoapObject) soapObject.getProperty(i));
            }
        }
        // Each list gets its own full pass over the children, so the three passes are independent
        // and their order does not change the result.
        int propertyCount_itemsByGroupingCodeList = soapObject.getPropertyCount();
        PropertyInfo info_itemsByGroupingCodeList = new PropertyInfo();
        for (int i = 0; i < propertyCount_itemsByGroupingCodeList; i++) {
            soapObject.getPropertyInfo(i, info_itemsByGroupingCodeList);
            if (info_itemsByGroupingCodeList.name.equals("itemsByGroupingCodeList")) {
                itemsByGroupingCodeList.addSoapObject((SoapObject) soapObject.getProperty(i));
            }
        }
        if (soapObject.hasProperty("price")) {
            Object obj = soapObject.getProperty("price");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) obj;
                // Parses the element text, so "149.99" gives 149.99. Text that is not a number
                // throws NumberFormatException out of the constructor, and an absent child leaves
                // 0.0.
                price = Double.parseDouble(primitive.toString());
            } else if (obj != null && obj instanceof Number) {
                price = ((Number) obj).doubleValue();
            }
        }
        if (soapObject.hasProperty("priceWithCardDiscount")) {
            Object obj = soapObject.getProperty("priceWithCardDiscount");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) obj;
                priceWithCardDiscount = Double.parseDouble(primitive.toString());
            } else if (obj != null && obj instanceof Number) {
                priceWithCardDiscount = ((Number) obj).doubleValue();
            }
        }
        int propertyCount_similarItemsOnStockList = soapObject.getPropertyCount();
        PropertyInfo info_similarItemsOnStockList = new PropertyInfo();
        for (int i = 0; i < propertyCount_similarItemsOnStockList; i++) {
            soapObject.getPropertyInfo(i, info_similarItemsOnStockList);
            if (info_similarItemsOnStockList.name.equals("similarItemsOnStockList")) {
                similarItemsOnStockList.addSoapObject((SoapObject) soapObject.getProperty(i));
            }
        }
    }

    public Object getProperty(int propertyIndex) {
        switch (propertyIndex) {
            case 0:
                return item;
            case 1:
                return itemStockQtyOnLocationList;
            case 2:
                return itemsByGroupingCodeList;
            case 3:
                // The double is boxed to a Double here, which matches the Double.class type that
                // getPropertyInfo reports for this index.
                return price;
            case 4:
                return priceWithCardDiscount;
            case 5:
                return similarItemsOnStockList;
        }
        return null;
    }

    public void setProperty(int index, Object value) {
    }

    public int getPropertyCount() {
        return 6;
    }

    public void getPropertyInfo(int propertyIndex, Hashtable properties, PropertyInfo info) {
        switch (propertyIndex) {
            case 0:
                info.type = itemsSimpleDTO.class;
                info.name = "item";
                break;
            case 1:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "itemStockQtyOnLocationList";
                break;
            case 2:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "itemsByGroupingCodeList";
                break;
            case 3:
                info.type = Double.class;
                info.name = "price";
                break;
            case 4:
                info.type = Double.class;
                info.name = "priceWithCardDiscount";
                break;
            case 5:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "similarItemsOnStockList";
                break;
        }
    }

}
