/*
 * Parses a station XML document into a Station by walking XmlPullParser events until END_DOCUMENT
 * and reading attributes on start tags. Only station tags set Station fields, and every problem,
 * from unreadable input to a missing or non-numeric id, becomes a SizeerException.
 */
package com.fenririx.sizeerclub.helpers;

import android.util.Xml;

import com.fenririx.sizeerclub.dataobjects.Station;
import com.fenririx.sizeerclub.exceptions.SizeerException;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

public class XmlHelper {
    public static Station parseStationXml(String xml) throws SizeerException {
        // The Station is created up front and returned even when no station tag appears, leaving
        // its fields unset.
        Station station = new Station();

        XmlPullParser parser = Xml.newPullParser();

        try {
            parser.setInput(new StringReader(xml));
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // When several station tags appear, each one overwrites the fields set by
                        // the one before, so the last one wins.
                        if (parser.getName().equals("station")) {
                            String id = parser.getAttributeValue(null, "id");
                            parser.getAttributeValue(null, "name");
                            parser.getAttributeValue(null, "logo");
                            String aacUrl = parser.getAttributeValue(null, "stream_aac");
                            String mp3Url = parser.getAttributeValue(null, "stream_mp3");
                            String similaryId = parser.getAttributeValue(null, "similary");
                            station.setAacUrl(aacUrl);
                            station.setMp3Url(mp3Url);
                            station.setSimilary(similaryId);
                            // A missing id attribute gives null, and Integer.parseInt(null) throws
                            // NumberFormatException, which the catch below turns into
                            // SizeerException.
                            station.setId(Integer.parseInt(id));
                        } else if (parser.getName().equals("rmfon")) {
                            // fails the parse when the revision is not a number
                            Integer.parseInt(parser.getAttributeValue(null, "revision"));
                        } else if (parser.getName().equals("adv")) {
                            parser.getAttributeValue(null, "banner");
                            parser.getAttributeValue(null, "url");
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            // The caught exception is not attached as a cause, so callers get only a
            // SizeerException.
            throw new SizeerException();
        }

        return station;
    }
}
