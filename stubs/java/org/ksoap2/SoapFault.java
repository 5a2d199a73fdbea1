// Stand-in for ksoap2-android (org.ksoap2), written from the app's calls; not the library's code.
package org.ksoap2;

import java.io.IOException;

/**
 * A SOAP 1.1 Fault read from a reply.
 */
public class SoapFault extends IOException {
    public String faultstring;

    public SoapFault(String faultstring) {
        super(faultstring);
        this.faultstring = faultstring;
    }
}
