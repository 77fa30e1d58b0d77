/*
 * Exercises StopWatch with JUnit cases for whole-watch timing, nested and repeated categories, and
 * static delta formatting. Each test builds its own watch, so the cases share no state except the
 * JVM default time zone. The formatting test switches that zone to UTC and restores it in a
 * finally block.
 */
package us.oh.state.odjfs.sacwis.common.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;

public class StopWatchTest {

    @Test
    public void startAndStopGiveADuration() {
        StopWatch watch = new StopWatch("load");
        assertEquals(-1, watch.getDurationMilliseconds());
        assertEquals("(n/a)", watch.getDurationFormatted());
        watch.start();
        // A started watch that has not been stopped still has no duration, so the formatted value
        // stays (n/a).
        assertEquals("(n/a)", watch.getDurationFormatted());
        watch.stop();
        assertTrue(watch.getDurationMilliseconds() >= 0);
        assertTrue(watch.getDurationFormatted().matches("\\d\\d:\\d\\d:\\d\\d\\.\\d\\d\\d"));
        assertTrue(watch.toString().startsWith("{ name=load, start="));
        watch.reset();
        assertEquals(null, watch.getStartTime());
        assertEquals("(n/a)", watch.getStartTimeFormatted());
        assertEquals("(n/a)", watch.getCategoryDurationsFormatted(null));
    }

    @Test
    public void nestedCategoryPausesAndResumesItsParent() {
        StopWatch watch = new StopWatch();
        watch.start();
        watch.categoryStart("A");
        watch.categoryStart("B");
        assertEquals(Arrays.asList("A", "B"), watch.getCategories());
        List<Date[]> a = watch.getCategoryTimes().get("A");
        // Starting B while A runs must close A's first interval, so that interval's end date is
        // set.
        assertNotNull(a.get(0)[1]);
        watch.categoryStop("B");
        assertEquals(Arrays.asList("A"), watch.getCategories());
        assertEquals(2, a.size());
        // Stopping B resumes A with a second interval whose end is still open.
        assertEquals(null, a.get(1)[1]);
        // A null category is stored under EMPTY_CATEGORY, as the peek below checks.
        watch.categoryStart(null);
        assertEquals(StopWatch.EMPTY_CATEGORY, watch.getCategories().peek());
        watch.stop();
        assertTrue(watch.getCategories().isEmpty());
        for (List<Date[]> times : watch.getCategoryTimes().values())
            for (Date[] time : times)
                assertNotNull(time[1]);
        assertTrue(watch.getCategoryDurationsMilliseconds("A") >= 0);
        // Null and EMPTY_CATEGORY must resolve to the same key, so their totals match.
        assertEquals(watch.getCategoryDurationsMilliseconds(StopWatch.EMPTY_CATEGORY), watch.getCategoryDurationsMilliseconds(null));
        assertTrue(watch.getCategoryDurationsFormatted(null).matches("\\{ <empty type>=\\S+, A=\\S+, B=\\S+ \\}"));
        assertTrue(watch.getCategoryTimesFormatted(null).startsWith("{ [<empty type>]: "));
    }

    @Test
    public void restartingTheRunningCategoryClosesItsInterval() {
        StopWatch watch = new StopWatch();
        watch.categoryStart("A");
        // Starting A again closes its first interval and opens a second one, which stays open
        // because the watch is never stopped, hence the trailing (n/a).
        watch.categoryStart("A");
        assertNotNull(watch.getCategoryTimes().get("A").get(0)[1]);
        assertTrue(watch.getCategoryTimesFormatted(null).endsWith("->(n/a) }"));
    }

    @Test
    public void deltasFormatAsTimeOfDay() {
        TimeZone zone = TimeZone.getDefault();
        // Formatting depends on the default zone, so UTC fixes the expected text.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            // 3723456 ms is 1 h, 2 min and 3.456 s.
            assertEquals("01:02:03.456", StopWatch.getDeltaFormatted(3723456));
            // 25 hours wraps past midnight, so only the time of day, 01:00, remains.
            assertEquals("01:00:00.000", StopWatch.getDeltaFormatted(25 * 3600000d));
            assertEquals("02:03.456", StopWatch.getDeltaFormatted("mm:ss.SSS", 3723456));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
