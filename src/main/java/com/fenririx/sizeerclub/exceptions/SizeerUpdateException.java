/*
 * Checked exception for update failures; since it extends SizeerException, a catch of that class
 * also catches it.
 */
package com.fenririx.sizeerclub.exceptions;

public class SizeerUpdateException extends SizeerException {
    public SizeerUpdateException(String message) {
        super(message);
    }
}
