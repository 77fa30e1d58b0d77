/*
 * Checks ControllerAction's helpers against mock servlet objects: tracing at rising levels,
 * resource lookup by locale, message logging, fixed value limits and parsing words into booleans.
 * setUp gives the action a servlet named "caseServlet", whose name heads every trace line. It also
 * swaps System.out for an in-memory buffer so each test can read what the action printed.
 * restoreConsole puts the real stream back after every test, so a failing assertion cannot leave
 * output captured.
 */
package us.oh.state.odjfs.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.util.MessageResources;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

public class ControllerActionTest {
    private final ControllerAction action = new ControllerAction();
    private final MockServletContext context = new MockServletContext();
    private final MockHttpServletRequest request = new MockHttpServletRequest(context, "GET", "/case.do");
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private PrintStream systemOut;

    @Before
    public void setUp() throws Exception {
        // The empty init() keeps the servlet from running its own start-up. init(ServletConfig)
        // below still stores the config, which is all the action needs to find the servlet name
        // and context.
        ActionServlet servlet = new ActionServlet() {
            private static final long serialVersionUID = 1L;

            public void init() {
            }
        };
        servlet.init(new MockServletConfig(context, "caseServlet"));
        action.setServlet(servlet);
        systemOut = System.out;
        // Autoflush makes each println land in the buffer at once, so toString() sees everything
        // printed so far.
        System.setOut(new PrintStream(console, true));
    }

    @After
    public void restoreConsole() {
        System.setOut(systemOut);
    }

    /**
     * Level 0 prints nothing, and level 1 prints the start, target and end lines. Level 3 at start
     * adds the method, query string, session id, parameters, headers and attributes, and level 2
     * at end adds the elapsed time. The start time is kept as a Long request attribute for the end
     * trace to subtract from.
     */
    @Test
    public void traceLevelsPrintMoreAsTheyRise() {
        action.traceStart(request, 0);
        action.traceEnd(request, 0, null);
        assertEquals("", console.toString());
        action.traceStart(request, 1);
        action.traceEnd(request, 1, new ActionForward("done", "/done.jsp", false));
        // Carriage returns are stripped because println ends lines with the platform separator.
        assertEquals("caseServlet:ControllerAction started\ncaseServlet:ControllerAction forwards to: done[/done.jsp]\n"
                + "caseServlet:ControllerAction done.\n==========\n", console.toString().replace("\r", ""));
        console.reset();
        request.setQueryString("caseId=7");
        request.addParameter("caseId", "7");
        request.setAttribute("step", "review");
        action.traceStart(request, 3);
        // Ending at level 2 after starting at 3 shows the two calls read their levels separately.
        // With no session created the id prints as none, and a null forward prints as null.
        action.traceEnd(request, 2, null);
        String trace = console.toString();
        assertTrue(trace, trace.contains("  Request: GET ? caseId=7\n  SessionId: none\n"));
        assertTrue(trace, trace.contains("    Parameter caseId = 7\n"));
        // The mock request carries no headers, so the attributes heading follows the header
        // heading directly.
        assertTrue(trace, trace.contains("  Request Header: \n  Request Attributes: \n"));
        assertTrue(trace, trace.contains("    Attribute step = review\n"));
        assertTrue(trace, trace.matches("(?s).*caseServlet:ControllerAction took \\d+ ms\n.*"));
        assertTrue(trace, trace.contains("caseServlet:ControllerAction forwards to: null\n"));
        assertTrue(request.getAttribute("altura_simpleStartAt") instanceof Long);
    }

    @Test
    public void getResourceUsesTheRequestLocale() {
        // The resources are created while the default locale is English, and the old default is
        // put back in finally. This keeps the expected "Hello" for a request without a session
        // locale independent of the machine's locale.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.ENGLISH);
        try {
            request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("us.oh.state.odjfs.action.ActionResources"));
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals("Hello", action.getResource(request, "greeting"));
        // A locale stored in the session under the Struts locale key takes over from that
        // fallback.
        request.getSession().setAttribute(Globals.LOCALE_KEY, Locale.FRENCH);
        assertEquals("Bonjour", action.getResource(request, "greeting"));
    }

    /**
     * logException adds a message under the given key with the exception as its first value and
     * prints the stack trace to System.out. logError adds one more message. Both keep earlier
     * messages, in order, and save the same ActionMessages object on the request under the Struts
     * message key.
     */
    @Test
    public void loggedMessagesAreKeptAndSaved() {
        ActionMessages errors = new ActionMessages();
        errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.earlier"));
        IllegalStateException failure = new IllegalStateException("store failed");
        action.logException(request, errors, failure, "error.store");
        action.logError(request, errors, "error.retry");
        assertSame(errors, request.getAttribute(Globals.MESSAGE_KEY));
        assertEquals(3, errors.size());
        Iterator<?> logged = errors.get(ActionMessages.GLOBAL_MESSAGE);
        assertEquals("error.earlier", ((ActionMessage) logged.next()).getKey());
        ActionMessage stored = (ActionMessage) logged.next();
        assertEquals("error.store", stored.getKey());
        assertSame(failure, stored.getValues()[0]);
        String trace = console.toString();
        assertTrue(trace, trace.startsWith("java.lang.IllegalStateException: store failed"));
        assertTrue(trace, trace.contains("at us.oh.state.odjfs.action.ControllerActionTest"));
    }

    /**
     * The long limits are plus and minus 36,000,000,000,000,000, well inside Long's range, and the
     * big-number getters give the same value. Floats stop at 1e38 and doubles at 1e300. Dates run
     * from day 1 of year 1000 to the last second of December 2999, read in the default time zone.
     */
    @Test
    public void limitsAreFixed() {
        assertEquals(Byte.MAX_VALUE, action.getMaxByteValue());
        assertEquals(Short.MIN_VALUE, action.getMinShortValue());
        assertEquals(Integer.MAX_VALUE, action.getMaxIntValue());
        assertEquals(36000000000000000L, action.getMaxLongValue());
        assertEquals(-36000000000000000L, action.getMinLongValue());
        assertEquals(BigInteger.valueOf(36000000000000000L), action.getMaxBigIntegerValue());
        assertEquals(BigDecimal.valueOf(-36000000000000000L), action.getMinBigDecimalValue());
        assertEquals(1e38f, action.getMaxFloatValue(), 0f);
        assertEquals(-1e38f, action.getMinFloatValue(), 0f);
        assertEquals(1e300, action.getMaxDoubleValue(), 0d);
        Calendar max = Calendar.getInstance();
        max.setTime(action.getMaxDateValue());
        assertEquals(2999, max.get(Calendar.YEAR));
        assertEquals(Calendar.DECEMBER, max.get(Calendar.MONTH));
        assertEquals(59, max.get(Calendar.SECOND));
        Calendar min = Calendar.getInstance();
        min.setTime(action.getMinDateValue());
        assertEquals(1000, min.get(Calendar.YEAR));
        assertEquals(1, min.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Matching ignores case ("Yes", "ON") but not surrounding space, so " 1" is false, as are "0"
     * and null.
     */
    @Test
    public void toBooleanAcceptsOnlyTheKnownWords() {
        assertTrue(action.toBoolean("1"));
        assertTrue(action.toBoolean("true"));
        assertTrue(action.toBoolean("Yes"));
        assertTrue(action.toBoolean("ON"));
        assertFalse(action.toBoolean(" 1"));
        assertFalse(action.toBoolean("0"));
        assertFalse(action.toBoolean(null));
    }
}
