/*
 * Pairs a series response with its channel, the response first and the channel second, so the zip
 * in SeriesRepository.fetchSeries can pass both to one mapping step.
 */
package com.lanvonex.core.component.hub.series;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.service.response.SeriesResponse;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;

public final class SeriesZipper
implements BiFunction<SeriesResponse, ChannelData, Pair<SeriesResponse, ChannelData>> {

    @Override
    public final Pair<SeriesResponse, ChannelData> apply(SeriesResponse seriesResponse, ChannelData channelData) {
        return new Pair<>(seriesResponse, channelData);
    }
}
