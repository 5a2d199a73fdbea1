/*
 * Holds a card number and a telephone number or e-mail as two public fields.
 */
package com.fenririx.sizeerclub.dataobjects;

public class LoginData {
	public String CardNo;
	public String TelephoneNoOrEmail;
}
