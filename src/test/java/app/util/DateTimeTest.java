/*
 * Tests DateTime: equality compares utcMillis, which is the stored time minus the zone's raw
 * offset, and toString prints the stored fields zero-padded.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.TimeZone;

import org.junit.Test;

/** DateTime compares instants through its UTC time: the zone's raw offset is in milliseconds. */
public class DateTimeTest {

    @Test
    public void utcTimeTakesOffTheZoneOffsetInMilliseconds() {
        TimeZone plusThree = TimeZone.getTimeZone("GMT+03:00");
        // 10,800,000 ms is 3 hours, the raw offset of GMT+03:00, so utcMillis is 10,800,000 −
        // 10,800,000 = 0. That equals a UTC time of 0, while the same millis in UTC differ.
        DateTime local = new DateTime(10_800_000L, plusThree);
        DateTime utc = new DateTime(0L, DateTime.UTC_ZONE);

        assertEquals(0L, local.utcMillis);
        assertEquals(utc, local);
        assertNotEquals(utc, new DateTime(10_800_000L, DateTime.UTC_ZONE));
    }

    @Test
    public void printsTheStoredTimeWithZeroPaddedFields() {
        // 97,445,000 ms is 86,400,000 + 10,800,000 + 240,000 + 5,000: one day, 3 hours, 4 minutes
        // and 5 seconds past the epoch.
        assertEquals("1970-01-02 03:04:05", new DateTime(97_445_000L, DateTime.UTC_ZONE).toString());
    }
}
