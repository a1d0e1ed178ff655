/*
 * Builds a file-name stem from the current local time plus a random four-digit suffix.
 */
package com.miladex.visitors.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class FileNameGenerator {
    public static String generate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyyy_hhmmss");
        Calendar calendar = Calendar.getInstance();
        Date timestamp = calendar.getTime();
        String date = simpleDateFormat.format(timestamp);
        // nextInt(9000) yields 0 to 8999; adding 1000 gives 1000 to 9999, so the suffix always has
        // four digits.
        String uniqueID = String.valueOf(new Random().nextInt(9000) + 1000);

        return date + uniqueID;
    }
}
