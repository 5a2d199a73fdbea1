/*
 * Converts one item record from a ksoap2 SoapObject into public fields, and exposes those fields
 * back to the ksoap2 serializer. The SoapObject constructor looks up each child element by its
 * exact name and turns its text into a String, a boolean or an int. The KvmSerializable methods
 * then publish the same 28 fields under fixed indexes 0 to 27, each with a name and a type. Those
 * indexes must agree across getProperty and getPropertyInfo, and getPropertyCount must equal the
 * number of cases. Each *Specified flag is an ordinary boolean that is read and written like any
 * other field, and nothing here ties it to its partner field.
 */
package com.fenririx.sizeerclub.soap;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Adding a field takes five matching edits: the field itself, a block in the SoapObject
 * constructor, a case in getProperty, a case in getPropertyInfo at the same index, and a higher
 * count in getPropertyCount.
 */
public class itemsSimpleDTO implements KvmSerializable {
	
	public String	baseColorCode;
	public String	baseUnitofMeasure;
	/**
	 * This stays false when the element is absent, and also when its text is anything other than
	 * "true" in any letter case.
	 */
	public boolean	blocked;
	/**
	 * This is read from its own element only and is never derived from blocked, so a response that
	 * sends blocked without this flag leaves it false.
	 */
	public boolean	blockedSpecified;
	public String	brandCode;
	public boolean	carryOver;
	public boolean	carryOverSpecified;
	public String	definition1;
	public String	definition2;
	public String	definition3;
	public String	description;
	public String	groupingCode;
	public String	itemCategoryCode;
	public String	itemGender;
	public String	itemNo;
	/**
	 * This is kept as the raw element text. No date parsing happens here, so whatever format the
	 * service sends is stored unchanged.
	 */
	public String	lastDateModified;
	public boolean	lastDateModifiedSpecified;
	public boolean	notActive;
	public String	period;
	public String	productCharacter;
	public String	productGroupCode;
	public String	salonsCodeGM;
	public String	seasonCode;
	public String	seasonality;
	public String	sportCategoryCode;
	/**
	 * This stays 0 when the element is absent, so a missing rate and a real zero look the same.
	 */
	public int		taxRate;
	public String	vendorItemNo;
	public String	vendorsCollectionCode;
	
	/**
	 * This leaves every String null, every boolean false and taxRate 0. Because setProperty
	 * ignores its input, an object built this way can only be filled by assigning the public
	 * fields directly.
	 */
	public itemsSimpleDTO() {
	}
	
