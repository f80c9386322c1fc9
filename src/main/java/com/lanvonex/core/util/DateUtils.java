/*
 * Static time helpers built on Calendar, SimpleDateFormat and Joda-Time: rounding epoch
 * milliseconds to whole hours, getting the current epoch seconds, adding a fixed three-hour shift,
 * building ISO-like format objects and parsing MM/dd/yyyy strings. Callers should create a new
 * format object for each use.
 */
package com.lanvonex.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

  private static final String TAG = "ao";

  /**
   * Clears minute and second in the default time zone and leaves milliseconds as they are; for
   * example, 10:42:17.500 becomes 10:00:00.500.
   */
  public static long floorToHour(long milliseconds) {
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(milliseconds);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    return cal.getTimeInMillis();
  }

  public static long ceilToHour(long milliseconds) {
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(milliseconds);
    // A time already on a full hour (minute and second both 0) is returned unchanged. Otherwise,
    // for example, 10:05:00 moves to 11:00:00.
    if (!(cal.get(Calendar.MINUTE) == 0 && cal.get(Calendar.SECOND) == 0)) {
      cal.set(Calendar.MINUTE, 0);
      cal.set(Calendar.SECOND, 0);
      cal.add(Calendar.HOUR_OF_DAY, 1);
    }
    return cal.getTimeInMillis();
  }

  public static long nowSeconds() {
    return currentTimeSeconds();
  }

  public static org.joda.time.Instant addThreeHours(org.joda.time.Instant dateTime) {
    // Three hours is 3 * 60 * 60 * 1000 = 10,800,000 ms; the long suffix keeps the arithmetic in
    // long.
    return dateTime.plus(new org.joda.time.Duration(3 * 60 * 60 * 1000L));
  }

  @Deprecated
  public static long toShiftedSeconds(long timeSeconds) {
    // Converts seconds to milliseconds, shifts them, and converts back, so the net effect adds
    // 10,800 seconds to the input.
    return addThreeHours(new org.joda.time.Instant(timeSeconds * 1000)).getMillis() / 1000;
  }

  public static long currentTimeSeconds() {
    return Calendar.getInstance().getTimeInMillis() / 1000;
  }

  /**
   * Returns a date format for yyyy-MM-dd'T'HH:mm:ss'Z' in UTC.
   */
  public static SimpleDateFormat createUtcFormat() {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
    // The 'Z' in the pattern is a literal letter, so the zone is pinned to UTC to make the printed
    // time match that marker.
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format;
  }

  /**
   * Returns a date format for yyyy-MM-dd'T'HH:mm:ssZ in the default time zone.
   */
  public static SimpleDateFormat createOffsetFormat() {
    return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
  }

  public String formatSeconds(long seconds) {
    SimpleDateFormat dateFormat = createUtcFormat();
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(seconds);
    return dateFormat.format(c.getTime());
  }

  private static boolean isDateString(String date) {
    if (date == null) {
      return false;
    }

    // Requires exactly two digits, two digits and four digits, such as "03/07/2021"; "3/7/2021" is
    // rejected before parsing is attempted.
    return date.matches("\\d{2}/\\d{2}/\\d{4}");
  }

  /**
   * Returns null for null input, for text not matching the pattern and for a ParseException.
   */
  public static Date parseDate(String rawDate) {
    if (isDateString(rawDate)) {
      SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
      try {
        return formatter.parse(rawDate);
      } catch (ParseException exc) {
        return null;
      }
    }
    return null;
  }


  public static String getTimePattern() {
    // English locales get a 12-hour pattern with AM/PM; every other language gets a 24-hour
    // pattern.
    return Locale.getDefault().getLanguage().equals("en") ? "h:mm a" : "HH:mm";
  }

  public static boolean equalsNullSafe(Object a, Object b) {
    // Two nulls count as equal; a null and a non-null never do.
    return a == b || (a != null && a.equals(b));
  }

  /**
   * Prints day and month as two digits and the year as four, separated by dots, in the default
   * locale.
   */
  private static final org.joda.time.format.DateTimeFormatter DATE_FORMATTER = new org.joda.time.format.DateTimeFormatterBuilder()
      .appendDayOfMonth(2)
      .appendLiteral('.')
      .appendMonthOfYear(2)
      .appendLiteral('.')
      .appendYear(4, 4)
      .toFormatter()
      .withLocale(Locale.getDefault());
}
