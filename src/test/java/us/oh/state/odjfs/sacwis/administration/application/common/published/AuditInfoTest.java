/*
 * Tests the audit record and its list. The list accepts only AuditInfo elements and sorts them.
 * Records are equal only when all four constructor values match, with dates compared down to the
 * nanosecond. deepCopy shares date objects, and the Date setters store Timestamps at millisecond
 * precision.
 */
package us.oh.state.odjfs.sacwis.administration.application.common.published;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class AuditInfoTest {

    /**
     * One fixed instant, reused as the date in each record.
     */
    static final Timestamp JAN = Timestamp.valueOf("2014-01-02 09:00:00");

    @Test
    public void listKeepsOnlyAuditRecords() {
        AuditInfo first = new AuditInfo(9, 1, JAN, null);
        AuditInfoListImpl audits = new AuditInfoListImpl(Arrays.asList(first));
        // Non-audit elements and null are refused with false, not with an exception.
        assertFalse(audits.add("text"));
        assertFalse(audits.add(null));
        // set with a non-audit value leaves the slot unchanged, as the get below shows.
        audits.set(0, "text");
        assertSame(first, audits.get(0));
        AuditInfo second = new AuditInfo(10, 1, JAN, null);
        assertTrue(audits.add(second));
        // sort puts 10 ahead of 9, so larger first-argument values come first.
        audits.sort();
        assertEquals(Arrays.asList(second, first), audits);
    }

    @Test
    public void recordsCompareByAllFourFields() {
        AuditInfo audit = new AuditInfo(1, 2, JAN, null);
        // A separate Timestamp at the same instant still counts as equal, so dates are compared by
        // value.
        AuditInfo same = new AuditInfo(1, 2, new Timestamp(JAN.getTime()), null);
        assertTrue(audit.equals((Object) same));
        assertEquals(audit.hashCode(), same.hashCode());
        assertEquals(0, audit.compareTo(same));
        assertFalse(audit.equals(new AuditInfo(1, 3, JAN, null)));
        assertFalse(audit.equals(new AuditInfo(1, 2, JAN, JAN)));
        assertFalse(audit.equals((Object) "text"));
        assertFalse(audit.equals((AuditInfo) null));
        Timestamp nanos = new Timestamp(JAN.getTime());
        // One nanosecond of difference makes the records unequal.
        nanos.setNanos(1);
        assertFalse(audit.equals(new AuditInfo(1, 2, nanos, null)));
        assertTrue(new AuditInfo(10, 0, null, null).compareTo(new AuditInfo(9, 0, null, null)) < 0);
    }

    @Test
    public void deepCopyAndDateSetters() {
        AuditInfo audit = new AuditInfo(1, 2, JAN, JAN);
        AuditInfo copy = audit.deepCopy();
        assertNotSame(audit, copy);
        assertEquals(audit, copy);
        // The copy holds the very same Timestamp object, so deepCopy does not clone dates.
        assertSame(JAN, copy.getCreatedDate());
        Timestamp nanos = new Timestamp(JAN.getTime());
        nanos.setNanos(123456789);
        // A Date argument is stored as a Timestamp at millisecond precision. 123456789 nanoseconds
        // become 123 ms on getTime, and getNanos becomes 123000000.
        copy.setModifiedDate((Date) nanos);
        assertEquals(JAN.getTime() + 123, copy.getModifiedDate().getTime());
        assertEquals(123000000, copy.getModifiedDate().getNanos());
        copy.setCreatedDate((Date) null);
        assertNull(copy.getCreatedDate());
    }
}
