/*
 * Checks the text helpers, the random index picker and AppLog's parameter logging against the log
 * that Robolectric captures.
 */
package com.pelsatra.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelsatra.animalgame.AppTestCase;
import com.pelsatra.core.log.AppLog;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class UtilsTest extends AppTestCase {

    @Test
    public void textChecksJoinSplitAndPhoneFilter() {
        assertTrue(Utils.isValidEmail("tom@example.com"));
        assertFalse(Utils.isValidEmail("tom@"));
        assertTrue(Utils.isValidSpecial("Tom Lê.Jr"));
        // Letters with accents, spaces and single dots pass; two dots in a row or an @ fail.
        assertFalse(Utils.isValidSpecial("Tom..Lee"));
        assertFalse(Utils.isValidSpecial("Tom@Lee"));
        assertEquals("a, b", Utils.join(new String[]{"a", "b"}, ", "));
        assertNull(Utils.join(new String[0], ", "));
        // Each piece is trimmed and the trailing empty piece is dropped, so "a, ,b," gives a, an
        // empty string and b; an empty input gives an empty list.
        assertEquals(Arrays.asList("a", "", "b"), Utils.convertStringToArray("a, ,b,", ","));
        assertTrue(Utils.convertStringToArray("", ",").isEmpty());
        // Spaces and dashes are removed, while +, digits and parentheses stay.
        assertEquals("+1(555)01099", Utils.filterPhoneNumber("+1 (555) 010-99"));
        assertEquals("", Utils.filterPhoneNumber(null));
    }

    @Test
    public void aRandomIndexCanBeAnyIndexOfTheList() {
        assertEquals(0, RandomUtils.getRandomIndex(1));
        Set<Integer> seen = new HashSet<>();
        // With 200 draws the chance of missing one of three indexes is 3 × (2/3)^200, effectively
        // zero.
        for (int i = 0; i < 200; i++) {
            seen.add(RandomUtils.getRandomIndex(3));
        }
        assertEquals(new HashSet<>(Arrays.asList(0, 1, 2)), seen);
    }

    @Test
    public void logsEachParamUnderItsKeyAndDropsANullError() {
        // Each map entry is logged with its key as the tag and its value as the message.
        AppLog.logParams("form", Collections.singletonMap("name", "Tom"));
        AppLog.logParams("empty", null);
        AppLog.logError("error", null);
        assertEquals("Tom", ShadowLog.getLogsForTag("name").get(0).msg);
        // The notice is the second entry under the empty tag, at index 1.
        assertEquals("There is no param.", ShadowLog.getLogsForTag("empty").get(1).msg);
        assertTrue(ShadowLog.getLogsForTag("error").isEmpty());
    }
}
