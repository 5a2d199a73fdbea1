/*
 * Keeps a station's playlist as a Vector of PlaylistItem and refreshes it from an XML feed fetched
 * for the station id. updatePlaylist parses the feed into _temporaryPlaylist with the inner SAX
 * handler and keeps only orders -2 through 10. It copies that list into this one only when it is
 * non-empty, then returns _nextCheck. The item with order 0 is the current song. Its cover URL
 * starts an asynchronous ImageLoader request with this object as listener, and the bitmap is
 * stored in _currentCover before ICoverLoaded is called.
 */
package com.fenririx.sizeerclub.dataobjects;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.fenririx.sizeerclub.core.SizeerClubApplication;
import com.fenririx.sizeerclub.helpers.InternetHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tellybug.talent.poland.R;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Playlist extends Vector<PlaylistItem> implements Serializable, ImageLoadingListener {
	private Station _station;
	private Bitmap _currentCover;
	private int _nextCheck;
	private int _prevNextCheck;
	/**
	 * Parse target; between calls it still holds the previous parse, which updatePlaylist reads as
	 * the old current song.
	 */
	private List<PlaylistItem> _temporaryPlaylist;
	private PlaylistItem _prevCurrent;
	/**
	 * URL last handed to ImageLoader, after the size swap, or empty while the default cover is
	 * set; updateCover compares it with the current item's URL.
	 */
	private String _lastCover;
	private ICoverLoaded _coverLoadedInterface;
	
	public interface ICoverLoaded {
		void onCoverLoaded();
	}
	
	public void setOnCoverLoadedInterface(ICoverLoaded interfaceImpl) {
		_coverLoadedInterface = interfaceImpl;
	}
	
	public void setCurrentCover(Bitmap picture) {
		_currentCover = picture;
	}
	
	
	public Playlist(Station station) {
		_station = station;
		_temporaryPlaylist = new ArrayList<PlaylistItem>();
		setDefaultCover();
	}
	
	public Station getStation() {
		return _station;
	}
	
	public void setStation(Station station) {
		_station = station;
	}
	
	public Bitmap getCurrentCover() {
		return _currentCover;
	}
	
	
	/**
	 * Example: an uptime of 60 gives 50; if the order-0 song has the same author and title as in
	 * the previous parse and the previous value was non-zero, 50 is lowered to 20.
	 */
	public int updatePlaylist() {
		String xmlPlaylist = InternetHelper.downloadTextFile(String.format("http://www.rmfon.pl/stacje/playlista_%s.xml.txt", _station.getId()));
		// A failed download leaves the items and cover untouched and returns 15.
		if(null == xmlPlaylist) {
			_nextCheck = 15;
			return _nextCheck;
		}
		
		_prevNextCheck = _nextCheck; 
		// Must run before parseXml clears _temporaryPlaylist, because at this point it still holds
		// the previous feed's items.
		_prevCurrent = getNowFromList(_temporaryPlaylist);
		
		parseXml(xmlPlaylist);
		
		controlCount(_temporaryPlaylist);
		
		// An unchanged song cuts any value above 15 down to 20; values of 15 or less are kept.
		if(null != _prevCurrent 
				&& _prevNextCheck != 0 
				&& null != getNowFromList(_temporaryPlaylist) 
				&& _prevCurrent.thisSameSong(getNowFromList(_temporaryPlaylist))
				&& _nextCheck > 15) {
			_nextCheck = 20;
		}
		
		// An empty parse keeps the items already shown and skips the cover update.
		if(_temporaryPlaylist.size() > 0) {
			this.clear();
			this.addAll(_temporaryPlaylist);
			updateCover();
		}
		
		return _nextCheck;
	}
	
	private void controlCount(List<PlaylistItem> playlist) {
		PlaylistItem item;
		// Walks backwards so that removing index i does not shift items not yet visited.
		for(int i = playlist.size() - 1; i >= 0; i--) {
			item = playlist.get(i);
			// Keeps orders -2 through 10 inclusive, so 11 and -3 are dropped.
			if(item.getOrder() > 10 || item.getOrder() < -2) {
				playlist.remove(i);
			}
		}
	}
	
	
	/**
	 * Relies on _lastCover being non-null, which the constructor's call to setDefaultCover
	 * ensures.
	 */
	private void updateCover() {
		PlaylistItem lastPlayed = getNow();
		if (null == lastPlayed) {
			return;
		}
		if (false == _lastCover.equalsIgnoreCase(lastPlayed.getCoverUrl())) {
			if (true == lastPlayed.getCoverUrl().trim().equalsIgnoreCase("")) {
				setDefaultCover();
			} else {
				loadCover(lastPlayed.getCoverUrl());
			}
		}
	}
	
	private void loadCover(String url) {
		try {
			ImageLoader imgLoader = ImageLoader.getInstance();
 			// Asks for the larger size by text substitution: a name ending 100_100.jpg becomes
 			// 200_200.jpg, and URLs without that text pass through unchanged.
 			String largeUrl = url.replaceAll("100_100", "200_200");
			// Returns at once; the bitmap arrives later through onLoadingComplete or
			// onLoadingFailed on this object.
			imgLoader.loadImage(largeUrl, this);
			_lastCover = largeUrl;
		} catch (Exception e) {
			setDefaultCover();
		}
	}
	
	private void setDefaultCover() {
		_currentCover = BitmapFactory.decodeResource(SizeerClubApplication.getContext().getResources(), R.drawable.no_cd);
		// An empty value makes the next non-blank cover URL count as different, which starts a
		// load.
		_lastCover = "";
	}
	
	
	public PlaylistItem getNow() {
		try {
			for(PlaylistItem current : this) {
				if(0 == current.getOrder()) {
					return current;
				}
			}
		} catch(Exception ex) {
			
		}
		
		return null;
	}
	
	private PlaylistItem getNowFromList(List<PlaylistItem> list) {
		try {
			for(PlaylistItem current : list) {
				if(0 == current.getOrder()) {
					return current;
				}
			}
		} catch(Exception ex) {
			
		}
		
		return null;
	}
	
	/**
	 * A parse error empties _temporaryPlaylist, so a feed that fails part way keeps the shown items.
	 */
	private void parseXml(String xml) {
		_temporaryPlaylist.clear();
		
		ByteArrayInputStream bis = null;
		try {
			bis = new ByteArrayInputStream(xml.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		                        
	    SAXParserFactory factory = SAXParserFactory.newInstance();
	    // Namespace awareness makes SAX fill localName, which the handler matches on; without it
	    // localName can be empty.
	    factory.setNamespaceAware(true);
	    SAXParser parser;
	    try {
	        parser = factory.newSAXParser();

	        // A missing or non-numeric order attribute, or non-numeric lenght or uptime text,
	        // throws here and ends the whole parse.
	        parser.parse(bis, new XmlHandler());
	    } catch (Exception e) {
	        _temporaryPlaylist.clear();
	    }
	}
	
	
	
	private class XmlHandler extends DefaultHandler {
		private PlaylistItem _item;
		private StringBuilder _builder;

		// External entities are never fetched; they resolve to empty content.
		@Override
		public InputSource resolveEntity(String publicId, String systemId) {
			return new InputSource(new StringReader(""));
		}

		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			super.startElement(uri, localName, qName, attributes);
			
			if(localName.equalsIgnoreCase("item")) {
				_item = new PlaylistItem();
				_item.setOrder(Integer.parseInt(attributes.getValue("order")));
			}
			if(localName.equalsIgnoreCase("uptime")) {
			}
		}

		@Override
		public void endElement(String uri, String localName, String qName)
				throws SAXException {
			super.endElement(uri, localName, qName);
			
			// Names match ignoring case. The builder holds all text since the previous end tag,
			// including indentation before this element's start tag, so the value is trimmed.
			if(localName.equalsIgnoreCase("author")) {
				_item.setAuthor(_builder.toString().trim());
			} else if(localName.equalsIgnoreCase("title")) {
				_item.setTitle(_builder.toString().trim());
			} else if(localName.equalsIgnoreCase("recordTitle")) {
				_item.setDisc(_builder.toString().trim());
			} else if(localName.equalsIgnoreCase("year")) {
				_item.setPublication(_builder.toString().trim());
			} else if(localName.equalsIgnoreCase("coverUrl")) {
				_item.setCoverUrl(_builder.toString().trim());
			} else if(localName.equalsIgnoreCase("start")) {
				_item.setStartTime(_builder.toString().trim());
			} else if(localName.equalsIgnoreCase("lenght")) {
				_item.setLenth(Integer.valueOf(_builder.toString().trim()));
			} else if(localName.equalsIgnoreCase("item")) {
				// An item is added only at its closing tag.
				_temporaryPlaylist.add(_item);
			} else if(localName.equalsIgnoreCase("uptime")) {
				// Example: uptime 45 gives 35, and uptime 3 gives -7, which becomes 5. A feed with
				// no uptime element leaves _nextCheck at its earlier value.
				_nextCheck = Integer.valueOf(_builder.toString().trim()) - 10;
				if(_nextCheck < 0)
					_nextCheck = 5;
			}
			
			// Clearing after each end tag keeps one element's text out of the next element's
			// value.
			_builder.setLength(0);
		}

		@Override
		public void characters(char[] ch, int start, int length)
				throws SAXException {
			super.characters(ch, start, length);
			_builder.append(ch, start, length);
		}

		@Override
		public void startDocument() throws SAXException {
			super.startDocument();
			_builder = new StringBuilder();
		}
	}



	@Override
	public void onLoadingCancelled(String imageUri, View view) { }

	/**
	 * Stores the bitmap before notifying, so a listener that reads getCurrentCover sees the new
	 * image.
	 */
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		_currentCover = loadedImage;
		if(null != _coverLoadedInterface) {
			_coverLoadedInterface.onCoverLoaded();
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		setDefaultCover();
		if(null != _coverLoadedInterface) {
			_coverLoadedInterface.onCoverLoaded();
		}
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) { }

	/**
	 * Leaves _temporaryPlaylist as it is, so the next updatePlaylist still compares against the
	 * last parse.
	 */
	public void clearPlaylist() {
		this.clear();
		_prevNextCheck = 15;
		setDefaultCover();
	}
}
