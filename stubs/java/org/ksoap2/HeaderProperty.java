// Stand-in for ksoap2-android (org.ksoap2), written from the app's calls; not the library's code.
package org.ksoap2;

/**
 * One HTTP header: sent with a request, or read from a reply.
 */
public class HeaderProperty {
    private final String key;
    private final String value;

    public HeaderProperty(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
