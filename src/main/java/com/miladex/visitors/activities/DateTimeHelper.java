package com.miladex.visitors.activities;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stateless helpers over SimpleDateFormat in the device locale, with a new formatter per call.
 */
public class DateTimeHelper {
    /**
     * converts the date String into the given output date pattern
     * @param date String input date
     * @param input_pattern notation in which the date needs to be converted
     * @param output_pattern notation to which date need to be converted
     * @return String would return converted date else would return empty string when date is not in proper format
     */
    public static String convertDate(String date, String input_pattern, String output_pattern) {

        if (TextUtils.isEmpty(date))
            return "";

        // An invalid pattern throws IllegalArgumentException here, which is not caught.
        SimpleDateFormat readDate = new SimpleDateFormat(input_pattern, Locale.getDefault());
        SimpleDateFormat getDate = new SimpleDateFormat(output_pattern, Locale.getDefault());

        try {
            // Parsing is lenient by default and ignores text after the matched part; input that
            // can't be parsed from the start yields "".
            return getDate.format(readDate.parse(date));
        } catch (ParseException exception) {
            Log.e("DateTimeHelper",exception.toString());
        }
        return "";
    }

    /**
     * Unlike the other helpers, a bad pattern or null date throws.
     */
    public static String formatDate(Date dt, String out_pattern){
        return new SimpleDateFormat(out_pattern, Locale.getDefault()).format(dt);
    }


    /**
     * return the current Time and date
     * format of return type depends upon the input pattern[input_pattern]
     * @param input_pattern notation to which date and time needs to be formatted
     * @return String bases upon the input pattern return type change
     */
    public static String currentDate(String input_pattern){
        // Only an invalid pattern is caught, and it yields "".
        try {
            return new SimpleDateFormat(input_pattern, Locale.getDefault()).format(new Date());
        }
        catch (IllegalArgumentException exception) {
            Log.e("DateTimeHelper",exception.toString());
        }
        return  "";
    }

}
