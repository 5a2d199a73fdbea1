package com.norrovio.net;

/**
 * Result of AmNetUtils.asyncGet, called on the main thread. handleError gets null when the request
 * failed with an IOException.
 */
public interface RequestCallback {

    void handleSuccess(Response response);

    void handleError(Response response);
}
