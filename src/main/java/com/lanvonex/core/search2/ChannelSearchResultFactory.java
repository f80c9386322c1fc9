/*
 * Dagger factory that supplies a ChannelSearcher, built from a ContentResolver and a
 * ChannelCursorMapper taken from its providers. Each get() builds a new searcher from the
 * providers' current values. The static create() wires the two providers into a factory.
 */
package com.lanvonex.core.search2;

import android.content.ContentResolver;

import com.lanvonex.core.provider.ChannelCursorMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelSearchResultFactory implements Factory<ChannelSearcher> {
    private final Provider<ContentResolver> contentResolverProvider;
    private final Provider<ChannelCursorMapper> channelCursorMapperProvider;

    public ChannelSearchResultFactory(Provider<ContentResolver> contentResolverProvider,
                                      Provider<ChannelCursorMapper> channelCursorMapperProvider) {

        // The null checks run only with JVM assertions enabled.
        assert contentResolverProvider != null;
        this.contentResolverProvider = contentResolverProvider;

        assert channelCursorMapperProvider != null;
        this.channelCursorMapperProvider = channelCursorMapperProvider;
    }

    @Override
    public ChannelSearcher get() {
        // A new searcher on each call; nothing is cached between calls.
        return new ChannelSearcher(contentResolverProvider.get(), channelCursorMapperProvider.get());
    }

    public static Factory<ChannelSearcher>
        create(Provider<ContentResolver> contentResolverProvider,
               Provider<ChannelCursorMapper> channelCursorMapperProvider) {

        return new ChannelSearchResultFactory(contentResolverProvider, channelCursorMapperProvider);
    }
}
