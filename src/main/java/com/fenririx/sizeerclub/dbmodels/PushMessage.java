/*
 * Stores one push message through RushORM. It holds a uuid, a message id, incoming and outgoing
 * text, personal incoming and outgoing text and a starting date. Every accessor keeps the field's
 * underscore, as in get_uuid and set_uuid.
 */
package com.fenririx.sizeerclub.dbmodels;

import co.uk.rushorm.core.RushObject;

import java.util.Date;

public class PushMessage extends RushObject {

	private String _uuid;
	private String _messageId;
	private String _messageIn;
	private String _messageOut;
	private String _personalMessageIn;
	private String _personalMessageOut;
	private Date _dateFrom;
	
	

	public String get_uuid() {
		return _uuid;
	}



	public void set_uuid(String _uuid) {
		this._uuid = _uuid;
	}



	public String get_messageId() {
		return _messageId;
	}



	public void set_messageId(String _messageId) {
		this._messageId = _messageId;
	}



	public String get_messageIn() {
		return _messageIn;
	}



	public void set_messageIn(String _messageIn) {
		this._messageIn = _messageIn;
	}



	public String get_messageOut() {
		return _messageOut;
	}



	public void set_messageOut(String _messageOut) {
		this._messageOut = _messageOut;
	}



	public String get_personalMessageIn() {
		return _personalMessageIn;
	}



	public void set_personalMessageIn(String _personalMessageIn) {
		this._personalMessageIn = _personalMessageIn;
	}



	public String get_personalMessageOut() {
		return _personalMessageOut;
	}



	public void set_personalMessageOut(String _personalMessageOut) {
		this._personalMessageOut = _personalMessageOut;
	}



	public Date get_dateFrom() {
		return _dateFrom;
	}



	public void set_dateFrom(Date _dateFrom) {
		this._dateFrom = _dateFrom;
	}


	/**
	 * All fields start null and are filled through the setters.
	 */
	public PushMessage() {}	
}