	/**
	 * Each field is read only when root has a child of that exact name. Absent children, null
	 * values and values of any other type leave the field at its default. A child holding a nested
	 * SoapObject matches neither branch and is skipped without error.
	 */
	public itemsSimpleDTO(SoapObject root) {
		Object property;
		// A null root gives the same empty object as the no-arg constructor, not an exception.
		if (root == null) {
			return;
		}
		if (root.hasProperty("baseColorCode")) {
			property = root.getProperty("baseColorCode");
			// The check uses an exact class match, not instanceof, so a subclass of SoapPrimitive
			// skips this branch. It also fails the String test below, which leaves the field
			// unset. A SoapPrimitive's toString gives the element's text.
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive =(SoapPrimitive) property;
				this.baseColorCode = primitive.toString();
			}else if (property != null && property instanceof String) {
				this.baseColorCode = (String) property;
			}
		}
		if (root.hasProperty("baseUnitofMeasure")) {
			property = root.getProperty("baseUnitofMeasure");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive =(SoapPrimitive) property;
				this.baseUnitofMeasure = primitive.toString();
			}else if (property != null && property instanceof String) {
				this.baseUnitofMeasure = (String) property;
			}
		}
		if (root.hasProperty("blocked")) {
			property = root.getProperty("blocked");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive =(SoapPrimitive) property;
				// Boolean.parseBoolean returns true only for "true", ignoring case. So "TRUE"
				// gives true, while "1", "yes", "false" and an empty text all give false without
				// throwing.
				this.blocked = Boolean.parseBoolean(primitive.toString());
			}else if (property != null && property instanceof Boolean) {
				this.blocked = (Boolean) property;
			}
		}
		if (root.hasProperty("blockedSpecified")) {
			property = root.getProperty("blockedSpecified");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive =(SoapPrimitive) property;
				// The same text-to-boolean rule applies here, so a flag sent as "1" reads as
				// false.
				this.blockedSpecified = Boolean.parseBoolean(primitive.toString());
			}else if (property != null && property instanceof Boolean) {
				this.blockedSpecified = (Boolean) property;
			}
		}
		if (root.hasProperty("brandCode")) {
			property = root.getProperty("brandCode");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive =(SoapPrimitive) property;
				this.brandCode = primitive.toString();
			}else if (property != null && property instanceof String) {
				this.brandCode = (String) property;
			}
		}
		if (root.hasProperty("carryOver")) {
			property = root.getProperty("carryOver");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive =(SoapPrimitive) property;
				// This uses the same parseBoolean rule as blocked, so only "true" in any case sets
				// carryOver.
				this.carryOver = Boolean.parseBoolean(primitive.toString());
			}else if (property != null && property instanceof Boolean) {
				this.carryOver = (Boolean) property;
			}
		}
		if (root.hasProperty("carryOverSpecified")) {
			property = root.getProperty("carryOverSpecified");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive =(SoapPrimitive) property;
				this.carryOverSpecified = Boolean.parseBoolean(primitive.toString());
			}else if (property != null && property instanceof Boolean) {
				this.carryOverSpecified = (Boolean) property;
			}
		}
		if (root.hasProperty("definition1")) {
			property = root.getProperty("definition1");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive =(SoapPrimitive) property;
				this.definition1 = primitive.toString();
			}else if (property != null && property instanceof String) {
				this.definition1 = (String) property;
			}
		}
		if (root.hasProperty("definition2")) {
			property = root.getProperty("definition2");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive =(SoapPrimitive) property;
				this.definition2 = primitive.toString();
			}else if (property != null && property instanceof String) {
				this.definition2 = (String) property;
			}
		}
		if (root.hasProperty("definition3")) {
			property = root.getProperty("definition3");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive =(SoapPrimitive) property;
				this.definition3 = primitive.toString();
			}else if (property != null && property instanceof String) {
				this.definition3 = (String) property;
			}
		}
		if (root.hasProperty("description")) {
			property = root.getProperty("description");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive =(SoapPrimitive) property;
				this.description = primitive.toString();
			}else if (property != null && property instanceof String) {
				this.description = (String) property;
			}
		}
		if (root.hasProperty("groupingCode")) {
			property = root.getProperty("groupingCode");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive =(SoapPrimitive) property;
				this.groupingCode = primitive.toString();
			}else if (property != null && property instanceof String) {
				this.groupingCode = (String) property;
			}
		}
		if (root.hasProperty("itemCategoryCode")) {
			property = root.getProperty("itemCategoryCode");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive =(SoapPrimitive) property;
				this.itemCategoryCode = primitive.toString();
			}else if (property != null && property instanceof String) {
				this.itemCategoryCode = (String) property;
			}
		}
		if (root.hasProperty("itemGender")) {
			property = root.getProperty("itemGender");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive =(SoapPrimitive) property;
				this.itemGender = primitive.toString();
			}else if (property != null && property instanceof String) {
				this.itemGender = (String) property;
			}
		}
		if (root.hasProperty("itemNo")) {
			property = root.getProperty("itemNo");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive =(SoapPrimitive) property;
				this.itemNo = primitive.toString();
			}else if (property != null && property instanceof String) {
				this.itemNo = (String) property;
			}
		}
		if (root.hasProperty("lastDateModified")) {
			property = root.getProperty("lastDateModified");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive =(SoapPrimitive) property;
				// The timestamp text is stored unchanged, for example "2020-01-31T10:00:00" stays
				// exactly that string.
				this.lastDateModified = primitive.toString();
			}else if (property != null && property instanceof String) {
				this.lastDateModified = (String) property;
			}
		}
		if (root.hasProperty("lastDateModifiedSpecified")) {
			property = root.getProperty("lastDateModifiedSpecified");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive =(SoapPrimitive) property;
				// This is a separate flag element that is parsed like the other booleans. It is
				// not set just because lastDateModified was present.
				this.lastDateModifiedSpecified = Boolean.parseBoolean(primitive.toString());
			}else if (property != null && property instanceof Boolean) {
				this.lastDateModifiedSpecified = (Boolean) property;
			}
		}
		if (root.hasProperty("notActive")) {
			property = root.getProperty("notActive");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive =(SoapPrimitive) property;
				// Here only the text "true" marks the item as not active. Any other text leaves
				// notActive false.
				this.notActive = Boolean.parseBoolean(primitive.toString());
			}else if (property != null && property instanceof Boolean) {
				this.notActive = (Boolean) property;
			}
		}
		if (root.hasProperty("period")) {
			property = root.getProperty("period");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive =(SoapPrimitive) property;
				this.period = primitive.toString();
			}else if (property != null && property instanceof String) {
				this.period = (String) property;
			}
		}
		if (root.hasProperty("productCharacter")) {
			property = root.getProperty("productCharacter");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive =(SoapPrimitive) property;
				this.productCharacter = primitive.toString();
			}else if (property != null && property instanceof String) {
				this.productCharacter = (String) property;
			}
		}
		if (root.hasProperty("productGroupCode")) {
			property = root.getProperty("productGroupCode");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive =(SoapPrimitive) property;
				this.productGroupCode = primitive.toString();
			}else if (property != null && property instanceof String) {
				this.productGroupCode = (String) property;
			}
		}
		if (root.hasProperty("salonsCodeGM")) {
			property = root.getProperty("salonsCodeGM");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive =(SoapPrimitive) property;
				this.salonsCodeGM = primitive.toString();
			}else if (property != null && property instanceof String) {
				this.salonsCodeGM = (String) property;
			}
		}
		if (root.hasProperty("seasonCode")) {
			property = root.getProperty("seasonCode");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive =(SoapPrimitive) property;
				this.seasonCode = primitive.toString();
			}else if (property != null && property instanceof String) {
				this.seasonCode = (String) property;
			}
		}
		if (root.hasProperty("seasonality")) {
			property = root.getProperty("seasonality");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive =(SoapPrimitive) property;
				this.seasonality = primitive.toString();
			}else if (property != null && property instanceof String) {
				this.seasonality = (String) property;
			}
		}
		if (root.hasProperty("sportCategoryCode")) {
			property = root.getProperty("sportCategoryCode");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive =(SoapPrimitive) property;
				this.sportCategoryCode = primitive.toString();
			}else if (property != null && property instanceof String) {
				this.sportCategoryCode = (String) property;
			}
		}
		if (root.hasProperty("taxRate")) {
			property = root.getProperty("taxRate");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive =(SoapPrimitive) property;
				// Integer.parseInt accepts only whole-number text: "23" gives 23, while "23.0",
				// "23%" or "" throw NumberFormatException. That exception escapes the constructor,
				// so no object is returned, even though earlier fields were already set.
				this.taxRate = Integer.parseInt(primitive.toString());
			}else if (property != null && property instanceof Number) {
				this.taxRate = (Integer) property;
			}
		}
		if (root.hasProperty("vendorItemNo")) {
			property = root.getProperty("vendorItemNo");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive =(SoapPrimitive) property;
				this.vendorItemNo = primitive.toString();
			}else if (property != null && property instanceof String) {
				this.vendorItemNo = (String) property;
			}
		}
		if (root.hasProperty("vendorsCollectionCode")) {
			property = root.getProperty("vendorsCollectionCode");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive =(SoapPrimitive) property;
				this.vendorsCollectionCode = primitive.toString();
			}else if (property != null && property instanceof String) {
				this.vendorsCollectionCode = (String) property;
			}
		}
	}
	/**
	 * This returns the field value stored at each index that getPropertyInfo names. The boolean
	 * fields and taxRate come back boxed as Boolean and Integer, and String fields may be null
	 * when the element was never received.
	 */
	@Override
	public Object getProperty(int propertyIndex) {
		switch(propertyIndex){
		case 0:
			return this.baseColorCode;
		case 1:
			return this.baseUnitofMeasure;
		case 2:
			// The primitive boolean is autoboxed here. A value that was never read comes out as
			// Boolean.FALSE rather than null.
			return this.blocked;
		case 3:
			return this.blockedSpecified;
		case 4:
			return this.brandCode;
		case 5:
			return this.carryOver;
		case 6:
			return this.carryOverSpecified;
		case 7:
			return this.definition1;
		case 8:
			return this.definition2;
		case 9:
			return this.definition3;
		case 10:
			return this.description;
		case 11:
			return this.groupingCode;
		case 12:
			return this.itemCategoryCode;
		case 13:
			return this.itemGender;
		case 14:
			return this.itemNo;
		case 15:
			return this.lastDateModified;
		case 16:
			return this.lastDateModifiedSpecified;
		case 17:
			return this.notActive;
		case 18:
			return this.period;
		case 19:
			return this.productCharacter;
		case 20:
			return this.productGroupCode;
		case 21:
			return this.salonsCodeGM;
		case 22:
			return this.seasonCode;
		case 23:
			return this.seasonality;
		case 24:
			return this.sportCategoryCode;
		case 25:
			// taxRate is autoboxed to an Integer, so an unread rate is written as 0, not left out.
			return this.taxRate;
		case 26:
			return this.vendorItemNo;
		case 27:
			return this.vendorsCollectionCode;
		}
		// Any index outside 0 to 27, including a negative one, returns null rather than throwing.
		return null;
	}

	/**
	 * This must equal the highest case index plus one, here 27 plus 1 equals 28. The serializer
	 * asks for indexes 0 to count minus 1, so a smaller number would drop trailing fields such as
	 * vendorsCollectionCode.
	 */
	@Override
	public int getPropertyCount() {
		return 28;
	}

	/**
	 * This fills in the element name and the type that the serializer uses for the value returned
	 * by getProperty at the same index. The properties table is never read. An index outside 0 to
	 * 27 leaves info exactly as the caller passed it.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
			switch (index) {
			case 0:
				// String fields are declared as STRING_CLASS, so a null value still has a declared
				// string type.
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "baseColorCode";
				break;
			case 1:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "baseUnitofMeasure";
				break;
			case 2:
				// BOOLEAN_CLASS matches the Boolean that getProperty returns for index 2.
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "blocked";
				break;
			case 3:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "blockedSpecified";
				break;
			case 4:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "brandCode";
				break;
			case 5:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "carryOver";
				break;
			case 6:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "carryOverSpecified";
				break;
			case 7:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "definition1";
				break;
			case 8:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "definition2";
				break;
			case 9:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "definition3";
				break;
			case 10:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "description";
				break;
			case 11:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "groupingCode";
				break;
			case 12:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "itemCategoryCode";
				break;
			case 13:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "itemGender";
				break;
			case 14:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "itemNo";
				break;
			case 15:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "lastDateModified";
				break;
			case 16:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "lastDateModifiedSpecified";
				break;
			case 17:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "notActive";
				break;
			case 18:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "period";
				break;
			case 19:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "productCharacter";
				break;
			case 20:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "productGroupCode";
				break;
			case 21:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "salonsCodeGM";
				break;
			case 22:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "seasonCode";
				break;
			case 23:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "seasonality";
				break;
			case 24:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "sportCategoryCode";
				break;
			case 25:
				// INTEGER_CLASS matches the Integer that getProperty returns for taxRate at index
				// 25.
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "taxRate";
				break;
			case 26:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "vendorItemNo";
				break;
			case 27:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "vendorsCollectionCode";
				break;
			}
	}

	/**
	 * A serializer that creates this type through the no-arg constructor and then calls
	 * setProperty gets an object whose fields all keep their defaults.
	 */
	@Override
	public void setProperty(int index, Object value) {
		// Values are only filled in by the SoapObject constructor.
	}

}
