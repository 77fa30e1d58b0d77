/*
 * Converts display strings for entity fields to and from their stored forms: currency, dates,
 * FEINs, phone numbers, SSNs and ZIP codes. It also masks SSNs, compares objects while allowing
 * nulls, and parses and formats dates. Each format and unformat method first turns null into an
 * empty string and trims it; most then pick their action by the trimmed length and return any
 * other length unchanged. The date, FEIN, phone, SSN and ZIP methods split text by position and
 * never check that the characters are digits. All methods are static and share no state.
 */
package us.oh.state.odjfs.sacwis.common.utilities;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;

public class EntityUtil
{
  /**
   * Fallback pattern for toDate and fromDate when the format argument is null or blank.
   */
  public static final String DATE_FORMAT = "MM/dd/yyyy";

  public static String formatCurrency(String unformattedCurrency)
  {
    // Null becomes an empty string, which the BigDecimal constructor rejects, so null, blank and
    // non-numeric input all return an empty string through the NumberFormatException branch.
    unformattedCurrency = StringUtils.defaultString(unformattedCurrency).trim();
    String result = null;

    NumberFormat formatter = NumberFormat.getCurrencyInstance();
    BigDecimal currency = null;

    try
    {
      currency = new BigDecimal(unformattedCurrency);
      // Rounding happens here, half up, to the fraction digits of the default locale's currency,
      // instead of relying on the formatter's own HALF_EVEN default; with two digits "1234.565"
      // becomes 1234.57 and, in a US locale, "$1,234.57".
      currency = currency.setScale(formatter.getMaximumFractionDigits(), RoundingMode.HALF_UP);
      result = formatter.format(currency);
    }
    catch (ArithmeticException ae)
    {
      result = "";
    }
    catch (NumberFormatException nfe)
    {
      result = "";
    }

    return result;
  }

  public static String unformatCurrency(String formattedCurrency)
  {
    formattedCurrency = StringUtils.defaultString(formattedCurrency).trim();
    String result = "";

    // Text without a parenthesis only loses dollar signs and commas, so "$1,234.50" becomes
    // "1234.50".
    if (StringUtils.isNotEmpty(formattedCurrency) && !formattedCurrency.contains("("))
    {
      result = formattedCurrency.replace("$", "")
                                .replaceAll(",", "")
                                .trim();
    }
    else
    {
      // Accounting-style negatives get a leading minus: "($1,234.50)" becomes "-1234.50". Empty
      // input also lands here and stays empty.
      result = formattedCurrency.replace("$", "")
                                .replace("(", "-")
                                .replace(")", "")
                                .replaceAll(",", "")
                                .trim();
    }

    return result;
  }

  public static String formatDate(String unformattedDate)
  {
    unformattedDate = StringUtils.defaultString(unformattedDate).trim();
    String result = unformattedDate;

    // Only eight characters, read as MMddyyyy, are split into MM/dd/yyyy; other lengths, including
    // already formatted ten-character text, come back trimmed.
    switch (unformattedDate.length())
    {
      case 8:
        String month = unformattedDate.substring(0, 2);
        String date = unformattedDate.substring(2, 4);
        String year = unformattedDate.substring(4, 8);

        result = month + "/" + date + "/" + year;

        break;
    }

    return result;
  }

  public static String unformatDate(String formattedDate)
  {
    formattedDate = StringUtils.defaultString(formattedDate).trim();
    String result = formattedDate;

    // Ten characters are taken as MM/dd/yyyy and every slash is removed, leaving eight; other
    // lengths come back trimmed.
    switch (formattedDate.length())
    {
      case 10:
        result = formattedDate.replaceAll("\\/", "");
    }

    return result;
  }

  public static String formatFEIN(String unformattedFEIN)
  {
    unformattedFEIN = StringUtils.defaultString(unformattedFEIN).trim();
    String result = unformattedFEIN;

    // Only a 9 character FEIN is formatted; anything else is returned as is.
    switch (unformattedFEIN.length())
    {
      case 9:
        // "123456789" becomes "12-3456789".
        result = unformattedFEIN.substring(0, 2) + "-" + unformattedFEIN.substring(2);
        break;
    }

    return result;
  }

  public static String unformatFEIN(String formattedFEIN)
  {
    formattedFEIN = StringUtils.defaultString(formattedFEIN).trim();
    // Removes every hyphen at any length, so text that formatFEIN left unchanged is accepted too.
    return formattedFEIN.replaceAll("-", "");
  }

  public static String formatPhone(String unformattedPhone)
  {
    unformattedPhone = StringUtils.defaultString(unformattedPhone).trim();
    String result = unformattedPhone;

    switch (unformattedPhone.length())
    {
      // Seven characters become a local number: "1234567" gives "123-4567".
      case 7:
        result = unformattedPhone.substring(0, 3) + "-" + unformattedPhone.substring(3, 7);
        break;
      case 10:
        result = "";

        // Ten characters not starting with a parenthesis give "(123) 456-7890" from "1234567890";
        // a ten-character value that already starts with one is kept as it is.
        if(!unformattedPhone.startsWith("("))
        {
          if (!unformattedPhone.equals(""))
          {
            result = "(" + unformattedPhone.substring(0, 3) + ") " + unformattedPhone.substring(3, 6) + "-"
                   + unformattedPhone.substring(6);
          }         
        }
        else
        {
          result = unformattedPhone;
        }

        break;
    }

    return result;
  }

