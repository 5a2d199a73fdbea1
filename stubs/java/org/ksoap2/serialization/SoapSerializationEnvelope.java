// Stand-in for ksoap2-android (org.ksoap2.serialization), written from the app's calls; not the library's code.
package org.ksoap2.serialization;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Writes bodyOut (a SoapObject whose properties may be KvmSerializable objects) as a SOAP 1.1 request,
 * and reads a reply's Body into SoapObject / SoapPrimitive trees.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean implicitTypes;
    public boolean dotNet;

    private final Map<Class, String[]> mappings = new HashMap<Class, String[]>();
    private int prefixes;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** Type name written as xsi:type for objects of this class when implicitTypes is false. */
    public void addMapping(String namespace, String name, Class clazz) {
        mappings.put(clazz, new String[]{namespace, name});
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    @Override
    public byte[] createRequestData() {
        SoapObject request = (SoapObject) bodyOut;
        prefixes = 0;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<v:Envelope xmlns:v=\"").append(ENV).append("\" xmlns:c=\"").append(ENC)
                .append("\" xmlns:i=\"").append(XSI).append("\" xmlns:d=\"").append(XSD).append("\">");
        sb.append("<v:Header/><v:Body>");
        // The operation element is in its namespace; its children are unqualified unless dotNet,
        // where they take the operation's namespace as the default one.
        String tag = dotNet ? request.getName() : "n0:" + request.getName();
        sb.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(request.getNamespace()))
                .append("\" id=\"o0\" c:root=\"1\">");
        for (int i = 0; i < request.getPropertyCount(); i++) {
            PropertyInfo info = new PropertyInfo();
            request.getPropertyInfo(i, info);
            writeElement(sb, info.name, request.getProperty(i));
        }
        sb.append("</").append(tag).append("></v:Body></v:Envelope>");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private void writeElement(StringBuilder sb, String name, Object value) {
        sb.append('<').append(name);
        if (value == null) {
            sb.append(" i:null=\"true\"/>");
            return;
        }
        if (value instanceof SoapObject) {
            SoapObject object = (SoapObject) value;
            sb.append('>');
            for (int i = 0; i < object.getPropertyCount(); i++) {
                PropertyInfo info = new PropertyInfo();
                object.getPropertyInfo(i, info);
                writeElement(sb, info.name, object.getProperty(i));
            }
        } else if (value instanceof KvmSerializable) {
            KvmSerializable kvm = (KvmSerializable) value;
            String[] mapping = mappings.get(value.getClass());
            if (!implicitTypes && mapping != null) {
                String prefix = "n" + (++prefixes);
                sb.append(" i:type=\"").append(prefix).append(':').append(mapping[1]).append("\" xmlns:").append(prefix)
                        .append("=\"").append(escape(mapping[0])).append('"');
            }
            sb.append('>');
            for (int i = 0; i < kvm.getPropertyCount(); i++) {
                PropertyInfo info = new PropertyInfo();
                kvm.getPropertyInfo(i, new Hashtable(), info);
                writeElement(sb, info.name, kvm.getProperty(i));
            }
        } else {
            String type = xsdType(value);
            if (!implicitTypes && type != null) {
                sb.append(" i:type=\"d:").append(type).append('"');
            }
            sb.append('>').append(escape(value.toString()));
        }
        sb.append("</").append(name).append('>');
    }

    private static String xsdType(Object value) {
        if (value instanceof String) {
            return "string";
        } else if (value instanceof Integer) {
            return "int";
        } else if (value instanceof Long) {
            return "long";
        } else if (value instanceof Boolean) {
            return "boolean";
        } else if (value instanceof Double) {
            return "double";
        } else if (value instanceof Float) {
            return "float";
        }
        return null;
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
        if (ENV.equals(parser.getNamespace()) && "Header".equals(parser.getName())) {
            readElement(parser);
            parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, ENV, "Body");
        if (parser.nextTag() != XmlPullParser.START_TAG) {
            return;
        }
        if (ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
            Object read = readElement(parser);
            SoapObject fault = read instanceof SoapObject ? (SoapObject) read : new SoapObject(ENV, "Fault");
            SoapFault soapFault = new SoapFault(text(fault, "faultcode"), text(fault, "faultstring"), text(fault, "faultactor"));
            bodyIn = soapFault;
            throw soapFault;
        }
        bodyIn = readElement(parser);
    }

    /**
     * Reads the element the parser is on, up to its end tag: null if xsi:nil/xsi:null is true, a SoapPrimitive
     * if it holds only text, otherwise (child elements, or nothing at all) a SoapObject of its children.
     */
    private static Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        String nil = parser.getAttributeValue(XSI, "nil");
        if (nil == null) {
            nil = parser.getAttributeValue(XSI, "null");
        }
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
        if ("true".equals(nil) || "1".equals(nil)) {
            return null;
        }
        if (children || text == null) {
            return object;
        }
        return new SoapPrimitive(namespace, name, text.toString());
    }

    private static String text(SoapObject object, String name) {
        if (object.hasProperty(name) && object.getProperty(name) instanceof SoapPrimitive) {
            return object.getProperty(name).toString();
        }
        return null;
    }
}
