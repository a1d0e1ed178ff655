/*
 * Checks that convertDate rewrites a date from one pattern into another and returns an empty
 * string when the input cannot be parsed.
 */
package com.miladex.visitors.activities;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateTimeHelperTest {

    @Test
    public void convertDateRewritesTheDateAndGivesEmptyForBadInput() {
        assertEquals("16/12/2026", DateTimeHelper.convertDate("2026-12-16", "yyyy-MM-dd", "dd/MM/yyyy"));
        // Unparseable text and empty input both give the empty string.
        assertEquals("", DateTimeHelper.convertDate("not a date", "yyyy-MM-dd", "dd/MM/yyyy"));
        assertEquals("", DateTimeHelper.convertDate("", "yyyy-MM-dd", "dd/MM/yyyy"));
    }
}
