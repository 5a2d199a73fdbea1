/*
 * Stores one content entry of a frame through RushORM. It holds its own id, a story id, an update
 * time, a title, a content address, a local counterpart and a state. Frame refers to these objects
 * through its @RushList contents list.
 */
package com.fenririx.sizeerclub.dbmodels;

import co.uk.rushorm.core.RushObject;

import java.util.Date;

public class FrameContent extends RushObject {
	private int _contentId;
	private int _storyId;
	private Date _updateTime;
	private String _title;
	private String _contentAddr;
	private String _contentLocal;
	private int _state;

	public int getContentId() {
		return _contentId;
	}

	public void setContentId(int contentId) {
		this._contentId = contentId;
	}

	public Date getUpdateTime() {
		return _updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this._updateTime = updateTime;
	}

	public String getTitle() {
		return _title;
	}

	public void setTitle(String title) {
		this._title = title;
	}

	public String getContentAddr() {
		return _contentAddr;
	}

	public void setContentAddr(String contentAddr) {
		this._contentAddr = contentAddr;
	}

	public int getState() {
		return _state;
	}

	public void setState(int state) {
		this._state = state;
	}

	public String getContentLocal() {
		return _contentLocal;
	}

	public void setContentLocal(String contentLocal) {
		this._contentLocal = contentLocal;
	}

	public void setStoryId(int storyId) {
		this._storyId = storyId;
	}

	public int getStoryId() {
		return _storyId;
	}
}
