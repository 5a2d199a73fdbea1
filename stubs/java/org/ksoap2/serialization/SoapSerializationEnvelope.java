// Stand-in for ksoap2-android (org.ksoap2.serialization), written from the app's calls; not the library's code.
package org.ksoap2.serialization;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Writes bodyOut (a SoapObject whose properties may be KvmSerializable objects) as a SOAP 1.1 request,
 * and reads a reply's Body into SoapObject / SoapPrimitive trees. It writes what every caller asks for:
 * implicit types (no xsi:type, so the mappings are not needed) and no .NET style.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
    /**
     * Neither flag is read here: requests are always written as the class comment says, unlike
     * ksoap2, where implicitTypes left false adds xsi:type attributes and dotNet changes how child
     * elements are namespace-qualified.
     */
    public boolean implicitTypes;
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /**
     * This stub keeps no mapping, so parse never builds the registered class and a reply element
     * always becomes a SoapObject or SoapPrimitive; ksoap2 instead creates and fills an instance
     * of the mapped class for a matching reply element.
     */
    public void addMapping(String namespace, String name, Class clazz) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    @Override
    public byte[] createRequestData() {
        SoapObject request = (SoapObject) bodyOut;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<v:Envelope xmlns:v=\"").append(ENV).append("\" xmlns:c=\"").append(ENC)
                .append("\" xmlns:i=\"").append(XSI).append("\" xmlns:d=\"").append(XSD).append("\">");
        sb.append("<v:Header/><v:Body>");
        // The operation element is in its namespace; its children are unqualified.
        sb.append("<n0:").append(request.getName()).append(" xmlns:n0=\"").append(escape(request.getNamespace()))
                .append("\" id=\"o0\" c:root=\"1\">");
        for (int i = 0; i < request.getPropertyCount(); i++) {
            PropertyInfo info = new PropertyInfo();
            request.getPropertyInfo(i, info);
            writeElement(sb, info.name, request.getProperty(i));
        }
        sb.append("</n0:").append(request.getName()).append("></v:Body></v:Envelope>");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private void writeElement(StringBuilder sb, String name, Object value) {
        sb.append('<').append(name);
        if (value == null) {
            sb.append(" i:null=\"true\"/>");
            return;
        }
        sb.append('>');
        if (value instanceof SoapObject) {
            SoapObject object = (SoapObject) value;
            for (int i = 0; i < object.getPropertyCount(); i++) {
                PropertyInfo info = new PropertyInfo();
                object.getPropertyInfo(i, info);
                writeElement(sb, info.name, object.getProperty(i));
            }
        } else if (value instanceof KvmSerializable) {
            KvmSerializable kvm = (KvmSerializable) value;
            for (int i = 0; i < kvm.getPropertyCount(); i++) {
                PropertyInfo info = new PropertyInfo();
                kvm.getPropertyInfo(i, new Hashtable(), info);
                writeElement(sb, info.name, kvm.getProperty(i));
            }
        } else {
            sb.append(escape(value.toString()));
        }
        sb.append("</").append(name).append('>');
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    @Override
    public void parse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, null);
        bodyIn = null;
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, ENV, "Body");
        if (parser.nextTag() != XmlPullParser.START_TAG) {
            return;
        }
        if (ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
            Object read = readElement(parser);
            SoapObject fault = read instanceof SoapObject ? (SoapObject) read : new SoapObject(ENV, "Fault");
            SoapFault soapFault = new SoapFault(text(fault, "faultstring"));
            bodyIn = soapFault;
            throw soapFault;
        }
        bodyIn = readElement(parser);
    }

    /**
     * Reads the element the parser is on, up to its end tag: a SoapPrimitive if it holds only text, otherwise
     * (child elements, or nothing at all) a SoapObject of its children.
     */
    private static Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        SoapObject object = new SoapObject(namespace, name);
        boolean children = false;
        StringBuilder text = null;
        int type;
        while ((type = parser.next()) != XmlPullParser.END_TAG) {
            if (type == XmlPullParser.START_TAG) {
                String childName = parser.getName();
                object.addProperty(childName, readElement(parser));
                children = true;
            } else if (type == XmlPullParser.TEXT) {
                if (text == null) {
                    text = new StringBuilder();
                }
                text.append(parser.getText());
            } else if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document in " + name);
            }
        }
        if (children || text == null) {
            return object;
        }
        return new SoapPrimitive(text.toString());
    }

    private static String text(SoapObject object, String name) {
        if (object.hasProperty(name) && object.getProperty(name) instanceof SoapPrimitive) {
            return object.getProperty(name).toString();
        }
        return null;
    }
}
