// Stand-in for ksoap2-android (org.ksoap2.serialization), written from the app's calls; not the library's code.
package org.ksoap2.serialization;

/**
 * A text-only element of a reply; toString() gives its text.
 */
public class SoapPrimitive {
    private final String value;

    public SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
