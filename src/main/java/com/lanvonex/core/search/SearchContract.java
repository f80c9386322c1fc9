/*
 * Declares the screen operations a search presenter drives: the loading state, results or an
 * error, and opening a selected program, video, film, channel or unavailable channel.
 */
package com.lanvonex.core.search;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.search2.ChannelSearchResult;

public interface SearchContract {

  interface View2 {

    void showLoading();

    void hideLoading();

    void showResults(SearchResults results);

    void showError();

    void showProgram(ProgramInfo programInfo);

    void showAvodVideo(AvodVideo avodVideo);

    void showTvodFilm(TvodFilm tvodFilm);

    void showChannel(ChannelData channelData);

    /**
     * Called instead of showChannel when the selected channel result is not available, with the
     * whole search result.
     */
    void showUnavailableChannel(ChannelSearchResult channelSearchResult);
  }
}
