/*
 * Public-field holder for a card owner's number, two names, phone, e-mail, renewal date and
 * discount.
 */
package com.fenririx.sizeerclub.dataobjects;

public class CardOwner {
	public String cardNo;
	public String name;
	public String name2;
	public String telephoneNo;
	public String renewDate;
	public String eMail;
	public double discount;
	public boolean discountSpecified;
}
