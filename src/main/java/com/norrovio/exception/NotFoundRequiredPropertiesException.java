package com.norrovio.exception;

/**
 * Thrown by AmMonitor.initLibrary when a required property of the library (the server address or
 * the application key) is missing from the application's manifest meta-data.
 */
public class NotFoundRequiredPropertiesException extends Exception {

    public NotFoundRequiredPropertiesException(String message) {
        super(message);
    }
}
