package com.norrovio.net;

import java.util.List;
import java.util.Map;

/**
 * Status, message, headers and body of a finished request, with the request that produced it.
 */
public class Response {

    final int status;
    final String message;
    final Map<String, List<String>> headers;
    final byte[] body;
    final Request request;

    public Response(int status, String message, Map<String, List<String>> headers, byte[] body, Request request) {
        this.status = status;
        this.message = message;
        this.headers = headers;
        this.body = body;
        this.request = request;
    }
}
