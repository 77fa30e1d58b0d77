package us.oh.state.odjfs.sacwis.common.utilities;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

import org.apache.openjpa.util.java$util$Date$proxy;

/**
 * Utility class to help compare two values.
 */
public final class CompareUtil
{
  /*
   * Boolean
   */
  public static boolean isChanged(Boolean value1, Boolean value2)
  {
    // All isChanged overloads share equalsAllowingNulls: two nulls count as unchanged, and exactly
    // one null counts as changed.
    return !equalsAllowingNulls(value1, value2);
  }

  /*
   * Byte
   */
  public static boolean isChanged(Byte value1, Byte value2)
  {
    return !equalsAllowingNulls(value1, value2);
  }

  /*
   * Character
   */
  public static boolean isChanged(Character value1, Character value2)
  {
    return !equalsAllowingNulls(value1, value2);
  }

  /*
   * Short
   */
  public static boolean isChanged(Short value1, Short value2)
  {
    return !equalsAllowingNulls(value1, value2);
  }

  /*
   * Integer
   */
  public static boolean isChanged(Integer value1, Integer value2)
  {
    return !equalsAllowingNulls(value1, value2);
  }

  /*
   * Long
   */
  public static boolean isChanged(Long value1, Long value2)
  {
    return !equalsAllowingNulls(value1, value2);
  }

  /*
   * BigInteger
   */
  public static boolean isChanged(BigInteger value1, BigInteger value2)
  {
    return !equalsAllowingNulls(value1, value2);
  }

  /*
   * Float
   */
  public static boolean isChanged(Float value1, Float value2)
  {
    return !equalsAllowingNulls(value1, value2);
  }

  /*
   * Double
   */
  public static boolean isChanged(Double value1, Double value2)
  {
    // Double.equals treats NaN as equal to NaN and 0.0 as different from -0.0, so this check does
    // too.
    return !equalsAllowingNulls(value1, value2);
  }

  /*
   * BigDecimal
   */
  public static boolean isChanged(BigDecimal value1, BigDecimal value2)
  {
    // BigDecimal.equals also compares scale, so 1.0 and 1.00 count as changed.
    return !equalsAllowingNulls(value1, value2);
  }

  /*
   * Number
   */
  public static boolean isChanged(Number value1, Number value2)
  {
    // Values of different Number classes always count as changed, e.g. Integer 1 against Long 1.
    return !equalsAllowingNulls(value1, value2);
  }

  /*
   * Date
   */
  public static boolean isChanged(Date value1, Date value2)
  {
    // Unlike compareTo, there is no normalization here, so a Timestamp and a plain Date for the
    // same instant count as changed because their classes differ.
    return !equalsAllowingNulls(value1, value2);
  }

  /*
   * String
   */
  public static boolean isChanged(String value1, String value2)
  {
    return !equalsAllowingNulls(value1, value2);
  }

  /**
   * Compares two objects allowing nulls to be passed in.
   * 
   * @param object
   * @param otherObject
   * @return
   */
  private static boolean equalsAllowingNulls(Object object, Object otherObject)
  {
    boolean equals = true;

    if (object == null && otherObject == null)
    {
      equals = true;
    }
    else if (object == null && otherObject != null)
    {
      equals = false;
    }
    else if (object != null && otherObject == null)
    {
      equals = false;
    }
    else if (!object.getClass().equals(otherObject.getClass()))
    {
      // Reached only when both values are non-null. A class mismatch counts as unequal even if
      // equals would accept it.
      equals = false;
    }
    else
    {
      equals = object.equals(otherObject);
    }

    return equals;
  }

  /**
   * Determines if the first Date precedes the second Date. Both dates are
   * first normalized to plain java.util.Date objects (SQL dates/times and
   * OpenJPA proxy Dates are converted).
   * 
   * @param thisDate
   * @param ofThisDate
   * @return
   */
  public static boolean before(Date thisDate, Date ofThisDate)
  {
    return compareTo(thisDate, ofThisDate) < 0;
  }

  /**
   * Determines if the first Date equals the second Date. Both dates are
   * first normalized to plain java.util.Date objects (SQL dates/times and
   * OpenJPA proxy Dates are converted).
   * 
   * @param thisDate
   * @param ofThisDate
   * @return
   */
  public static boolean equals(Date thisDate, Date ofThisDate)
  {
    return compareTo(thisDate, ofThisDate) == 0;
  }

  /**
   * Determines if the first Date is after the second Date. Both dates are
   * first normalized to plain java.util.Date objects (SQL dates/times and
   * OpenJPA proxy Dates are converted).
   * 
   * @param thisDate
   * @param ofThisDate
   * @return
   */
  public static boolean after(Date thisDate, Date ofThisDate)
  {
    return compareTo(thisDate, ofThisDate) > 0;
  }

  /**
   * Compares the first Date to the second Date. Both dates are first
   * normalized to plain java.util.Date objects (SQL dates/times and OpenJPA
   * proxy Dates are converted).
   * 
   * @param thisDate
   * @param ofThisDate
   * @return
   */
  public static int compareTo(Date thisDate, Date ofThisDate)
  {
    // Normalizing first lets both sides compare as plain Dates by milliseconds, so subclass
    // compareTo overrides do not decide the result. Two Timestamps that differ only below one
    // millisecond compare equal.
    thisDate = normalizeDate(thisDate);
    ofThisDate = normalizeDate(ofThisDate);

    // Null allowed: if thisDate is null and ofThisDate is null, 0 (equal) is returned
    // Null allowed: if thisDate is null and ofThisDate is not null, -1 (less than) is returned
    // Null allowed: if thisDate is not null and ofThisDate is null, 1 (greater than) is returned
    return DateUtil.compareToAllowingNulls(thisDate, ofThisDate);
  }

  /**
   * Normalizes the passed in Date to a java.util.Date object and not an
   * OpenJPA java.util.Date proxy object.
   * 
   * @param date
   * @return
   */
  private static Date normalizeDate(Date date)
  {
    Date normalizedDate = date;

    if (normalizedDate != null)
    {
      // These subclasses get a fresh Date with the same millisecond value. A plain Date is
      // returned as is, and null stays null.
      if ((normalizedDate instanceof java.sql.Date) ||
          (normalizedDate instanceof Timestamp) ||
          (normalizedDate instanceof Time))
      {
        normalizedDate = new Date(normalizedDate.getTime());
      }
      else if (normalizedDate instanceof java$util$Date$proxy)
      {
        // The proxy is replaced by a new plain Date, so the caller never holds the proxy instance.
        normalizedDate = new Date(((java$util$Date$proxy) normalizedDate).getTime());
      }
    }

    return normalizedDate;
  }

}// end class CompareUtil
