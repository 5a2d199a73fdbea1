/*
 * Stores a dated sale-history description through RushORM. A constructor takes the date either as
 * a Date or as text.
 */
package com.fenririx.sizeerclub.dbmodels;

import co.uk.rushorm.core.RushObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SaleHistoryItem extends RushObject {

	public Date date;
	public String description;
	
	public SaleHistoryItem() { }
	
	public SaleHistoryItem(Date date, String description) {
		this.date = date;
		this.description = description;
	}
	
	public SaleHistoryItem(String date, String description) {
		this.date = convertDateFromString(date);
		this.description = description;
	}
	
	/**
	 * Parses only the first ten characters as yyyy-MM-dd, so any time part is dropped. A shorter
	 * string throws, and text that does not parse prints a stack trace and gives a null date.
	 */
	private Date convertDateFromString(String dateString) {
		String trimmedDate= dateString.substring(0, 10);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); 
		Date sdfDate = null;
		try {
			sdfDate = sdf.parse(trimmedDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return sdfDate;
	}
}
