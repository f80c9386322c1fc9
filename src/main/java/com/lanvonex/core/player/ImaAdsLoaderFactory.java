/*
 * Creates ExoPlayer IMA ad loaders from an ad's VAST URL, using SDK settings built once per
 * factory with the language of the locale read at construction.
 */
package com.lanvonex.core.player;

import android.content.Context;
import android.net.Uri;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.lanvonex.core.model.AdInfo;
import com.lanvonex.core.provider.LocaleProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Locale;


public final class ImaAdsLoaderFactory {

    public static final Companion Companion = new Companion();

    private final Context context;
    @NotNull
    private final ImaSdkSettings imaSdkSettings;

    public ImaAdsLoaderFactory(@NotNull Context context, @NotNull LocaleProvider localeProvider) {
        this.context = context;
        // One settings object serves every loader this factory builds, so the language stays the
        // one read here even if the locale changes later.
        imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings();
        Locale locale = localeProvider.getLocale();
        imaSdkSettings.setLanguage(locale.getLanguage());

    }

    @Nullable
    public ImaAdsLoader createAdsLoader(AdInfo adInfo) {

        // Null adInfo gives null; otherwise the VAST URL becomes the ad tag and the loader waits
        // up to 60000 ms, that is 60 seconds, for the VAST response.
        if (adInfo != null) {
            Uri tag = Uri.parse(adInfo.getVastUrl());
            if (tag != null) {
                return new ImaAdsLoader.Builder(context).setVastLoadTimeoutMs(60000).setImaSdkSettings(imaSdkSettings).buildForAdTag(tag);
            }
        }
        return null;
    }

    /**
     * Holds no members; the private constructor leaves the static instance as the only one.
     */
    public static final class Companion {

        private Companion() {
        }

    }
}
