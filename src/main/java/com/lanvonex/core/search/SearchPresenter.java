/*
 * Mediates between a search screen and SearchManager2. Queries go to the manager, and the
 * manager's results or errors come back through the SearchListener callbacks to the attached view.
 * The view reference is nullable and every view call checks it, so actions and callbacks after
 * detachView skip the screen. attachView should come before results are expected, since it is
 * where the presenter registers itself as the manager's listener.
 */
package com.lanvonex.core.search;

import com.lanvonex.core.search.avod.AvodSearchResult;
import com.lanvonex.core.search2.ChannelSearchResult;
import com.lanvonex.core.search.factory.ShowSearchResult;
import com.lanvonex.core.search.model.TvodSearchResult;

public final class SearchPresenter implements SearchManager2.SearchListener {

  /**
   * Null while no screen is attached; set by attachView and cleared by detachView.
   */
  private SearchContract.View2 view;
  private final SearchManager2 searchRepository;

  public SearchPresenter(SearchManager2 searchRepository) {
    this.searchRepository = searchRepository;
  }

  public final boolean search(String query) {
    // Uses the shared default config, which covers every search type.
    return search(query, SearchConfig.Companion.getDefault());
  }

  /**
   * Shows loading before starting the search, and returns true whenever the manager call returns.
   */
  public final boolean search(String query, SearchConfig config) {
    SearchContract.View2 viewItem = view;
    if (viewItem != null) {
      viewItem.showLoading();
    }
    searchRepository.search(query, config);
    return true;
  }

  public final boolean loadTvSeries(String tvSeriesId) {
    SearchContract.View2 viewItem = view;
    if (viewItem != null) {
      viewItem.showLoading();
    }
    searchRepository.searchTvSeries(tvSeriesId);
    return true;
  }

  public final void attachView(SearchContract.View2 viewItem) {
    this.view = viewItem;
    searchRepository.setSearchListener(this);
  }

  /**
   * The listener is cleared before the view, so later results find no listener; the null checks
   * cover any callback that still arrives.
   */
  public final void detachView() {
    searchRepository.clearSearchListener();
    this.view = (SearchContract.View2)null;
  }

  /**
   * Available channels open directly; unavailable ones go to the view's separate handler together
   * with the whole search result.
   */
  public final void onChannelResultSelected(ChannelSearchResult item) {
    if (item.isAvailable()) {
      SearchContract.View2 viewItem = view;
      if (viewItem != null) {
        viewItem.showChannel(item.getChannelData());
      }
    } else {
      SearchContract.View2 viewItem = view;
      if (viewItem != null) {
        viewItem.showUnavailableChannel(item);
      }
    }
  }

  /**
   * Loading is hidden before results are shown; the view field is read again before each call, and
   * each read is checked for null.
   */
  @Override
  public void onResults(SearchResults result) {
    SearchContract.View2 viewItem = view;
    if (viewItem != null) {
      viewItem.hideLoading();
    }
    SearchContract.View2 viewItem2 = view;
    if (viewItem2 != null) {
      viewItem2.showResults(result);
    }
  }

  @Override
  public void onError() {
    SearchContract.View2 viewItem = view;
    if (viewItem != null) {
      viewItem.hideLoading();
    }
    SearchContract.View2 viewItem2 = view;
    if (viewItem2 != null) {
      viewItem2.showError();
    }
  }

  public final void onShowResultSelected(ShowSearchResult showSearchResult) {
    SearchContract.View2 viewItem = view;
    if (viewItem != null) {
      viewItem.showProgram(showSearchResult.getProgramInfo());
    }
  }

  public final void onAvodResultSelected(AvodSearchResult avodSearchResult) {
    SearchContract.View2 viewItem = view;
    if (viewItem != null) {
      viewItem.showAvodVideo(avodSearchResult.getAvodVideo());
    }
  }

  public final void onTvodResultSelected(TvodSearchResult tvodSearchResult) {
    SearchContract.View2 viewItem = view;
    if (viewItem != null) {
      viewItem.showTvodFilm(tvodSearchResult.getTvodFilm());
    }
  }
}
