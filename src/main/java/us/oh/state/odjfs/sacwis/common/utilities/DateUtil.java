package us.oh.state.odjfs.sacwis.common.utilities;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * This class is used to manage date manipulations and conversions.
 * 
 */
public final class DateUtil
{
  public static final String DATE_FORMAT     = "MM/dd/yyyy";

  public static final String DATETIME_FORMAT = "MM/dd/yyyy hh:mm a";

  public static final String AUDIT_INFO_DATETIME_FORMAT   = "MMM d, yyyy hh:mm:ss a";

  public static final String TIME_FORMAT     = "hh:mm a";

  /**
   * Returns the date of now plus/minus nDays. If ndays is -5, the returned date is today less 5 days.
   * 
   * @param nDays the number of days away from today to create a date from.
   */
  public static Date nDaysFromCurrentDate(int nDays)
  {
    return nDaysFromThisDate(nDays, null);
  }

  /**
   * Returns the date of startingDate plus/minus nDays. If ndays is -5, the returned date is startingDate less 5 days.
   * 
   * @param nDays the number of days away from today to create a date from.
   * @param startingDate the date to find nDays after. If null, now is assumed.
   */
  public static Date nDaysFromThisDate(int nDays, Date startingDate)
  {
    if (startingDate == null)
    {
      // Use a Date argument that always represents the moment it is created (never null).
      startingDate = new Date();
    }

    Calendar c1 = Calendar.getInstance();
    c1.setTime(startingDate);

    c1.set(Calendar.HOUR_OF_DAY, 00);
    c1.set(Calendar.MINUTE, 00);
    c1.set(Calendar.SECOND, 00);
    c1.set(Calendar.MILLISECOND, 00);
    // Calendar.add carries into larger fields: Dec 30 plus 5 days gives Jan 4 of the next year. A
    // negative nDays goes backward.
    c1.add(Calendar.DAY_OF_YEAR, nDays);

    return c1.getTime();
  }

  /**
   * Returns the date of now plus/minus nMonths. If nMonths is -5, the returned date is today less 5 months.
   * 
   * @param nMonths the number of months away from today to create a date from.
   */
  public static Date nMonthsFromCurrentDate(int nMonths)
  {
    return nMonthsFromThisDate(nMonths, null);
  }

  /**
   * Returns the date of startingDate plus/minus nMonths. If nMonths is -5, the returned date is startingDate less 5 months.
   * 
   * @param nMonths the number of months away from today to create a date from.
   * @param startingDate the date to find nMonths after. If null, now is assumed.
   */
  public static Date nMonthsFromThisDate(int nMonths, Date startingDate)
  {
    if (startingDate == null)
    {
      // Use a Date argument that always represents the moment it is created (never null).
      startingDate = new Date();
    }

    Calendar c1 = Calendar.getInstance();
    c1.setTime(startingDate);

    c1.set(Calendar.HOUR_OF_DAY, 00);
    c1.set(Calendar.MINUTE, 00);
    c1.set(Calendar.SECOND, 00);
    c1.set(Calendar.MILLISECOND, 00);
    // Adding months clamps the day to the target month's length: Jan 31 plus 1 month gives Feb 28,
    // or Feb 29 in a leap year.
    c1.add(Calendar.MONTH, nMonths);

    return c1.getTime();
  }

  /**
   * Returns the date of now plus/minus nYears. If nYears is -5, the returned date is today less 5 yeras.
   * 
   * @param nYears the number of years away from today to create a date from.
   */
  public static Date nYearsFromCurrentDate(int nYears)
  {
    return nYearsFromThisDate(nYears, null);
  }

  /**
   * Returns the date of startingDate plus/minus nYears. If nYears is -5, the returned date is startingDate less 5 years.
   * 
   * @param nYears the number of years away from today to create a date from.
   * @param startingDate the date to find nYears after. If null, now is assumed.
   */
  public static Date nYearsFromThisDate(int nYears, Date startingDate)
  {
    if (startingDate == null)
    {
      // Use a Date argument that always represents the moment it is created (never null).
      startingDate = new Date();
    }

    Calendar c1 = Calendar.getInstance();
    c1.setTime(startingDate);

    c1.set(Calendar.HOUR_OF_DAY, 00);
    c1.set(Calendar.MINUTE, 00);
    c1.set(Calendar.SECOND, 00);
    c1.set(Calendar.MILLISECOND, 00);
    c1.add(Calendar.YEAR, nYears);

    return c1.getTime();
  }

