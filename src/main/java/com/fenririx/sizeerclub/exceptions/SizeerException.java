/*
 * Base checked exception for the application's own errors, with an optional message; the
 * no-argument form leaves the message null.
 */
package com.fenririx.sizeerclub.exceptions;

public class SizeerException extends Exception {

    public SizeerException(String message) {
        super(message);
    }

    public SizeerException() {

    }
}
