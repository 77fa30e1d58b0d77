/*
 * Tests CompareUtil. isChanged treats two values as unchanged only when both are null, or when
 * they are equal and of the same class. equals, before and after compare dates by instant,
 * whatever subclass they are, including OpenJPA's proxy date.
 */
package us.oh.state.odjfs.sacwis.common.utilities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

import org.apache.openjpa.util.java$util$Date$proxy;
import org.junit.Test;

public class CompareUtilTest {

    @Test
    public void isChangedTreatsNullsAndClassesStrictly() {
        assertFalse(CompareUtil.isChanged((String) null, (String) null));
        assertTrue(CompareUtil.isChanged("a", null));
        assertTrue(CompareUtil.isChanged(null, Integer.valueOf(1)));
        assertFalse(CompareUtil.isChanged(Integer.valueOf(1), Integer.valueOf(1)));
        // Integer 1 against Long 1, BigDecimal 1.0 against 1.00, and a Date against a Timestamp at
        // the same millisecond all count as changed.
        assertTrue(CompareUtil.isChanged((Number) Integer.valueOf(1), (Number) Long.valueOf(1)));
        assertTrue(CompareUtil.isChanged(new BigDecimal("1.0"), new BigDecimal("1.00")));
        assertTrue(CompareUtil.isChanged(new Date(5000L), new Timestamp(5000L)));
    }

    @Test
    public void datesCompareByInstantWhateverTheirClass() {
        long t = 1388664000000L;
        Timestamp nanos = new Timestamp(t);
        // 999 nanoseconds is less than a millisecond, so the instant stays t and equals still
        // holds against the sql Date.
        nanos.setNanos(999);
        assertTrue(CompareUtil.equals(new java.sql.Date(t), nanos));
        assertTrue(CompareUtil.equals(new Time(t), new java$util$Date$proxy(t)));
        assertTrue(CompareUtil.before(new java$util$Date$proxy(t), new Timestamp(t + 1)));
        assertTrue(CompareUtil.after(new java.sql.Date(t + 1), new Date(t)));
        assertFalse(CompareUtil.after(new Date(t), new Date(t)));
        // null counts as before any date, and two nulls count as equal.
        assertTrue(CompareUtil.before(null, new Date(t)));
        assertTrue(CompareUtil.equals(null, null));
    }
}
