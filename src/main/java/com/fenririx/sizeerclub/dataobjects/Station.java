/*
 * Describes a station: an id kept as a string, a name, stream URLs, a similarity value and
 * now-playing artist and song text, which start as empty strings.
 */
package com.fenririx.sizeerclub.dataobjects;

public class Station {
	private String _id;
	private String _name;
	private String _mp3Url;
	private String _aacUrl;
	private String _similary;
	private String _logoName;
	private String _nowPlayArtist = "";
	private String _nowPlaySong = "";
	
	/**
	 * Chains to the no-argument constructor so that the URL fields start as empty strings.
	 */
	public Station(String id, String name) {
		this();
		_id = id;
		_name = name;
	}
	
	/**
	 * Leaves _id and _name null.
	 */
	public Station() {
		_mp3Url = _aacUrl = _similary = _logoName = "";
	}

	@Override
	public String toString() {
		// Returns only the name, so an object built with the no-argument constructor prints as
		// null.
		return _name;
	}
	
	public String getId() {
		return _id;
	}
	
	/**
	 * Parses the string id; a null or non-numeric id throws NumberFormatException.
	 */
	public int getIntId() {
		return Integer.valueOf(_id);
	}
	
	public String getName() {
		return _name;
	}
	
	public void setId(int id) {
		_id = Integer.toString(id);
	}
	
	public void setName(String name) {
		_name = name;
	}
	
	public void setMp3Url(String url) {
		_mp3Url = url;
	}
	
	public String getMp3Url() {
		return _mp3Url;
	}
	
	public void setAacUrl(String url) {
		_aacUrl = url;
	}
	
	public String getAacUrl() {
		return _aacUrl;
	}
	
	public void setSimilary(String similary) {
		_similary = similary;
	}
	
	public String getSimilary() {
		return _similary;
	}
	public String getNowPlayArtist() {
		return _nowPlayArtist;
	}
	public void setNowPlayArtist(String artist) {
		this._nowPlayArtist = artist;
	}
	public String getNowPlaySong() {
		return _nowPlaySong;
	}
	public void setNowPlaySong(String song) {
		this._nowPlaySong = song;
	}
}
