/*
 * Tests ReflectionUtil against small nested classes. Values are read and written through dotted
 * field paths, including private fields and an inherited protected one. Typed getters and setters
 * convert strings to and from numbers and dates, with defaults. String setters trim, escape HTML,
 * and can turn blank text into null. Methods are found and invoked by name from their argument
 * values.
 */
package us.oh.state.odjfs.sacwis.common.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;
import java.util.Locale;

import org.junit.Test;

public class ReflectionUtilTest {

    /**
     * These fields are reached only through reflection, so no accessors are declared.
     */
    static class Address {
        private String city;
    }

    static class Record {
        /**
         * Declared on the superclass, so lookups must also search inherited fields.
         */
        protected Long id;
    }

    static class Person extends Record {
        private Address address = new Address();
        private Integer count;
        private Double rate;
        private Date born;
        private String note;

        /**
         * Matched by the runtime class of the argument, so a String finds this method and an
         * Integer does not.
         */
        public String greet(String name) {
            return "hello " + name;
        }

        public static Integer twice(Integer value) {
            return Integer.valueOf(value.intValue() * 2);
        }
    }

    @Test
    public void getAndSetThroughADottedPath() {
        Person person = new Person();
        ReflectionUtil.setObjectValue(person, "address.city", "Columbus");
        assertEquals("Columbus", person.address.city);
        assertEquals("Columbus", ReflectionUtil.getObjectValue(person, "address.city", "none"));
        assertTrue(ReflectionUtil.hasObjectField(person, "id"));
        assertFalse(ReflectionUtil.hasObjectField(person, "missing"));
        // A missing field gives the default instead of an exception.
        assertEquals("none", ReflectionUtil.getObjectValue(person, "missing", "none"));
        // With a null link in the path, the read below also gives the default.
        person.address = null;
        assertEquals("none", ReflectionUtil.getObjectValue(person, "address.city", "none"));
    }

    @Test
    public void typedGettersApplyDefaultsAndLessThanOne() {
        Person person = new Person();
        // A null field yields the default, returned as a string.
        assertEquals("7", ReflectionUtil.getObjectInteger(person, "count", Integer.valueOf(7), false));
        ReflectionUtil.setObjectInteger(person, "count", "0");
        assertEquals(Integer.valueOf(0), person.count);
        assertEquals("0", ReflectionUtil.getObjectInteger(person, "count", null, false));
        // With the last flag set, a value below one is shown as empty.
        assertEquals("", ReflectionUtil.getObjectInteger(person, "count", null, true));
        // Unparseable text stores null.
        ReflectionUtil.setObjectInteger(person, "count", "abc");
        assertNull(person.count);
        ReflectionUtil.setObjectLong(person, "id", "42");
        assertEquals("42", ReflectionUtil.getObjectLong(person, "id", null, true));
        ReflectionUtil.setObjectDouble(person, "rate", "0.5");
        // 0.5 is below one, so with the flag set the default 9.0 is returned instead.
        assertEquals("9.0", ReflectionUtil.getObjectDouble(person, "rate", Double.valueOf(9), true));
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
        try {
            // Without a pattern, dates are read and written as a full month name, a two-digit day
            // and the year, so the month name needs the US locale.
            ReflectionUtil.setObjectDate(person, "born", "January 02, 2014");
            assertEquals("01/02/2014", ReflectionUtil.getObjectDate(person, "born", null, "MM/dd/yyyy"));
            assertEquals("January 02, 2014", ReflectionUtil.getObjectDate(person, "born", null));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void stringsAreTrimmedEscapedAndEmptiedToNull() {
        Person person = new Person();
        // The text is trimmed, then & and < are escaped as entities.
        ReflectionUtil.setObjectString(person, "note", " a<b & c ", true);
        assertEquals("a&lt;b &amp; c", person.note);
        // The extra flag turns blank text into null.
        ReflectionUtil.setObjectString(person, "note", "   ", false, true);
        assertNull(person.note);
        // Without that flag, null is stored as an empty string.
        ReflectionUtil.setObjectString(person, "note", null, false);
        assertEquals("", person.note);
        // An empty field falls back to the default, trimmed.
        assertEquals(" x ".trim(), ReflectionUtil.getObjectString(person, "note", " x ", false));
        // A blank default with the null flag set gives null.
        assertNull(ReflectionUtil.getObjectString(person, "note", "  ", false, true));
        person.note = "<i>";
        assertEquals("&lt;i&gt;", ReflectionUtil.getObjectString(person, "note", null, true));
    }

    @Test
    public void instanceAndStaticMethodsAreFoundAndInvoked() throws Exception {
        Person person = new Person();
        assertTrue(ReflectionUtil.hasInstanceMethod(person, "greet", "Ann"));
        assertEquals("hello Ann", ReflectionUtil.invokeInstanceMethod(person, "greet", "Ann"));
        assertFalse(ReflectionUtil.hasInstanceMethod(person, "greet", Integer.valueOf(1)));
        try {
            // A missing method surfaces as NoSuchMethodException.
            ReflectionUtil.invokeInstanceMethod(person, "missing");
            fail("a missing method must throw");
        } catch (NoSuchMethodException expected) {
        }
        assertTrue(ReflectionUtil.hasStaticMethod(Person.class, "twice", Integer.valueOf(2)));
        assertEquals(Integer.valueOf(4), ReflectionUtil.invokeStaticMethod(Person.class, "twice", Integer.valueOf(2)));
        try {
            // An exception thrown inside the invoked method reaches the caller unwrapped, not as
            // an InvocationTargetException.
            ReflectionUtil.invokeStaticMethod(Integer.class, "parseInt", "x");
            fail("the method's own failure must reach the caller");
        } catch (NumberFormatException expected) {
        }
    }
}
