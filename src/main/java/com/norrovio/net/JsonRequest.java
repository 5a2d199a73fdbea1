package com.norrovio.net;

import java.net.MalformedURLException;

/**
 * A POST whose body is the given JSON text (AmNetUtils.postJson).
 */
public class JsonRequest extends Request {

    public JsonRequest(String url, String address, String json) throws MalformedURLException {
        super(url, address, json, RequestType.POST, null);
    }

    public String getJson() {
        return json;
    }
}
