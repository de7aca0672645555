/*
 * compareNumeric returns 1, -1 or 0 for numbers with an optional sign and a bare leading or
 * trailing point, so "3" equals "3.0". It returns -2 for null, empty strings, exponents, several
 * points or a lone sign.
 */
package com.jd.lib.jdcustomchannel.common;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ChannelViewUtilsTest {
    @Test
    public void compareNumericComparesNumbersAndGivesMinusTwoForAnythingElse() {
        assertEquals(1, ChannelViewUtils.compareNumeric("9999", "12.5"));
        assertEquals(-1, ChannelViewUtils.compareNumeric("-.5", "+1."));
        assertEquals(0, ChannelViewUtils.compareNumeric("3", "3.0"));
        for (String bad : new String[]{"1.2.3", ".", "-", "+", "", null, "1e5", "abc"}) {
            assertEquals(bad, -2, ChannelViewUtils.compareNumeric("9999", bad));
        }
    }
}
