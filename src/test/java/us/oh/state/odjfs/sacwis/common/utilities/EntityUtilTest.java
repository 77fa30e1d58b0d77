/*
 * Tests EntityUtil's display formatting of currency, dates, FEIN, phone, SSN and zip codes, and
 * the inverse unformatting. It also covers how input of the wrong shape passes through, SSN
 * masking, and the null-tolerant equality and date-text helpers. The default locale is fixed to US
 * for the class, because currency output depends on it.
 */
package us.oh.state.odjfs.sacwis.common.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class EntityUtilTest {
    private static Locale locale;

    @BeforeClass
    public static void fixLocale() {
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @AfterClass
    public static void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void formatsRoundTrip() {
        // Surrounding spaces are trimmed and the amount gets two decimals and a thousands
        // separator.
        assertEquals("$1,234.50", EntityUtil.formatCurrency(" 1234.5 "));
        assertEquals("1234.50", EntityUtil.unformatCurrency("$1,234.50"));
        assertEquals("01/02/2014", EntityUtil.formatDate("01022014"));
        assertEquals("01022014", EntityUtil.unformatDate("01/02/2014"));
        assertEquals("12-3456789", EntityUtil.formatFEIN("123456789"));
        assertEquals("123456789", EntityUtil.unformatFEIN("12-3456789"));
        // Seven digits format as a local number, and ten digits as an area code plus a number.
        assertEquals("123-4567", EntityUtil.formatPhone("1234567"));
        assertEquals("1234567", EntityUtil.unformatPhone("123-4567"));
        assertEquals("(123) 456-7890", EntityUtil.formatPhone("1234567890"));
        assertEquals("1234567890", EntityUtil.unformatPhone("(123) 456-7890"));
        assertEquals("123-45-6789", EntityUtil.formatSSN("123456789"));
        assertEquals("123456789", EntityUtil.unformatSSN("123-45-6789"));
        assertEquals("12345-6789", EntityUtil.formatZip("123456789"));
        assertEquals("123456789", EntityUtil.unformatZip("12345-6789"));
    }

    @Test
    public void oddInputPassesThrough() {
        // Null or non-numeric currency gives an empty string.
        assertEquals("", EntityUtil.formatCurrency(null));
        assertEquals("", EntityUtil.formatCurrency("abc"));
        // Parentheses mark a negative amount.
        assertEquals("-1234.50", EntityUtil.unformatCurrency("($1,234.50)"));
        // Text of the wrong length is trimmed but otherwise returned unformatted.
        assertEquals("0102", EntityUtil.formatDate(" 0102 "));
        assertEquals("12345", EntityUtil.formatFEIN("12345"));
        // Phone text of an unexpected shape comes back exactly as given.
        assertEquals("(123)4567890", EntityUtil.formatPhone("(123)4567890"));
        assertEquals("12345", EntityUtil.formatSSN("12345"));
        assertEquals("12345", EntityUtil.formatZip("12345"));
        assertEquals("", EntityUtil.unformatZip(null));
    }

    @Test
    public void maskSSNKeepsTheLastFour() {
        assertEquals("XXX-XX-6789", EntityUtil.maskSSN("123456789"));
        // Dashes are accepted, and only the last four digits survive.
        assertEquals("XXX-XX-6789", EntityUtil.maskSSN("123-45-6789"));
        // Ten digits or empty text give null rather than a mask.
        assertNull(EntityUtil.maskSSN("1234567890"));
        assertNull(EntityUtil.maskSSN(""));
    }

    @Test
    public void equalityAndDateTextAllowNulls() {
        assertTrue(EntityUtil.equalsAllowingNulls(null, null));
        assertFalse(EntityUtil.equalsAllowingNulls("a", null));
        // A Date and a Timestamp at the same millisecond count as equal here, unlike in
        // CompareUtil.isChanged.
        assertTrue(EntityUtil.equalsAllowingNulls(new Date(5000L), new Timestamp(5000L)));
        Date parsed = EntityUtil.toDate("01/02/2014", null);
        assertEquals("2014-01-02", EntityUtil.fromDate(parsed, "yyyy-MM-dd"));
        // A blank pattern falls back to MM/dd/yyyy.
        assertEquals("01/02/2014", EntityUtil.fromDate(parsed, " "));
        // Empty or unparseable text yields null.
        assertNull(EntityUtil.toDate("", null));
        assertNull(EntityUtil.toDate("junk", null));
        assertNull(EntityUtil.fromDate(null, null));
    }
}
