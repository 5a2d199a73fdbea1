/*
 * Declares an empty helper class with no members or behavior.
 */
package com.fenririx.sizeerclub.helpers;

public class PreferencesHelper {

}
