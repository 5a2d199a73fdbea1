/*
 * Stores a story through RushORM: id, title, brand, order, state, validity dates, colours, beacon
 * major and minor strings, an update time, an unlocked flag and an ordered list of Frame children.
 * getFrames never returns null. getOrderedFrames sorts that same list in place.
 */
package com.fenririx.sizeerclub.dbmodels;

import co.uk.rushorm.core.RushObject;
import co.uk.rushorm.core.annotations.RushList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class Story extends RushObject {

	/**
	 * Story type codes are numbered from 0, unlike Frame's constants with the same names.
	 */
	public static final int STATIC_GRAPHIC = 0;
	public static final int GALLERY = 1;
	public static final int GALLERY_TEXT = 2;
	public static final int VIDEO = 3;
	public static final int TEXT = 4;
	public static final int GALLERY_ANIMATION = 5;
	public static final int CLICK_GRAPHIC = 6;

	private int _storyId;
	private String _title;
	private int _brandId;
	private int _order;
	private int _state;
	private Date _dateFrom;
	private Date _dateTo;
	private String _fontColor;
	private String _backgroundColor;
	private String _beaconMajor;
	private String _beaconMinor;
	private Date _updateTime;
	/**
	 * Names Frame as the element class so Rush can store and load the child frames.
	 */
	@RushList(classType = Frame.class)
	private List<Frame> _frames;

	private boolean _unlocked;


	public void setState(int state) {
		this._state = state;
	}

	public int getState() {
		return _state;
	}

	public int getStoryId() {
		return _storyId;
	}

	public void setStoryId(int storyId) {
		_storyId = storyId;
	}

	public int getBrandId() {
		return _brandId;
	}

	public void setBrandId(int brandId) {
		_brandId = brandId;
	}

	public Date getDateFrom() {
		return _dateFrom;
	}

	public void setDateFrom(Date dateFrom) {
		_dateFrom = dateFrom;
	}

	public Date getDateTo() {
		return _dateTo;
	}

	public void setDateTo(Date dateTo) {
		_dateTo = dateTo;
	}

	public String getFontColor() {
		return _fontColor;
	}

	public void setFontColor(String fontColor) {
		_fontColor = fontColor;
	}

	public String getBackgroundColor() {
		return _backgroundColor;
	}

	public void setBackgroundColor(String backroundColor) {
		_backgroundColor = backroundColor;
	}

	public String getBeaconMajor() {
		return _beaconMajor;
	}

	public void setBeaconMajor(String beaconMajor) {
		this._beaconMajor = beaconMajor;
	}

	public String getBeaconMinor() {
		return _beaconMinor;
	}

	public void setBeaconMinor(String beaconMinor) {
		this._beaconMinor = beaconMinor;
	}

	public Date getUpdateTime() {
		return _updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this._updateTime = updateTime;
	}

	/**
	 * Creates and keeps an empty list on first use. The field itself is returned, so changes to
	 * the list change the story.
	 */
	public List<Frame> getFrames() {
		if(null == _frames) {
			_frames = new ArrayList<Frame>();
		}
		
		return _frames;
	}

	public void setFrames(List<Frame> frames) {
		_frames = frames;
	}

	public void setUnlocked(boolean unlocked) {
		this._unlocked = unlocked;
	}

	public boolean getUnlocked() {
		return _unlocked;
	}
	
	public String getTitle() {
		return _title;
	}
	
	public void setTitle(String title) {
		_title = title;
	}
	
	public int getOrder() {
		return _order;
	}
	
	public void setOrder(int order) {
		_order = order;
	}
	
	/**
	 * Requires _frames to be non-null, for example after getFrames or setFrames. It sorts the
	 * stored list in place by ascending order, so orders 3, 1, 2 become 1, 2, 3, and getFrames
	 * then returns them in that order. Equal orders keep their current positions because
	 * Collections.sort is stable.
	 */
	public List<Frame> getOrderedFrames() {
		Collections.sort(_frames, new Comparator<Frame>() {
			@Override
			public int compare(Frame lhs, Frame rhs) {
				int lhsOrder = lhs.getOrder();
				int rhsOrder = rhs.getOrder();
				
				// Explicit comparisons avoid the overflow a subtraction could cause with extreme
				// order values.
				if (lhsOrder > rhsOrder) {
					return 1;
				} else if (lhsOrder < rhsOrder) {
					return -1;
				} else {
					return 0;
				}
			}
		});
		
		return _frames;
	}
	
	@Override
	public String toString() {
		// A story with id 7 and title Summer prints as "7 - Summer".
		return String.valueOf(_storyId) + " - " + _title;
	}
}