  /**
   * Converts the passed in Date into the passed in format and returns the results. Returns null if a null Date is passed in.
   * 
   * @param date the date to convert
   * @param fmt the date format
   * @return the String representation of the date
   */
  public static String fromDate(Date date, String fmt)
  {
    String output = null;

    try
    {
      // A null or blank format falls back to DATE_FORMAT. A null date gives null.
      if (fmt == null || fmt.trim().equals(""))
        fmt = DATE_FORMAT;

      if (date != null)
      {
        // A new SimpleDateFormat is built per call because instances are not thread-safe to share.
        // An invalid pattern throws IllegalArgumentException, which is caught below and gives
        // null.
        SimpleDateFormat sdf = new SimpleDateFormat(fmt);
        output = sdf.format(date);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return output;
  }

  /**
   * Converts the passed in String into a Date object using the passed in format. There is no character to separate arguments from each other so the format must match exactly.
   * 
   * @param String value the String to convert to a date. For safety, use the DATE_ or TIME_FORMAT constants from this class to format your strings.
   * @param String fmt the format String to use in the conversion. For safety, pass in DATE_ or TIME_FORMAT from this class when using this method.
   * @return Date null if parsing failed
   */
  public static Date toDate(String value, String fmt)
  {
    Date output = null;
    try
    {
      if (fmt == null || fmt.trim().equals(""))
        fmt = DATE_FORMAT;
      if (value != null)
      {
        SimpleDateFormat sdf = new SimpleDateFormat(fmt);
        // SimpleDateFormat is lenient by default, and parse stops at the end of the match.
        // "13/01/2014" rolls to Jan 1, 2015, and any trailing text is ignored.
        output = sdf.parse(value);
      }
    }
    catch (Exception e)
    {
      // Any failure, including ParseException, yields null, so callers cannot tell bad input from
      // a null value.
      e.printStackTrace();
    }
    return output;
  }

  /**
   * Translates dates and datetimes between valid display strings. 
   *
   * @param value the date or datetime to format.
   * @param inputFormat the format String to use to read in the date or datetime.
   * @param outputFormat the format to translate the input String into.
   * @return String representing the date or datetime in the new format.
   */
  public static String reformatDateTime(String value,
                                        String inputFormat,
                                        String outputFormat)
  {
    String result = null;

    // Null or empty input gives null, and so does input that inputFormat cannot parse.
    if (StringUtils.isNotEmpty(value))
    {
      result = DateUtil.fromDate(DateUtil.toDate(value, inputFormat), outputFormat);
    }

    return result;
  }

  /**
   * Returns a new java.util.Date object with the time portion of the passed in Date object set to 00:00:00.000 hours/
   * 
   * @param date the date to remove time information from.
   * @return the date represented without time information
   */
  public static Date dateWithoutTime(Date date)
  {
    if (date == null)
      date = new Date();
    Calendar datePart = Calendar.getInstance();
    datePart.setTime(date);

    datePart.set(Calendar.HOUR, 0);
    datePart.set(Calendar.MINUTE, 0);
    datePart.set(Calendar.SECOND, 0);
    datePart.set(Calendar.MILLISECOND, 0);
    datePart.set(Calendar.AM_PM, Calendar.AM);

    return datePart.getTime();
  }

  /**
   * Returns the begin-date or end-date of a quarter value. A quarter value is in the following format: yyyy Q#.
   * 
   * @param value the quarter the request is to operate on.
   * @param returnStartDate a flag to designate whether the first (true) or last day (false) of the quarter should be returned.
   * @return date the date value specifying the begin or end of the quarter.
   */
  public static Date getDateForQuarter(String value,
                                       boolean returnStartDate)
  {
    Map<String, String> qtrs = new HashMap<String, String>(8);

    qtrs.put("Q1:begin", "01/01");
    qtrs.put("Q1:end", "03/31");
    qtrs.put("Q2:begin", "04/01");
    qtrs.put("Q2:end", "06/30");
    qtrs.put("Q3:begin", "07/01");
    qtrs.put("Q3:end", "09/30");
    qtrs.put("Q4:begin", "10/01");
    qtrs.put("Q4:end", "12/31");

    // value must be at least 7 chars. For "2014 Q3" the year is "2014" and the quarter "Q3", so
    // toDate gets "07/01/2014" or "09/30/2014". Shorter input throws
    // StringIndexOutOfBoundsException. An unknown quarter builds "null/2014", which fails to parse
    // and gives null.
    String year = value.substring(0, 4);
    String qtr = value.substring(5, 7);

    return toDate(qtrs.get(qtr + ":" + (returnStartDate ? "begin" : "end")) +
                  "/" + year, null);
  }

  /**
   * Returns the date in the following format: yyyy Q#.
   *
   * @param theDate the date to convert to quarter format
   * @return yyyy Q# a String representation of the year and quarter
   */
  public static String getQuarter(Date theDate)
  {
    /*
     * Extract the year and month from the date passed in. NOTE: Opted to use format to avoid the zero indexed month values in Calendar.get(Calendar.MONTH).
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy MM");

    String yyyyMM = sdf.format(theDate);

    String quarter = null;
    // For "2014 08", chars 5 to 6 give month 8, so quarter 3. The output keeps the space from
    // substring(0, 5): "2014 Q3". A null theDate throws from format.
    switch (Integer.parseInt(yyyyMM.substring(5, 7)))
    {
    case 1:
    case 2:
    case 3:
      quarter = "1";
      break;
    case 4:
    case 5:
    case 6:
      quarter = "2";
      break;
    case 7:
    case 8:
    case 9:
      quarter = "3";
      break;
    default:
      quarter = "4";
    }

    // Build returned string of the form yyyy Q# where # is 1-4
    return yyyyMM.substring(0, 5) + "Q" + quarter;
  }

  /**
   * Compares two java.util.Dates and allows nulls to be passed in: takes nulls
   * into account that Java does not: if thisDate is null and ofThisDate is
   * null, 0 (equal) is returned if thisDate is null and ofThisDate is not null,
   * -1 (less than) is returned if thisDate is not null and ofThisDate is null,
   * 1 (greater than) is returned
   * 
   * @param thisDate
   * @param ofThisDate
   * @return
   */
  public static int compareToAllowingNulls(Date thisDate, Date ofThisDate)
  {
    // Null allowed: if thisDate is null and ofThisDate is null, 0 (equal) is returned
    if (thisDate == null && ofThisDate == null)
    {
      return 0;
    }

    // Null allowed: if thisDate is null and ofThisDate is not null, -1 (less than) is returned
    if (thisDate == null)
    {
      return -1;
    }

    // Null allowed: if thisDate is not null and ofThisDate is null, 1 (greater than) is returned
    if (ofThisDate == null)
    {
      return 1;
    }

    return thisDate.compareTo(ofThisDate);
  }

  /**
   * Compares <code>thisDate</code> to two java.util.Dates (<code>startDate</code> and <code>endDate</code>) to see
   * if it is between the two dates. <code>thisDate</code> can equal
   * <code>startDate</code> and/or <code>endDate</code> if <code>inclusive</code>
   * is true. Null dates are allowed for all dates.
   * 
   * @param thisDate
   * @param startDate
   * @param endDate
   * @param inclusive if true, <code>thisDate</code> can equal
   *            <code>startDate</code> or <code>endDate</code>
   * @return
   */
  public static boolean betweenAllowingNulls(Date thisDate,
                                             Date startDate,
                                             Date endDate,
                                             boolean inclusive)
  {
    Date[] date = new Date[] { null, null };

    // Bounds are ordered first, so swapped start and end still work. A null sorts lowest and
    // always lands in date[0]: a null start leaves no lower limit, and a null end makes startDate
    // the upper limit.
    if (compareToAllowingNulls(startDate, endDate) < 0)
    {
      date[0] = startDate;
      date[1] = endDate;
    }
    else
    {
      date[0] = endDate;
      date[1] = startDate;
    }

    // When both bounds are equal, the inclusive branch matches only that exact instant and the
    // exclusive branch never matches.
    if (inclusive)
    {
      return compareToAllowingNulls(thisDate, date[0]) >= 0 &&
             compareToAllowingNulls(thisDate, date[1]) <= 0;
    }
    else
    {
      return compareToAllowingNulls(thisDate, date[0]) > 0 &&
             compareToAllowingNulls(thisDate, date[1]) < 0;
    }
  }

  /**
   * Returns the number of whole days between the <code>startDate</code>
   * and the <code>endDate</code>. The order of the dates passed in do not
   * matter. If either date is null a 0 is returned.
   * 
   * @param startDate
   * @param endDate
   * @return
   */
  public static int daysBetween(Date startDate, Date endDate)
  {
    int daysBetween = 0;

    if (startDate != null && endDate != null)
    {
      Calendar[] date = new Calendar[] { new GregorianCalendar(), new GregorianCalendar() };

      // The earlier date goes into date[0], so the count is never negative.
      if (startDate.before(endDate))
      {
        date[0].setTime(startDate);
        date[1].setTime(endDate);
      }
      else
      {
        date[0].setTime(endDate);
        date[1].setTime(startDate);
      }
      
      // Steps one calendar day at a time, keeping wall-clock time across DST, so any partial day
      // counts as whole. 10:00 to 09:00 the next day gives 1, 1 ms apart gives 1, and equal dates
      // give 0. Cost grows with the span.
      while (date[0].before(date[1]))
      {
         date[0].add(Calendar.DAY_OF_MONTH, 1);
         ++daysBetween;
      }
    }

    return daysBetween;
  }

  /**
   * Returns the number whole months between the two specified dates. This
   * method assumes that a month is 30.4375 days long.
   * 
   * @param thisDate first date
   * @param thatDate second date
   * @param roundUp rounds the number of months up if {@code roundUp} equals
   *         true, down if {@code roundUp} equals false
   */
  public static int monthsBetween(Date thisDate, Date thatDate, boolean roundUp)
  {
    // 61 days / 30.4375 = 2.004, which gives 2, or 3 when roundUp is true. A null date gives 0
    // days, so 0 months.
    float months = daysBetween(thisDate, thatDate) / 30.4375f;

    if (roundUp)
    {
      return (int) Math.ceil(months);
    }

    return (int) months;
  }

  /**
   * Returns the number whole years between the two specified dates. This
   * method assumes that a year is 365.25 days long.
   * 
   * @param thisDate first date
   * @param thatDate second date
   * @param roundUp rounds the number of years up if {@code roundUp} is true,
   *         down if {@code roundUp} is false
   */
  public static int yearsBetween(Date thisDate, Date thatDate, boolean roundUp)
  {
    // 730 days / 365.25 = 1.998, which gives 1, or 2 when roundUp is true. A null date gives 0.
    float years = daysBetween(thisDate, thatDate) / 365.25f;

    if (roundUp)
    {
      return (int) Math.ceil(years);
    }

    return (int) years;
  }

  /** Validates the date string using the default date format. */
  public static boolean isValidDate(String date)
    throws ParseException
  {
    return isValidDate(date, null);
  }

  /**
   * Converts the passed in String into a Date object using the passed in
   * format. There is no character to separate arguments from each other so the
   * format must match exactly.
   * 
   * @param date the String to convert to a date. For safety, use the DATE_ or
   *            TIME_FORMAT constants from this class to format your strings.
   * @param fmt the format String to use in the conversion. For safety, pass in
   *            DATE_ or TIME_FORMAT from this class when using this method.
   * @return true if the date string is parsable.
   * @throws ParseException if the date string cannot be parsed.
   */
  public static boolean isValidDate(String date,
                                    String fmt)
    throws ParseException
  {
    boolean dateParsable = false;

    try
    {
      // Only null falls back to DATE_FORMAT here. A blank fmt is passed to SimpleDateFormat as
      // given.
      if (fmt == null)
        fmt = DATE_FORMAT;

      // A null date skips parsing and is reported valid. Parsing is lenient, so out-of-range
      // fields such as month 13 still pass. The method never returns false; it throws instead.
      if (date != null)
      {
        SimpleDateFormat sdf = new SimpleDateFormat(fmt);
        sdf.parse(date);
      }
    }
    catch (ParseException e)
    {
      throw e;
    }

    dateParsable = true;

    return dateParsable;
  }

  /** Parses the text trying several locale-specific formats in turn; returns null if none match. */
  public static Date convertDate(String dateTxt, Locale locale)
  {
    if(locale == null) 
      locale = Locale.getDefault();

    Date date = null;

    try
    {
      // Tries MEDIUM date-time first, then time only, then date only, then a fixed pattern. The
      // first that parses wins, and null means none did.
      date = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale).parse(dateTxt);
    }
    catch (ParseException e1)
    {
      try
      {
        date = DateFormat.getTimeInstance(DateFormat.MEDIUM, locale).parse(dateTxt);
      }
      catch (ParseException e2)
      {
        try
        {
          date = DateFormat.getDateInstance(DateFormat.MEDIUM, locale).parse(dateTxt);
        }
        catch (ParseException e3)
        {
          try
          {
            // Day and month names in this pattern are read using the given locale.
            SimpleDateFormat fmt = new SimpleDateFormat("EEE MMM dd hh:mm:ss z yyyy", locale);
            date = fmt.parse(dateTxt);
          }
          catch (ParseException e4)
          {
          // Ignore the exception
          }
        }
      }
    }

    //Return date
    return date;
  }
}
