/*
 * Stores a shop's code and name through RushORM.
 */
package com.fenririx.sizeerclub.dbmodels;

import co.uk.rushorm.core.RushObject;

public class Shop extends RushObject {
	private String _name;
	private String _code;
	public String get_name() {
		return _name;
	}
	public void set_name(String _name) {
		this._name = _name;
	}
	public String get_code() {
		return _code;
	}
	public void set_code(String _code) {
		this._code = _code;
	}
	public Shop() {}
	
	/**
	 * The arguments come in the order code, then name.
	 */
	public Shop(String code, String  name) {
		this._code = code;
		this._name = name;
	}
}
