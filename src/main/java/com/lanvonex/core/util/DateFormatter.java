/*
 * Turns program start and end times into display text: a day part, either a relative label or a
 * formatted date, followed by a time part. The country of the locale, captured once in the
 * constructor, picks between US patterns (month first, 12-hour clock) and default patterns (day
 * first, 24-hour clock). formatDateAndTime chooses the day part, and formatTime builds a time part
 * whose detail depends on DateStyle. The Companion parses date strings into DateTime values and
 * returns null instead of throwing.
 */
package com.lanvonex.core.util;

import android.content.Context;

import com.bbv.player.R;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.provider.DateFormatProvider;
import com.lanvonex.core.provider.StringProvider;

import java.text.DateFormat;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class DateFormatter {
    public static final Companion Companion = new Companion();
    private static final DateTimeFormatter DATE_FORMAT_LONG_DEFAULT = DateTimeFormat.forPattern("dd.MM.YYYY '|");
    private static final DateTimeFormatter DATE_FORMAT_LONG_EN_US = DateTimeFormat.forPattern("MM/dd/YYYY '|");
    private static final DateTimeFormatter DATE_FORMAT_MINI_DEFAULT = DateTimeFormat.forPattern("dd.MM. '|");
    private static final DateTimeFormatter DATE_FORMAT_MINI_EN_US = DateTimeFormat.forPattern("MM/dd '|");
    private static final DateTimeFormatter DATE_FORMAT_WEEKDAY_DEFAULT = DateTimeFormat.forPattern("EEEE dd.MM. '|");
    private static final DateTimeFormatter DATE_FORMAT_WEEKDAY_EN_US = DateTimeFormat.forPattern("EEEE MM/dd '|");
    private static final DateTimeFormatter HOUR_FORMAT_DEFAULT = DateTimeFormat.forPattern("HH:mm");
    private static final DateTimeFormatter HOUR_FORMAT_EN_US = DateTimeFormat.forPattern("h:mm a");
    /**
     * Country code of the injected locale; every pattern choice compares it with the US country
     * code.
     */
    private final String country;
    /**
     * System date format for the context, used only by formatDate; it follows device settings, not
     * the country above.
     */
    private final DateFormat dateFormat;
    private final StringProvider stringProvider;

    public DateFormatter(Context context, StringProvider stringProvider, DateFormatProvider localeProvider) {
        this.stringProvider = stringProvider;
        Locale locale = localeProvider.getLocale();
        country = locale.getCountry();
        dateFormat = android.text.format.DateFormat.getDateFormat(context);
    }

    public final String formatDate(DateTime dateTime) {
        if (dateTime != null) {
            String formatted = dateFormat.format(dateTime.toDate());
            if (formatted != null) {
                return formatted;
            }
        }
        return "";
    }

    public final String formatDateAndTime(long startMillis, long endMillis, DateStyle dateStyle) {
        // The millis become DateTime values in the default time zone before the day checks run.
        return formatDateAndTime(new DateTime(startMillis), new DateTime(endMillis), dateStyle);
    }

    public final String formatProgramDate(ProgramBaseInfo info, DateStyle dateStyle) {
        return formatDateAndTime(info, dateStyle);
    }

    public final String formatDateAndTime(ProgramBaseInfo info, DateStyle dateStyle) {
        if (info != null) {
            String formatted = formatDateAndTime(info.getStartDateTime(), info.getEndDateTime(), dateStyle);
            if (formatted != null) {
                return formatted;
            }
        }
        return "";
    }

    /**
     * Both arguments must be non-null. The running check comes first, so a program that began
     * yesterday and is still on shows the "since" label instead of "yesterday"; only the relative
     * labels get a trailing comma. Non-US example: now 20:00, start 19:00, end 21:00 with MINI
     * gives "<since> 19:00", and tomorrow 20:15 to 21:45 with EXTENDED gives "<tomorrow>, 20:15 -
     * 21:45" plus the bracketed 90-minute text.
     */
    public final String formatDateAndTime(DateTime startDateTime, DateTime endDateTime, DateStyle dateStyle) {
        String day;
        if (startDateTime.isBeforeNow() && endDateTime.isAfterNow()) {
            // currently running
            day = stringProvider.getString(R.string.highlights_since);
        } else if (isToday(startDateTime)) {
            day = stringProvider.getString(R.string.tv_guide_timeline_today) + ",";
        } else if (isYesterday(startDateTime)) {
            day = stringProvider.getString(R.string.highlights_yesterday) + ",";
        } else if (isTomorrow(startDateTime)) {
            day = stringProvider.getString(R.string.tomorrow) + ",";
        } else {
            day = formatDay(startDateTime, dateStyle);
        }
        return day + " " + formatTime(startDateTime, endDateTime, dateStyle);
    }

    /**
     * MINI uses the short day-month form, while COMPACT and EXTENDED share the weekday-or-year
     * form; the default branch only catches an unknown enum value.
     */
    private final String formatDay(DateTime dateTime, DateStyle dateStyle) {
        String formatted;
        switch (dateStyle) {
            case MINI:
                formatted = formatMiniDate(dateTime);
                break;
            case EXTENDED:
            case COMPACT:
                formatted = formatExtendedDate(dateTime);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return formatted;
    }

    private final String formatMiniDate(DateTime dateTime) {
        if (Locale.US.getCountry().equals(country)) {
            return dateTime.toString(DATE_FORMAT_MINI_EN_US);
        }
        return dateTime.toString(DATE_FORMAT_MINI_DEFAULT);
    }

    // Dates in the current year get the weekday, others get the full year
    private final String formatExtendedDate(DateTime dateTime) {
        String formatted;
        // capitalize upper-cases the first character, which matters where weekday names are lower
        // case; the year-only forms are left as formatted.
        if (isCurrentYear(dateTime)) {
            if (Locale.US.getCountry().equals(country)) {
                formatted = StringsKt.capitalize(dateTime.toString(DATE_FORMAT_WEEKDAY_EN_US));
            } else {
                formatted = StringsKt.capitalize(dateTime.toString(DATE_FORMAT_WEEKDAY_DEFAULT));
            }
        } else {
            if (Locale.US.getCountry().equals(country)) {
                formatted = dateTime.toString(DATE_FORMAT_LONG_EN_US);
            } else {
                formatted = dateTime.toString(DATE_FORMAT_LONG_DEFAULT);
            }
        }
        return formatted;
    }

    // Duration in whole minutes, at least one
    private final String formatDuration(long startMillis, long endMillis) {
        // Integer division truncates, so 150000 ms gives 2, while 30000 ms gives 0 and a negative
        // span gives 0 or less, both raised to 1.
        int minutes = (int) Math.max(1L, (endMillis - startMillis) / 60000);
        return "(" + stringProvider.getFormattedString(R.string.usage_budget_minutes, new Object[]{minutes}) + ")";
    }

    /**
     * Null info gives an empty string; otherwise only the time part is returned, with no day
     * label.
     */
    public final String formatTime(ProgramBaseInfo info, DateStyle dateStyle) {
        if (info != null) {
            String formatted = formatTime(info.getStartDateTime(), info.getEndDateTime(), dateStyle);
            if (formatted != null) {
                return formatted;
            }
        }
        return "";
    }

    private final String formatTime(DateTime startDateTime, DateTime endDateTime, DateStyle dateStyle) {
        StringBuilder builder = new StringBuilder();
        builder.append(formatHour(startDateTime));
        // MINI shows just the start hour, COMPACT adds " - " and the end hour, and EXTENDED also
        // adds the duration; for the US country, 20:15 to 21:45 EXTENDED gives "8:15 PM - 9:45 PM"
        // and then the bracketed minutes.
        if (dateStyle == DateStyle.COMPACT || dateStyle == DateStyle.EXTENDED) {
            builder.append(" - " + formatHour(endDateTime));
        }
        if (dateStyle == DateStyle.EXTENDED) {
            builder.append(" " + formatDuration(startDateTime.getMillis(), endDateTime.getMillis()));
        }
        return builder.toString();
    }

    private final String formatHour(DateTime dateTime) {
        if (Locale.US.getCountry().equals(country)) {
            return dateTime.toString(HOUR_FORMAT_EN_US);
        }
        return dateTime.toString(HOUR_FORMAT_DEFAULT);
    }

    private final boolean isToday(DateTime dateTime) {
        // Compares calendar dates and ignores the time of day; isYesterday and isTomorrow shift
        // today by one day in the same way.
        return new DateTime().toLocalDate().isEqual(dateTime.toLocalDate());
    }

    private final boolean isYesterday(DateTime dateTime) {
        return new DateTime().minusDays(1).toLocalDate().isEqual(dateTime.toLocalDate());
    }

    private final boolean isTomorrow(DateTime dateTime) {
        return new DateTime().plusDays(1).toLocalDate().isEqual(dateTime.toLocalDate());
    }

    private final boolean isCurrentYear(DateTime dateTime) {
        return new DateTime().year().equals(dateTime.year());
    }

    /**
     * Sets how much the time part shows and which date form is used when no relative label
     * applies.
     */
    public enum DateStyle {
        MINI,
        COMPACT,
        EXTENDED
    }

    public static final class Companion
    {
        /**
         * Blank or null input gives null, and any parse failure is caught and also gives null, so
         * callers get null instead of an exception.
         */
        public final DateTime parseDateTime(final String s) {
            DateTime dateTime;
            if (StringUtils.isBlank((CharSequence)s)) {
                dateTime = null;
            }
            else {
                dateTime = null;
                try {
                    dateTime = new DateTime(s);
                    return dateTime;
                }
                catch (Exception ex) {
                    return dateTime;
                }
            }
            return dateTime;
        }

        public final DateTime formatDate(final String s) {
            // Parses rather than formats, returning the same DateTime or null as parseDateTime.
            return parseDateTime(s);
        }

        private Companion() {
        }
    }
}
