/*
 * Reads the locale from the injected DateFormatProvider on every call, so a changed device locale
 * shows up on the next call, and maps its language to a Language constant.
 */
package com.lanvonex.core.provider.language;

import com.lanvonex.core.provider.DateFormatProvider;

/**
 * Tells which language the device is set to, for picking the audio track of a stream.
 */
public class LanguageProvider {
    private final DateFormatProvider localeProvider;

    public LanguageProvider(DateFormatProvider localeProvider) {
        this.localeProvider = localeProvider;
    }

    /**
     * The language of the device locale, or OTHER when the player offers no such language.
     */
    public Language getLocaleLanguage() {
        // Locale.getLanguage gives a lowercase language code; for example, "fr" from a French
        // locale yields FRENCH.
        return Language.fromCode(localeProvider.getLocale().getLanguage());
    }

    /**
     * The device language when the player offers it, otherwise German, the streams' main language.
     */
    public Language getPreferredLanguage() {
        Language language = getLocaleLanguage();
        return language != Language.OTHER ? language : Language.GERMAN;
    }
}
