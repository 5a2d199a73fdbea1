/*
 * Converts between dates, strings and simple time labels. Each call builds its own
 * SimpleDateFormat, so no formatter instance is shared between calls.
 */
package com.fenririx.sizeerclub.helpers;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ConvertsHelper {
    public static String dateToSizeerFormat(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        return sdf.format(date);
    }

    public static Date stringJsonDateTimeToDate(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return parseDateString(date, formatter);
    }

    public static Date stringJsonDateToDate(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return parseDateString(date, formatter);
    }

    /**
     * A string that doesn't match the pattern yields null after the stack trace is printed, so
     * callers must handle null.
     */
    private static Date parseDateString(String simpleDate, SimpleDateFormat formatter) {
        try {
            return formatter.parse(simpleDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null ;
        }
    }

    public static boolean nowInScope(Date startTime, Date endTime) {
        Date now = new Date();
        // Both bounds are exclusive: if now equals startTime or endTime exactly, the result is
        // false.
        return now.after(startTime) && now.before(endTime);
    }

    public static String secondsToFormatTime(int sec)
    {
        int min = sec / 60;
        // 125 seconds gives min 2 and s 5, formatted as "2:05". Minutes are not capped at 60.
        int s = sec % 60;
        String ss = String.format("%02d", s);

        return String.valueOf(min) + ":" + ss;
    }

    public static boolean isLater(long from, long test)
    {
        long now = System.currentTimeMillis();
        // True only when more than test milliseconds have passed since from; an exactly equal gap
        // returns false.
        long diff = now - from;
        if(diff>test)
            return true;
        else return false;
    }

    public static String upperCaseFirstLetter(String text) {
        String retVal = text;
        if(true == TextUtils.isEmpty(retVal))
            return retVal;

        // Only the first character changes, so "abc" becomes "Abc". Null or empty text is returned
        // as is.
        retVal = retVal.substring(0, 1).toUpperCase() + retVal.substring(1);

        return retVal;
    }
}
