/*
 * Turns TvodFilm and TvodFilmRental model objects into display values: rental lookup, image URL, a
 * metadata line, a credits map, a transition name, remaining rental time, cheapest price and watch
 * progress. The StringProvider supplies localized strings and the blank checks that most methods
 * run before building output.
 */
package com.lanvonex.core.util;

import com.bbv.player.R;
import com.lanvonex.core.model.TvodCredit;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.model.TvodVideo;
import com.lanvonex.core.provider.StringProvider;

import org.apache.commons.lang3.StringUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TvodFilmHelper {
    private final StringProvider resources;

    TvodFilmHelper(StringProvider resources) {
        this.resources = resources;
    }

    public TvodFilmRental findRental(TvodFilm film, List<TvodFilmRental> filmRentals) {
        if (film == null || filmRentals == null || filmRentals.isEmpty()) {
            return null;
        }
        for (TvodFilmRental rental : filmRentals) {
            // Returns the first rental whose film id matches, skipping null rentals and rentals
            // without a film.
            if (rental != null && rental.film != null && rental.film.id == film.id) {
                return rental;
            }
        }
        return null;
    }

    public String buildImageUrl(String imageHost, TvodFilm film) {
        if (film == null || resources.isBlank(imageHost) || resources.isBlank(film.imageToken)) {
            return null;
        }
        // For host "H" and token "T" the result is "H/T/original.jpg".
        return imageHost + "/" + film.imageToken + "/original.jpg";
    }

    public String formatMetadata(TvodFilm film) {
        if (film == null) return null;

        String audioLanguagesString = null;
        if (film.audioLanguages != null && !film.audioLanguages.isEmpty()) {
            audioLanguagesString = StringUtils.join(film.audioLanguages, ", ");
        }
        int year = film.year;
        // The cast to int drops any fractional seconds before the minutes are computed.
        int runtimeInSeconds = (int)film.runtimeInSeconds;
        int ageLimit = film.ageLimit;

        StringBuilder sb = new StringBuilder();
        if (!resources.isBlank(audioLanguagesString)) {
            sb.append(audioLanguagesString.toUpperCase(Locale.US));
        }
        if (year > 0) {
            // A separating space is added only when something is already written, so the line
            // never starts with a space. For languages [de, en], year 2019, 5400 s runtime and age
            // 12, the result is "DE, EN 2019 90 <min> <fsk> 12". A year of 0 is omitted, but a
            // runtime of 0 still prints "0 min".
            if (!resources.isBlank(sb)) sb.append(" ");
            sb.append(year);
        }
        if (runtimeInSeconds >= 0) {
            if (!resources.isBlank(sb)) sb.append(" ");
            sb.append(runtimeInSeconds / 60);
            sb.append(" ");
            sb.append(resources.getString(R.string.avod_min_abr));
        }
        if (ageLimit >= 0) {
            if (!resources.isBlank(sb)) sb.append(" ");
            sb.append(resources.getString(R.string.tvod_fsk));
            sb.append(" ");
            sb.append(ageLimit);
        }

        return sb.toString();
    }

    public Map<String, List<String>> getCredits(TvodFilm film) {
        Map<String, List<String>> credits = new HashMap<>();
        if (film != null && film.credits != null) {
            for (String creditRole : film.credits.keySet()) {
                List<String> tvodCreditNames = new ArrayList<>();
                // Collects only the credit names under each role; a role whose list is empty is
                // left out of the map. Because the result is a HashMap, the original role order is
                // not kept.
                for (TvodCredit fromCredit : film.credits.get(creditRole)) {
                    tvodCreditNames.add(fromCredit.name);
                }
                if (!tvodCreditNames.isEmpty()) {
                    credits.put(creditRole, tvodCreditNames);
                }
            }
        }
        return credits;

    }

    public String getTransitionName(TvodFilm film) {
        if (film == null || resources.isBlank(film.imageToken)) return null;
        // The result is the localized preview prefix, an underscore and the image token.
        return resources.getString(R.string.transition_name_preview) + "_" + film.imageToken;
    }

    public String formatRemainingTime(TvodFilmRental rental) {
        if (rental == null || resources.isBlank(rental.endsAt)) return null;

        float minutesLeft = DateUtils.currentTimeSeconds();
        // Both values are in epoch seconds, so dividing their difference by 60 gives minutes as a
        // float. If the end date cannot be parsed, parseToSeconds returns -1, the difference
        // becomes negative, and the method returns null.
        minutesLeft = (TvodFilmHelper.parseToSeconds(rental.endsAt) - minutesLeft) / 60;
        if (minutesLeft < 0) return null;
        if (minutesLeft >= 60 * 2) {
            // From 120 minutes up the time is shown in rounded hours, so 150 minutes becomes 2.5
            // and then 3 hours.
            int i = Math.round(minutesLeft / 60);
            return resources.getFormattedString(R.string.tvod_rented_movie_remaining_time_hint,
                    i + " "
                            + resources.getPluralString(R.plurals.recall_availability_window_hint_hour, i));
        } else {
            // Below 120 minutes the fraction is truncated, so 59.9 minutes shows as 59.
            int i = (int)minutesLeft;
            return resources.getFormattedString(R.string.tvod_rented_movie_remaining_time_hint,
                    i + " "
                            + resources.getPluralString(R.plurals.recall_availability_window_hint_minute, i));
        }
    }

    private static long parseToSeconds(String endsAt) {
        Calendar c = Calendar.getInstance();
        try {
            // Expects a numeric zone offset such as +0100 after the seconds; a new format object
            // is created on each call.
            c.setTime(DateUtils.createOffsetFormat().parse(endsAt));
            return c.getTimeInMillis() / 1000;
        } catch (ParseException ex) {
            return -1;
        }
    }

    public String getLowestPriceLabel(TvodFilm film) {
        if (film == null || film.videos == null || film.videos.isEmpty()) return null;

        TvodVideo lowestPriceVideo = film.videos.get(0);
        for (int i = 1, n = film.videos.size(); i < n; i++) {
            // Strict less-than keeps the earliest video when several share the lowest price.
            if (film.videos.get(i).price < lowestPriceVideo.price) {
                lowestPriceVideo = film.videos.get(i);
            }
        }

        // Uses the default locale, so the decimal separator varies; a price of 4.9 in EUR prints
        // as "EUR 4.90" or "EUR 4,90".
        return String.format(Locale.getDefault(), "%s %.2f", lowestPriceVideo.currency, lowestPriceVideo.price);

    }

    public int getRentalProgress(TvodFilmRental filmRental) {
        if (filmRental == null || filmRental.film == null || filmRental.film.runtimeInSeconds <= 0) return 0;
        // Runtimes of zero or less return 0, which avoids division by zero. The 100L forces long
        // arithmetic before the truncating division, so 1800 s of a 5400 s film gives 33.
        return (int)(filmRental.positionInSec * 100L / filmRental.film.runtimeInSeconds);
    }
}
