package com.norrovio.net;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * A request to the address (path) under the url (server base, ending with "/"). The json is the
 * body of a JSON request (see JsonRequest) and is null for form and query requests, which send
 * their params instead.
 */
public class Request {

    public enum RequestType {
        GET,
        POST
    }

    private final URL url;
    final String json;
    private final List<Pair> params;

    public Request(String url, String address, String json, RequestType type, List<Pair> params) throws MalformedURLException {
        this.url = new URL(url + address);
        this.json = json;
        this.params = params != null ? params : new ArrayList<Pair>();
    }

    public boolean isSecure() {
        return "https".equalsIgnoreCase(url.getProtocol());
    }

    public URL getUrl() {
        return url;
    }

    public List<Pair> getParams() {
        return params;
    }
}
