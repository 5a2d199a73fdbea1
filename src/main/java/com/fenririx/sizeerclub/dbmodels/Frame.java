/*
 * Stores one frame of a story through RushORM: an id, a display order, a type code, a destination
 * URL, two update times, colours, a state and a list of FrameContent children. Width and height
 * are plain public fields. Rush persists the private fields, and the annotations adjust what it
 * stores.
 */
package com.fenririx.sizeerclub.dbmodels;

import co.uk.rushorm.core.RushObject;
import co.uk.rushorm.core.annotations.RushIgnore;
import co.uk.rushorm.core.annotations.RushList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Frame extends RushObject {
	
	/**
	 * Values for _frameType. They differ from Story's constants with the same names:
	 * STATIC_GRAPHIC is 2 here and 0 in Story.
	 */
	public static final int COMMING_SOON = 1;
	public static final int STATIC_GRAPHIC = 2;
	public static final int GALLERY = 3;
	public static final int GALLERY_TEXT = 4;
	public static final int TEXT = 6;
	public static final int VIDEO = 7;
	public static final int PROMO_GRAPH = 8;
	public static final int MAIN_MENU_GRAPH = 9;
	public static final int WWW_STORY = 10;

	private int _frameId;
	@RushIgnore
	public boolean dummy = false;
	private int _order;
	private int _frameType;
	private String _destUrl;
	private Date _frameUpdateTime;
	private Date _frameContentUpdateTime;
	private String _fontColor;
	private String _backgroundColor;

	private int _state;

	public int width;
	public int height;

	@RushList(classType = FrameContent.class)
	private List<FrameContent> _contents = new ArrayList<FrameContent>();

	public int getFrameId() {
		return _frameId;
	}

	public void setFrameId(int frameId) {
		this._frameId = frameId;
	}

	public Date getFrameUpdateTime() {
		return _frameUpdateTime;
	}

	public void setFrameUpdateTime(Date frameUpdateTime) {
		this._frameUpdateTime = frameUpdateTime;
	}

	public Date getFrameContentUpdateTime() {
		return _frameContentUpdateTime;
	}

	public void setFrameContentUpdateTime(Date frameContentUpdateTime) {
		this._frameContentUpdateTime = frameContentUpdateTime;
	}

	public int getOrder() {
		return _order;
	}

	public void setOrder(int order) {
		this._order = order;
	}

	public int getFrameType() {
		return _frameType;
	}

	public void setFrameType(int frameType) {
		this._frameType = frameType;
	}

	public String getDestUrl() {
		return _destUrl;
	}

	public void setDestUrl(String destUrl) {
		this._destUrl = destUrl;
	}

	public int getState() {
		return _state;
	}

	public void setState(int frameState) {
		this._state = frameState;
	}

	public List<FrameContent> getContents() {
		return _contents;
	}

	public void setContents(List<FrameContent> contents) {
		this._contents = contents;
	}

	public String getFontColor() {
		return _fontColor;
	}

	public void setFontColor(String fontColor) {
		this._fontColor = fontColor;
	}

	public String getBackgroundColor() {
		return _backgroundColor;
	}

	public void setBackgroundColor(String backgroundColor) {
		this._backgroundColor = backgroundColor;
	}

}
