// Stand-in for ksoap2-android (org.ksoap2), written from the app's calls; not the library's code.
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

/**
 * A SOAP envelope: bodyOut is what is sent, bodyIn what the reply's Body held.
 */
public abstract class SoapEnvelope {
    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    public Object bodyIn;
    public Object bodyOut;

    public SoapEnvelope(int version) {
    }

    /** The whole request document (UTF-8). */
    public abstract byte[] createRequestData() throws IOException;

    /** Reads a reply document into bodyIn; a Fault is stored in bodyIn and thrown. */
    public abstract void parse(InputStream in) throws IOException, XmlPullParserException;
}
