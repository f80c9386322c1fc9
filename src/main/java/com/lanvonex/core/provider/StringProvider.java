/*
 * Turns string and plural resources into text, formats with the locale from the injected
 * DateFormatProvider, tests blankness through Commons Lang, and assembles the registration legal
 * text as HTML anchors. getRegisterLegalText is the only method that combines resources with
 * SessionPrefs.
 */
package com.lanvonex.core.provider;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.PluralsRes;
import android.support.annotation.StringRes;

import com.bbv.player.R;
import com.lanvonex.core.legal.SessionPrefs;

public class StringProvider implements ResourceProvider {

    private final Resources resources;
    private final DateFormatProvider localeProvider;
    private final SessionPrefs legalUrls;

    StringProvider(Resources resources, DateFormatProvider localeProvider, SessionPrefs legalUrls) {
        this.resources = resources;
        this.localeProvider = localeProvider;
        this.legalUrls = legalUrls;
    }

    public String getString(@StringRes int resourceId) throws Resources.NotFoundException {
        return resources.getString(resourceId);
    }

    public String getFormattedString(@StringRes int resourceId, Object... formatArgs) throws Resources.NotFoundException {
        return resources.getString(resourceId, formatArgs);
    }

    public boolean isBlank(CharSequence cs) {
        return org.apache.commons.lang3.StringUtils.isBlank(cs);
    }

    public boolean areAllBlank(CharSequence... css) {
        return org.apache.commons.lang3.StringUtils.isAllBlank(css);
    }

    public String format(@NonNull String format, Object... args) {
        // Without a localeProvider the locale passed is null, which String.format treats as no
        // localization.
        return String.format(localeProvider == null ? null : localeProvider.getLocale(), format, args);
    }

    /**
     * Unlike getFormattedString, where Resources does the formatting, this fetches the raw
     * resource and formats it with the provider's locale.
     */
    @SuppressWarnings("ResourceType")
    public String getFormattedStringById(@StringRes int messageResId, Object... formatArgs) {
        return format(getString(messageResId), formatArgs);
    }

    /**
     * quantity picks the plural form, while formatArgs fill the placeholders, so a count shown in
     * the text must be passed in both.
     */
    public String getPluralString(@PluralsRes int resourceId, int quantity, Object... formatArgs) {
        return resources.getQuantityString(resourceId, quantity, formatArgs);
    }

    public String getRegisterLegalText() {
        // A non-blank resource value wins, and a blank one falls back to the URL stored in
        // SessionPrefs; the terms URL follows the same rule.
        String privacyUrl = isBlank(resources.getString(R.string.register_legal_url_privacy_policy)) ?
                legalUrls.getPrivacyPolicy() : resources.getString(R.string.register_legal_url_privacy_policy);
        String termsUrl = isBlank(resources.getString(R.string.register_legal_url_terms_conditions)) ?
                legalUrls.getGeneralTerms() : resources.getString(R.string.register_legal_url_terms_conditions);
        // Returns null only when both URLs are blank; if just one is blank, its anchor is still
        // built.
        if (areAllBlank(privacyUrl, termsUrl)) {
            return null;
        }
        String privacyLinkVar = resources.getString(R.string.register_legal_link_privacy_policy);
        String termsLinkVar = resources.getString(R.string.register_legal_link_terms_conditions);
        String legalText = resources.getString(R.string.register_legal_text);
        String privacyLink = "<a href=\"" + privacyUrl + "\">" + privacyLinkVar + "</a>";
        String termsLink = "<a href=\"" + termsUrl + "\">" + termsLinkVar + "</a>";
        // Every occurrence of each link label in the text becomes an anchor with that label; e.g.
        // labels Privacy and Terms in "See Privacy and Terms" yield two links.
        return legalText.replace(privacyLinkVar, privacyLink).replace(termsLinkVar, termsLink);
    }
}
