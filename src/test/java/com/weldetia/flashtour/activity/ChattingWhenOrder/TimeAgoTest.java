/*
 * Checks the wording getTimeAgo gives for times at each distance before now. It also checks that a
 * value small enough to be seconds is read as seconds, and that a time in the future gives null.
 */
package com.weldetia.flashtour.activity.ChattingWhenOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TimeAgoTest {
    private static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    private static String ago(long millis) {
        return TimeAgo.getTimeAgo(System.currentTimeMillis() - millis);
    }

    @Test
    public void eachRangeHasItsWords() {
        assertEquals("just now", ago(10_000));
        assertEquals("a minute ago", ago(90_000));
        // The extra second keeps the input clear of the five-minute boundary, since time passes
        // between computing the value and the call.
        assertEquals("5 minutes ago", ago(5 * MINUTE + 1000));
        assertEquals("an hour ago", ago(75 * MINUTE));
        assertEquals("3 hours ago", ago(3 * HOUR + MINUTE));
        assertEquals("yesterday", ago(30 * HOUR));
        assertEquals("3 days ago", ago(3 * DAY + HOUR));
    }

    @Test
    public void secondsAreReadAsSecondsAndTheFutureIsNull() {
        // This is now in seconds less five, so it reads as five seconds ago.
        assertEquals("just now", TimeAgo.getTimeAgo(System.currentTimeMillis() / 1000 - 5));
        assertNull(TimeAgo.getTimeAgo(System.currentTimeMillis() + HOUR));
    }
}
