/*
 * Base Struts dispatch action that gives subclass actions these shared helpers: console tracing
 * gated by a debug level, locale-aware message lookup, recording error messages on the request,
 * fixed minimum and maximum bounds, and parsing of boolean-like strings. traceStart and traceEnd
 * are meant to bracket one request. At level 2 or above, traceStart stores the start time as a
 * request attribute, and traceEnd reads it back to print the elapsed time. Level 3 also dumps the
 * request, session id, headers and attributes. All trace output goes to System.out.
 */
package us.oh.state.odjfs.action;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.actions.DispatchAction;

public class ControllerAction extends DispatchAction {

	/** tracing methods **/
	protected void traceStart(HttpServletRequest request, int debug) {
		// level 1 - print call chain
		if (debug >= 1)
			System.out.println(getServlet().getServletName() + ":"
					+ getClass().getName().substring(getClass().getName().lastIndexOf('.') + 1) + " started");
		// level 2 - print timestamp
		if (debug >= 2) {
			// level 3 - print request
			if (debug >= 3) {
				requestInfo(request);
			}
			// The start time is stored only at level 2 or above, and that is exactly when traceEnd
			// reads it.
			Long simpleStartAt = new Long(System.currentTimeMillis());
			request.setAttribute("altura_simpleStartAt", simpleStartAt);
		}
	}
	protected void traceEnd(HttpServletRequest request, int debug, ActionForward forward) {
		// level 1 - print timestamp elapsed and forward
		if (debug >= 1) {
			// level 2 - print timestamp
			if (debug >= 2) {
				// A request that reaches traceEnd at level 2 or above must have passed through
				// traceStart at level 2 or above. Otherwise the attribute is missing and unboxing
				// the null throws a NullPointerException.
				long simpleStartAt = ((Long) request.getAttribute("altura_simpleStartAt")).longValue();
				long elapsed = System.currentTimeMillis() - simpleStartAt;
				System.out.println(getServlet().getServletName() + ":"
						+ getClass().getName().substring(getClass().getName().lastIndexOf('.') + 1) + " took " + elapsed + " ms");
			}
			// A null forward still gets a trace line, so the log records actions that return no
			// forward.
			if (forward != null)
				System.out.println(getServlet().getServletName() + ":"
						+ getClass().getName().substring(getClass().getName().lastIndexOf('.') + 1) + " forwards to: " + forward.getName() + "[" + forward.getPath() + "]");
			else 
				System.out.println(getServlet().getServletName() + ":"
						+ getClass().getName().substring(getClass().getName().lastIndexOf('.') + 1) + " forwards to: null");
			System.out.println(getServlet().getServletName() + ":"
					+ getClass().getName().substring(getClass().getName().lastIndexOf('.') + 1) + " done.");
			System.out.println("==========");
		}
	}

	/** return the resource string according to the locale of the request **/
	protected String getResource(HttpServletRequest request, String key) {
		// The message resources and locale are both resolved from the request, so the same key
		// yields text in the caller's locale.
		return getResources(request).getMessage(getLocale(request), key);
	}

	/** request info methods **/
	private void requestInfo(HttpServletRequest request) {

		// getQueryString is null for requests without a query string, and then prints as "null".
		System.out.println("  Request: " + request.getMethod() + " ? " + request.getQueryString());
		System.out.println("  SessionId: " + printSessionId(request));

		System.out.println("  Request Parameters: ");
		for (Enumeration<String> params = request.getParameterNames(); params.hasMoreElements();) {
			String name = params.nextElement();
			System.out.println("    Parameter " + name + " = " + request.getParameter(name));
		}

		System.out.println("  Request Header: ");
		for (Enumeration<String> header = request.getHeaderNames(); header.hasMoreElements();) {
			String name = header.nextElement();
			System.out.println("    Header " + name + " = " + request.getHeader(name));
		}

		System.out.println("  Request Attributes: ");
		for (Enumeration<String> atts = request.getAttributeNames(); atts.hasMoreElements();) {
			String name = atts.nextElement();
			System.out.println("    Attribute " + name + " = " + request.getAttribute(name));
		}

		// getSession() with no argument creates a session if none exists, so dumping at level 3
		// can start a session as a side effect.
		HttpSession session = request.getSession();

		System.out.println("  Session Attributes: ");
		for (Enumeration<String> satts = session.getAttributeNames(); satts.hasMoreElements();) {
			String name = satts.nextElement();
			System.out.println("    Attribute " + name + " = " + session.getAttribute(name));
		}
	}

