/*
 * Serializable record of one playlist entry: order, author, title, disc, year, cover URL, start
 * time and length.
 */
package com.fenririx.sizeerclub.dataobjects;

import java.io.Serializable;

public class PlaylistItem implements Serializable {
	private int _length;
	private int _order;
	private String _author;
	private String _title;
	private String _disc;
	private String _publication;
	private String _coverUrl;
	private String _startTime;
	
	public int getLength() {
		return _length;
	}
	public void setLenth(int lenth) {
		this._length = lenth;
	}
	public int getOrder() {
		return _order;
	}
	public void setOrder(int order) {
		this._order = order;
	}
	public String getAuthor() {
		return _author;
	}
	public void setAuthor(String author) {
		this._author = author;
	}
	public String getTitle() {
		return _title;
	}
	public void setTitle(String title) {
		this._title = title;
	}
	public String getDisc() {
		return _disc;
	}
	public void setDisc(String disc) {
		this._disc = disc;
	}
	/**
	 * Returns the value stored by setPublication.
	 */
	public String getYear() {
		return _publication;
	}
	public void setPublication(String publication) {
		this._publication = publication;
	}
	public String getCoverUrl() {
		return _coverUrl;
	}
	public void setCoverUrl(String coverUrl) {
		this._coverUrl = coverUrl;
	}
	public String getStartTime() {
		return _startTime;
	}
	/**
	 * Keeps at most the first five characters, so 12:34:56 becomes 12:34; a null argument throws.
	 */
	public void setStartTime(String startTime) {
		if(startTime.length() > 5)
			this._startTime = startTime.substring(0, 5);
		else
			this._startTime = startTime;
	}
	
	/**
	 * Compares only author and title, ignoring case, and not disc, cover or order; a null author
	 * or title on the argument throws.
	 */
	public boolean thisSameSong(PlaylistItem item) {
		if(item.getAuthor().equalsIgnoreCase(this.getAuthor())
				&& item.getTitle().equalsIgnoreCase(this.getTitle()))
			return true;
		
		return false;
	}
}
