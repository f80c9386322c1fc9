/*
 * View contract for the recording-aware hub screen. On top of HubView it adds calls for loading,
 * empty state, items, the vertical view and series-recording feedback. HubRecordingPresenter calls
 * every one of them.
 */
package com.lanvonex.core.component.hub;

import com.lanvonex.core.component.hub.verticalview.VerticalViewState;

import java.util.List;

public interface HubView2 extends HubView {
  void showLoading3();

  void hideLoading3();

  void showEmptyState();

  void showItems(List<? extends HubItem> items);

  void showVerticalView(VerticalViewState verticalViewState);

  void hideEmptyState();

  void showSeriesRecordingActivated();

  void showSeriesRecordingError();

  void showSeriesRecordingPlaylistTooLarge();

  /**
   * Receives the episode count parsed from a 409 error as its first argument.
   */
  void showRecordingConfirmationDialog(int messageRes, String title, Long seriesId, String trackingReferenceLabel);
}
