/*
 * Returns a uniform random int from min to max, both ends included.
 */
package com.fenririx.sizeerclub.helpers;

import java.util.Random;

public class NumbersHelper {

    private static Random random = new Random();

    public static int randomNumber(int min, int max) {
        return random.nextInt((max - min) + 1) + min;
    }
}
