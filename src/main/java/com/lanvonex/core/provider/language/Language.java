/*
 * Each constant carries a primary code, a label resource and extra codes. matches compares a code
 * against all of them, and fromCode walks the constants in declaration order and returns the first
 * match. OTHER has an empty code and never matches, so it only comes back as the fallback.
 */
package com.lanvonex.core.provider.language;

import com.bbv.player.R;

/**
 * Languages the player offers for audio and subtitle tracks, each with its ISO 639-1 code, the
 * ISO 639-2 codes that streams may use instead, and the label shown in the track choice.
 */
public enum Language {
    GERMAN("de", R.string.player_language_german, "deu", "ger"),
    FRENCH("fr", R.string.player_language_french, "fra", "fre"),
    ITALIAN("it", R.string.player_language_italian, "ita"),
    ENGLISH("en", R.string.player_language_english, "eng"),
    OTHER("", R.string.player_language_other);

    private final String code;
    private final int labelRes;
    /**
     * A varargs array, empty for OTHER, so the loop in matches never sees null.
     */
    private final String[] alternativeCodes;

    Language(String code, int labelRes, String... alternativeCodes) {
        this.code = code;
        this.labelRes = labelRes;
        this.alternativeCodes = alternativeCodes;
    }

    public final String getCode() {
        return code;
    }

    public final int getLabelRes() {
        return labelRes;
    }

    /**
     * True when the given two- or three-letter code (any case) names this language; OTHER matches
     * nothing.
     */
    public final boolean matches(String languageIso) {
        // The empty-code check keeps OTHER from matching. Without it, an empty input string would
        // equal OTHER's code.
        if (languageIso == null || code.isEmpty()) {
            return false;
        }
        if (code.equalsIgnoreCase(languageIso)) {
            return true;
        }
        // For example, "GER" matches GERMAN through its alternative "ger", because
        // equalsIgnoreCase ignores case.
        for (String alternative : alternativeCodes) {
            if (alternative.equalsIgnoreCase(languageIso)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The language for the given code, or OTHER when none matches.
     */
    public static Language fromCode(String languageIso) {
        // values() lists the constants in declaration order. Since no two constants share a code,
        // the order only matters in that OTHER never matches and so is reached last.
        for (Language language : values()) {
            if (language.matches(languageIso)) {
                return language;
            }
        }
        return OTHER;
    }
}
