/*
 * Dagger factory that creates a new DateFormatter on every get(), pulling the context, string
 * provider and locale provider at that call, so each created instance keeps the country current at
 * its creation.
 */
package com.lanvonex.core.util;

import android.content.Context;

import com.lanvonex.core.provider.DateFormatProvider;
import com.lanvonex.core.provider.StringProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DateFormatterFactory implements Factory<DateFormatter>
{
    private final Provider<Context> contextProvider;
    private final Provider<DateFormatProvider> localeProvider;
    private final Provider<StringProvider> stringProvider;

    /**
     * Arguments come in the order context, strings, locale, which create() and get() follow; the
     * asserts run only when assertions are enabled.
     */
    public DateFormatterFactory(final Provider<Context> provider, final Provider<StringProvider> provider2, final Provider<DateFormatProvider> provider3) {
        assert provider != null;
        this.contextProvider = provider;
        assert provider2 != null;
        this.stringProvider = provider2;
        assert provider3 != null;
        this.localeProvider = provider3;
    }

    public static Factory<DateFormatter> create(final Provider<Context> provider, final Provider<StringProvider> provider2, final Provider<DateFormatProvider> provider3) {
        return new DateFormatterFactory(provider, provider2, provider3);
    }

    @Override
    public DateFormatter get() {
        return new DateFormatter(this.contextProvider.get(), this.stringProvider.get(), this.localeProvider.get());
    }
}
