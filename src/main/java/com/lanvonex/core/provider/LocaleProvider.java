/*
 * Code that formats dates obtains both the locale and a formatter bound to it through this
 * interface, not by reading them itself.
 */
package com.lanvonex.core.provider;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The current locale and the short weekday/date format for it; DateFormatProvider supplies them.
 */
public interface LocaleProvider {

    Locale getLocale();

    SimpleDateFormat getSimpleDateFormat();
}
