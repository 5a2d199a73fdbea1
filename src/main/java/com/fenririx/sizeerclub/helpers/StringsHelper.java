/*
 * Returns the text after the last space, or the whole text when it has no space.
 */
package com.fenririx.sizeerclub.helpers;

import org.apache.commons.lang3.StringUtils;

public class StringsHelper {

    public static String getLastWord(String text) {
        if (!StringUtils.contains(text," ")) {
            return text;
        }
        return StringUtils.substringAfterLast(text," ");
    }
}
