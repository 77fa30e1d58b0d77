/*
 * Checks how the exception classes turn message keys into text. Keys found in the bundle resolve
 * to their English text whatever locale is asked for, and unknown keys come back unchanged. The
 * no-argument and cause-only constructors fall back to the unspecified-error text. Other tests
 * check that parameter values are kept and formatted into patterns, and that the common resources
 * class reads a bundle named by the caller. The last test checks that SacwisSystemException lets
 * its cause be set only once, the same rule Throwable.initCause uses.
 */
package us.oh.state.odjfs.childcare.exception;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Locale;

import org.junit.Test;

import us.oh.state.odjfs.childcare.common.ParameterizedError;

public class SacwisExceptionTest {
    /**
     * Fully qualified bundle name, passed to the lookups that take a bundle name explicitly.
     */
    static final String BUNDLE = "us.oh.state.odjfs.childcare.exception.SacwisResources";

    @Test
    public void messagesResolveFromTheBundle() {
        assertEquals("The record could not be found.", new SacwisValidationException("ERR_FinderException").getMessage());
        SacwisBusinessOperationException store = new SacwisBusinessOperationException("ERR_StoreException", "7", "9");
        assertEquals("The changes could not be stored.", store.getMessage());
        // French and a null locale both yield the English text, and a null locale must not throw.
        assertEquals("The changes could not be stored.", store.getMessage(Locale.FRENCH));
        assertEquals("The changes could not be stored.", store.getMessage((Locale) null));
        // A key absent from the bundle is returned as the message itself, not as null or an
        // exception.
        assertEquals("No_Such_Key", new SacwisValidationException("No_Such_Key").getMessage(Locale.FRENCH));
        assertEquals("No_Such_Key", new SacwisException("No_Such_Key").getMessage());
        assertEquals("An unspecified error occurred.", new SacwisValidationException().getMessage());
        // When built from a cause alone, the key is already the resolved unspecified-error text,
        // not a key name.
        assertEquals("An unspecified error occurred.", new SacwisException(new IllegalStateException()).getMessageKey());
    }

    @Test
    public void parameterizedValuesFillThePattern() {
        Object[] values = { Integer.valueOf(7), Integer.valueOf(9) };
        SacwisValidationException e = new SacwisValidationException("ERR_GenericException", values);
        // The array passed in is kept by reference, so later changes to it show through getValues.
        assertSame(values, e.getValues());
        // Varargs strings arrive as an array in their given order, and with no values the array is
        // empty rather than null.
        assertArrayEquals(new Object[] { "7", "9" }, new SacwisException("ERR_GenericException", "7", "9").getValues());
        assertEquals(0, new SacwisException("ERR_GenericException").getValues().length);
        SacwisResources resources = new SacwisResources();
        // formatString fills {0} and {1} from the values in order, so 7 and 9 give "Case 7 of 9".
        assertEquals("Case 7 of 9", resources.formatString(e.getMessageKey(), "Case {0} of {1}", e.getValues()));
        // With a null pattern the key is wrapped in three question marks on each side.
        assertEquals("???ERR_Missing???", resources.formatString("ERR_Missing", null, values));
        // getString resolves the key it is given, not the exception's own key.
        assertEquals("The query timed out.", resources.getString("ERR_QueryTimeout", (ParameterizedError) e, Locale.GERMAN));
        // A missing key comes back bare, without the question marks that formatString adds.
        assertEquals("ERR_Missing", resources.getString("ERR_Missing", (ParameterizedError) e, Locale.GERMAN));
    }

    @Test
    public void commonResourcesReadTheBundleOfTheGivenObject() {
        // The common package has its own SacwisResources, so the full name keeps it apart from the
        // same-named class in this package.
        us.oh.state.odjfs.childcare.common.SacwisResources resources = new us.oh.state.odjfs.childcare.common.SacwisResources();
        SacwisException e = new SacwisException("ERR_LockingException");
        // The exception can be passed as an Exception or as a ParameterizedError, with or without
        // a locale, and the key is read from that object's bundle each time.
        assertEquals("The record is locked by another user.", resources.getString("ERR_LockingException", (Exception) e));
        assertEquals("The record is locked by another user.", resources.getString("ERR_LockingException", (ParameterizedError) e));
        assertEquals("The record is locked by another user.", resources.getString("ERR_LockingException", e, Locale.ITALIAN));
        assertEquals("The query timed out.", resources.getString("ERR_QueryTimeout", Locale.US, BUNDLE, getClass().getClassLoader()));
        // An unknown bundle name yields the key instead of an exception.
        assertEquals("ERR_QueryTimeout", resources.getString("ERR_QueryTimeout", Locale.US, "no.such.Bundle", getClass().getClassLoader()));
        // With no object or bundle named, no text is found and the key itself comes back.
        assertEquals("ERR_LockingException", resources.getString("ERR_LockingException"));
        assertEquals("ERR_LockingException", resources.getString(e));
        // A null key gives null, not a key.
        assertNull(resources.getString((String) null, (Exception) e));
    }

    @Test
    public void localizedMessageLooksUpTheResolvedText() {
        SacwisException e = new SacwisException("ERR_FinderException");
        // Given a bundle name and a class, getMessage resolves the key against that bundle.
        assertEquals("The record could not be found.", e.getMessage(BUNDLE, getClass()));
        // A null third argument makes the lookup fail with a NullPointerException. The returned
        // text is that exception's string form, then a colon and the already-resolved message.
        String failed = e.getLocalizedMessage(Locale.US, BUNDLE, null);
        assertTrue(failed, failed.startsWith("java.lang.NullPointerException"));
        assertTrue(failed, failed.endsWith(": The record could not be found."));
        // Any bundle can be named, so a key from another package's action resources resolves here
        // too.
        assertEquals("Case name", new SacwisSystemException("label.name").getMessage("us.oh.state.odjfs.action.ActionResources", getClass()));
    }

    @Test
    public void systemExceptionSetsItsCauseOnce() {
        SacwisSystemException e = new SacwisSystemException("ERR_FinderException");
        // No cause was given, so the cause can still be set once through initCause.
        assertNull(e.getCause());
        assertEquals("The record could not be found.", e.getMessage());
        assertEquals("The record could not be found.", e.getMessage(Locale.FRENCH));
        try {
            // Throwable refuses an exception as its own cause with IllegalArgumentException.
            e.initCause(e);
            fail("a self cause must be refused");
        } catch (IllegalArgumentException expected) {
        }
        IllegalStateException cause = new IllegalStateException();
        // initCause returns the exception itself, so calls can be chained.
        assertSame(e, e.initCause(cause));
        assertSame(cause, e.getCause());
        try {
            e.initCause(new IllegalStateException());
            fail("a second cause must be refused");
        } catch (IllegalStateException expected) {
        }
        // Passing null explicitly to the constructor still counts as setting the cause, so the
        // later initCause is refused even though getCause returns null.
        SacwisSystemException withNull = new SacwisSystemException("ERR_SystemException", (Throwable) null);
        assertNull(withNull.getCause());
        try {
            withNull.initCause(cause);
            fail("a cause given to the constructor counts as set");
        } catch (IllegalStateException expected) {
        }
        // The extra values and the cause leave the resolved text for this key unchanged.
        assertEquals("A system error occurred.", new SacwisSystemException("ERR_SystemException", "a", "b", cause).getMessage());
        assertEquals("An unspecified error occurred.", new SacwisSystemException().getMessage());
    }
}