  public static String unformatPhone(String formattedPhone)
  {
    formattedPhone = StringUtils.defaultString(formattedPhone).trim();
    String result = formattedPhone;

    switch (formattedPhone.length())
    {
      // Eight characters, as in formatPhone's "123-4567", are split on hyphens and spaces and
      // rejoined as "1234567".
      case 8:
        result = "";
        StringTokenizer m_stringToken = new StringTokenizer(formattedPhone, "- ");

        while (m_stringToken.hasMoreTokens())
        {
          result = result + m_stringToken.nextToken();
        }

        break;
      // Fourteen characters, as in formatPhone's "(123) 456-7890", drop parentheses, hyphens and
      // spaces to give "1234567890"; other lengths come back trimmed.
      case 14:
        result = "";
        m_stringToken = new StringTokenizer(formattedPhone, "()- ");

        while (m_stringToken.hasMoreTokens())
        {
          result = result + m_stringToken.nextToken();
        }
        break;
    }

    return result;
  }

  public static String formatSSN(String unformattedSSN)
  {
    unformattedSSN = StringUtils.defaultString(unformattedSSN).trim();
    String result = unformattedSSN;

    // Only a 9 character SSN is formatted; anything else is returned as is.
    switch (unformattedSSN.length())
    {
      case 9:
        // "123456789" becomes "123-45-6789".
        result = unformattedSSN.substring(0, 3) + "-" + unformattedSSN.substring(3, 5) + "-" +
                 unformattedSSN.substring(5);
        break;
    }

    return result;
  }

  public static String unformatSSN(String formattedSSN)
  {
    formattedSSN = StringUtils.defaultString(formattedSSN).trim();
    String result = formattedSSN;

    switch (formattedSSN.length())
    {
      // Only the eleven-character form produced by formatSSN loses its hyphens; other lengths come
      // back trimmed.
      case 11:
        result = result.replaceAll("-", "");
    }

    return result;
  }

  public static String formatZip(String unformattedZip)
  {
    unformattedZip = StringUtils.defaultString(unformattedZip).trim();
    String result = unformattedZip;

    switch (unformattedZip.length())
    {
      // Six to nine characters get a hyphen after the fifth: "123456789" gives "12345-6789". Five
      // and ten characters are left alone.
      case 6:
      case 7:
      case 8:
      case 9:
        result = unformattedZip.substring(0, 5) + "-" + unformattedZip.substring(5);
        break;
    }
    return result;
  }

  public static String unformatZip(String formattedZip)
  {
    formattedZip = StringUtils.defaultString(formattedZip).trim();
    String result = formattedZip;

    switch (formattedZip.length())
    {
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
        // Lengths five through ten lose every hyphen, so "12345-6789" gives "123456789"; shorter
        // or longer text comes back trimmed.
        result = result.replaceAll("-", "");
    }
    return result;
  }

  /**
   * @param ssn
   * @return masked SSN
   */
  public static String maskSSN(String ssn)
  {
    // Stays null for null or empty input and for any length other than nine or eleven.
    String result = null;

    if (StringUtils.isNotEmpty(ssn))
    {
      if (ssn.length() >= 9)
      {
        // See if unformatted SSN or formatted SSN is present
        switch (ssn.length())
        {
          case 9:
            // For unformatted input the last four of nine characters are kept, so "123456789"
            // gives "XXX-XX-6789".
            result = "XXX-XX-" + ssn.substring(5, 9);
            break;
          case 11:
            // For formatted input characters 7 to 10 of "123-45-6789" are kept, giving the same
            // "XXX-XX-6789".
            result = "XXX-XX-" + ssn.substring(7, 11);
            break;
        }
      }
    }

    return result;
  }

  /**
   * Compares two objects allowing nulls to be passed in.
   * 
   * @param first
   * @param second
   * @return
   */
  public static boolean equalsAllowingNulls(Object first, Object second)
  {
    boolean result = true;

    if (first == null && second != null)
    {
      result = false;
    }
    else if (first != null && second == null)
    {
      result = false;
    }
    else if (first == null && second == null)
    {
      result = true;
    }
    else
    {
      // Unlike the private check in CompareUtil, no runtime class match is required; the result
      // rests only on first.equals(second).
      result = first.equals(second);
    }

    return result;
  }

  public static Date toDate(String value, String fmt)
  {
    Date output = null;

    try
    {
      if (fmt == null || fmt.trim().equals(""))
        fmt = DATE_FORMAT;

      // A null or empty value returns null without parsing.
      if (!StringUtils.isEmpty(value))
      {
        if (value.length() > 0)
        {
          // A new SimpleDateFormat is built per call because that class is not thread-safe. Its
          // default lenient parsing lets out-of-range fields roll over instead of failing.
          SimpleDateFormat sdf = new SimpleDateFormat(fmt);
          output = sdf.parse(value);
        }
      }
    }
    catch (Exception e)
    {
      // Any parse or pattern failure is printed and swallowed, so callers see only a null result.
      e.printStackTrace();
    }

    return output;
  }

  public static String fromDate(Date date, String fmt)
  {
    String output = null;

    try
    {
      if (fmt == null || fmt.trim().equals(""))
        fmt = DATE_FORMAT;

      // A null date gives null, and an invalid pattern throws IllegalArgumentException inside the
      // try, which also ends in null.
      if (date != null)
      {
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

}// end class EntityUtil