	private String printSessionId(HttpServletRequest request) {
		StringBuffer buffer = new StringBuffer();
		String sessionId = request.getRequestedSessionId();
		// The result is one of "none", "invalid", or the id followed by its source, e.g. "abc123
		// (from cookie)".
		if (sessionId == null)
			buffer.append("none");
		else if (request.isRequestedSessionIdValid()) {
			buffer.append(sessionId).append(" (from ");
			if (request.isRequestedSessionIdFromCookie())
				buffer.append("cookie)");
			else if (request.isRequestedSessionIdFromURL())
				buffer.append("url)");
			else
				buffer.append("unknown)");
		} else
			buffer.append("invalid");
		return buffer.toString();
	}

	/** exception logging **/
	protected void logStackTrace(Throwable e) {
		// Stack traces go to standard output, the same stream as the trace lines.
		e.printStackTrace(System.out);
	}
	public void logException(HttpServletRequest request, ActionMessages errors, Exception e, String key) {
		logStackTrace(e);
		// The exception is passed as the message's first replacement value, so a resource string
		// containing {0} shows it.
		errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(key, e));
		// Saving the messages replaces any messages already saved on the request, so callers pass
		// one shared errors object to collect several entries.
		saveMessages(request, errors);
	}
	public void logError(HttpServletRequest request, ActionMessages errors, String key) {
		errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(key));
		saveMessages(request, errors);
	}

	/** min and max value constants **/
	public byte getMaxByteValue() {
		return Byte.MAX_VALUE;
	}
	public byte getMinByteValue() {
		return Byte.MIN_VALUE;
	}
	public short getMaxShortValue() {
		return Short.MAX_VALUE;
	}
	public short getMinShortValue() {
		return Short.MIN_VALUE;
	}
	public int getMaxIntValue() {
		return Integer.MAX_VALUE;
	}
	public int getMinIntValue() {
		return Integer.MIN_VALUE;
	}
	public long getMaxLongValue() {
		// The long, BigInteger and BigDecimal bounds all use this same literal and its negation.
		return 36000000000000000L;
	}
	public long getMinLongValue() {
		return -36000000000000000L;
	}
	public float getMaxFloatValue() {
		return (float) (Math.pow(10, 38) - 1);
	}
	public float getMinFloatValue() {
		return (float) (1 - Math.pow(10, 38));
	}
	public double getMaxDoubleValue() {
		return Math.pow(10, 300) - 1;
	}
	public double getMinDoubleValue() {
		return 1 - Math.pow(10, 300);
	}
	public BigInteger getMaxBigIntegerValue() {
		return BigInteger.valueOf(36000000000000000L);
	}
	public BigInteger getMinBigIntegerValue() {
		return BigInteger.valueOf(-36000000000000000L);
	}
	public BigDecimal getMaxBigDecimalValue() {
		return BigDecimal.valueOf(36000000000000000L);
	}
	public BigDecimal getMinBigDecimalValue() {
		return BigDecimal.valueOf(-36000000000000000L);
	}
	public Date getMaxDateValue() {
		// The date is built in the default time zone.
		GregorianCalendar gc = new GregorianCalendar(2999, Calendar.DECEMBER, 31, 23, 59, 59);
		return gc.getTime();
	}
	public Date getMinDateValue() {
		// GregorianCalendar applies Julian rules to dates before its Gregorian cutover, and year
		// 1000 falls in that range.
		GregorianCalendar gc = new GregorianCalendar(1000, Calendar.JANUARY, 1, 0, 0, 0);
		return gc.getTime();
	}

	protected boolean toBoolean(String bool) {
		// Matching is case-insensitive except for "1". A null or any other value gives false, e.g.
		// "On" gives true and "0" gives false.
		return "1".equals(bool) || "TRUE".equalsIgnoreCase(bool) || "YES".equalsIgnoreCase(bool) || "ON".equalsIgnoreCase(bool) ? true : false;
	}

}
