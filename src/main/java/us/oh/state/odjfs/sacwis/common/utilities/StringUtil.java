package us.oh.state.odjfs.sacwis.common.utilities;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * Utility class to help escape and test strings.
 */
public final class StringUtil
{
  /**
   * Replaces the XML special characters with their entities, e.g. "a<b" gives "a&lt;b". Null
   * stays null.
   */
  public static String escapeXml(String value)
  {
    return StringEscapeUtils.escapeXml(value);
  }

  /**
   * True when the text is a Java number, e.g. "-3" or "2.5"; null, blank and other text give
   * false.
   */
  public static boolean isNumber(String value)
  {
    return NumberUtils.isNumber(value);
  }

}// end class StringUtil
