/*
 * Resolves the device's primary locale from Resources and uses it for weekday and date formatting;
 * getSimpleDateFormat is an alias that returns the same result as getDateFormat.
 */
package com.lanvonex.core.provider;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Provides the current locale and a short weekday/date format: "EE M/d" for the US, "EE dd.MM" otherwise.
 */

public class DateFormatProvider implements LocaleProvider {
    private AndroidVersion androidOs;
    private final Resources resources;


    public DateFormatProvider(Resources resources, AndroidVersion androidOs) {
        this.resources = resources;
        this.androidOs = androidOs;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public Locale getLocale() {
        // API 24 introduced a locale list whose first entry is the primary locale; older versions
        // expose a single, now deprecated, locale field.
        return androidOs.isAtLeast(Build.VERSION_CODES.N)
                ? resources.getConfiguration().getLocales().get(0)
                : resources.getConfiguration().locale;
    }

    public SimpleDateFormat getDateFormat() {
        String pattern = "EE dd.MM";
        // Only the country is compared, so any language in the US gets the US pattern; for en_US a
        // Tuesday, March 5 formats as "Tue 3/5" rather than "Tue 05.03".
        if (Locale.US.getCountry().equals(getLocale().getCountry())) {
            pattern = "EE M/d";
        }

        // A new SimpleDateFormat is built on each call, so callers never share this
        // non-thread-safe formatter.
        return new SimpleDateFormat(pattern, getLocale());
    }

    public SimpleDateFormat getSimpleDateFormat() {
        return getDateFormat();
    }
}
