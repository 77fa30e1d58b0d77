/*
 * Tests DateUtil's day arithmetic, text conversion, quarter mapping, null-tolerant comparisons and
 * span counts. The class setup fixes the default zone to UTC and the locale to US, because the
 * expected values depend on both, and restores them afterwards. date() builds local dates with a
 * one-based month so the cases read naturally.
 */
package us.oh.state.odjfs.sacwis.common.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.ParseException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class DateUtilTest {
    /**
     * The saved defaults, put back after all tests have run.
     */
    private static TimeZone zone;
    private static Locale locale;

    @BeforeClass
    public static void fixZoneAndLocale() {
        zone = TimeZone.getDefault();
        locale = Locale.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.US);
    }

    @AfterClass
    public static void restoreZoneAndLocale() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    static Date date(int year, int month, int day, int hour, int minute) {
        // GregorianCalendar months are zero-based, hence month - 1. Seconds and milliseconds are
        // zero.
        return new GregorianCalendar(year, month - 1, day, hour, minute).getTime();
    }

    @Test
    public void arithmeticStartsFromMidnightOfTheGivenDay() {
        // Five days from 15:15 on 30 December 2014 crosses the year and lands at midnight on 4
        // January 2015, because the time of day is dropped.
        assertEquals(date(2015, 1, 4, 0, 0), DateUtil.nDaysFromThisDate(5, date(2014, 12, 30, 15, 15)));
        assertEquals(date(2014, 12, 25, 0, 0), DateUtil.nDaysFromThisDate(-5, date(2014, 12, 30, 10, 15)));
        // One month from 31 January is clamped to 28 February 2014, the last day of that month.
        assertEquals(date(2014, 2, 28, 0, 0), DateUtil.nMonthsFromThisDate(1, date(2014, 1, 31, 21, 0)));
        assertEquals(date(2016, 6, 15, 0, 0), DateUtil.nYearsFromThisDate(2, date(2014, 6, 15, 13, 0)));
        // In a zone other than UTC, truncation still gives local midnight of the same day. The
        // finally block restores UTC for the other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            assertEquals(date(2014, 1, 2, 0, 0), DateUtil.dateWithoutTime(date(2014, 1, 2, 15, 30)));
        } finally {
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        }
    }

    @Test
    public void textConversionsGiveNullOnBadInput() {
        // A null format falls back to MM/dd/yyyy.
        assertEquals("01/02/2014", DateUtil.fromDate(date(2014, 1, 2, 0, 0), null));
        assertNull(DateUtil.fromDate(null, null));
        // An empty format falls back the same way.
        assertEquals(date(2014, 1, 2, 0, 0), DateUtil.toDate("01/02/2014", ""));
        assertNull(DateUtil.toDate("not a date", null));
        assertEquals("2014-01-02", DateUtil.reformatDateTime("01/02/2014", DateUtil.DATE_FORMAT, "yyyy-MM-dd"));
        // Unparseable or empty text yields null rather than an exception.
        assertNull(DateUtil.reformatDateTime("junk", DateUtil.DATE_FORMAT, "yyyy-MM-dd"));
        assertNull(DateUtil.reformatDateTime("", DateUtil.DATE_FORMAT, "yyyy-MM-dd"));
    }

    @Test
    public void quartersMapBothWays() {
        // August falls in the third quarter, 31 March is still in Q1, and December is in Q4.
        assertEquals("2014 Q3", DateUtil.getQuarter(date(2014, 8, 20, 0, 0)));
        assertEquals("2014 Q1", DateUtil.getQuarter(date(2014, 3, 31, 0, 0)));
        assertEquals("2014 Q4", DateUtil.getQuarter(date(2014, 12, 1, 0, 0)));
        // true gives the first day of the quarter and false the last, so Q3 runs from 1 July to 30
        // September.
        assertEquals(date(2014, 7, 1, 0, 0), DateUtil.getDateForQuarter("2014 Q3", true));
        assertEquals(date(2014, 9, 30, 0, 0), DateUtil.getDateForQuarter("2014 Q3", false));
        // A quarter number outside 1 to 4 gives null.
        assertNull(DateUtil.getDateForQuarter("2014 Q9", true));
    }

    @Test
    public void betweenOrdersItsBoundsAndAllowsNulls() {
        Date start = date(2014, 1, 1, 0, 0);
        Date end = date(2014, 12, 31, 0, 0);
        Date mid = date(2014, 6, 1, 0, 0);
        // Bounds given in reverse order are swapped, so mid still falls between start and end.
        assertTrue(DateUtil.betweenAllowingNulls(mid, end, start, false));
        // The flag decides whether a value equal to a bound counts as inside.
        assertTrue(DateUtil.betweenAllowingNulls(start, start, end, true));
        assertFalse(DateUtil.betweenAllowingNulls(start, start, end, false));
        // A null bound leaves that side open.
        assertTrue(DateUtil.betweenAllowingNulls(mid, null, end, false));
        // A null value is outside, even with inclusive bounds.
        assertFalse(DateUtil.betweenAllowingNulls(null, start, end, true));
        // null sorts before any date, and a date sorts after null.
        assertEquals(-1, DateUtil.compareToAllowingNulls(null, start));
        assertEquals(1, DateUtil.compareToAllowingNulls(start, null));
    }

    @Test
    public void spansCountWholeDaysInEitherOrder() {
        Date start = date(2014, 1, 1, 10, 0);
        // 9:00 on 2 January is 23 hours after 10:00 on 1 January, yet it counts as one day. The
        // later date may also come first.
        assertEquals(1, DateUtil.daysBetween(date(2014, 1, 2, 9, 0), start));
        assertEquals(0, DateUtil.daysBetween(start, start));
        // A null date gives zero.
        assertEquals(0, DateUtil.daysBetween(null, start));
        Date in61 = date(2014, 3, 3, 10, 0);
        // From 1 January to 3 March 2014 is 31 + 28 + 2 = 61 days.
        assertEquals(61, DateUtil.daysBetween(start, in61));
        // Two whole months pass, and with the flag set the extra two days count as a third month.
        assertEquals(2, DateUtil.monthsBetween(start, in61, false));
        assertEquals(3, DateUtil.monthsBetween(start, in61, true));
        Date in730 = date(2016, 1, 1, 10, 0);
        // The later date is passed first, and the flag decides between the two asserted counts.
        assertEquals(1, DateUtil.yearsBetween(in730, start, false));
        assertEquals(2, DateUtil.yearsBetween(in730, start, true));
    }

    @Test
    public void validationThrowsAndConversionTriesSeveralFormats() throws ParseException {
        // Valid text and null both return true.
        assertTrue(DateUtil.isValidDate("01/02/2014"));
        assertTrue(DateUtil.isValidDate(null));
        try {
            // Bad text throws ParseException rather than returning false.
            DateUtil.isValidDate("2014.01.02");
            fail("bad text must throw");
        } catch (ParseException expected) {
        }
        // convertDate tries several patterns, and here the US medium style matches.
        assertEquals(date(2014, 1, 2, 0, 0), DateUtil.convertDate("Jan 2, 2014", Locale.US));
        Date withTime = date(2014, 1, 2, 15, 4);
        // Date.toString output is also recognised, keeping hours and minutes, and a null locale is
        // accepted.
        assertEquals(withTime, DateUtil.convertDate(withTime.toString(), null));
        // Text that matches no pattern gives null.
        assertNull(DateUtil.convertDate("nothing", Locale.US));
    }
}
