/*
 * Keeps the pager adapter's current position and the selector's current stream in step with paging
 * and channel events. Page events arrive through PagerListener. onPageSettled wraps the step into
 * the source range and, while previews are enabled, schedules a delayed ChannelPreviewTask. That
 * task records the channel, tells the view the player changed and selects the channel. Selection
 * looks the channel up in the selector's current source and, if it is found, moves the adapter and
 * sets the selector's stream; the adapter also listens to that selector.
 */
package com.lanvonex.mobile.views.zapping.viewpager;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.mobile.views.zapping.DataSourceSelector;
import com.lanvonex.mobile.views.zapping.items.ZappingDataSource;
import com.lanvonex.mobile.views.zapping.items.ZappingStreamItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Controls {@link ZappingPagerAdapter}, datasource selection and receives {@link ZappingViewPager}
 * events. Provides a listener that provides an interface to notify the views when the player
 * channel is changing.
 */

public final class ChannelPagePresenter implements ZappingViewPager.PagerListener {

  private final ZappingPagerAdapter adapter;
  private final DataSourceSelector selector;
  private final DelayedRunner simpleTimer;
  /**
   * Gates preview scheduling in onPageSettled; it starts as true.
   */
  private boolean previewEnabled;
  /**
   * Channel last set by ChannelPreviewTask; onChannelChanged compares against it to decide whether
   * the pages need rebinding.
   */
  private ChannelData currentChannel;
  private ChannelPresenterView view;

  public final ChannelPresenterView getView() {
    return view;
  }

  public final void setView(ChannelPresenterView channelPresenterView) {
    view = channelPresenterView;
  }

  public ChannelPagePresenter(
      ZappingPagerAdapter adapter, DataSourceSelector selector,
      DelayedRunner simpleTimer
  ) {
    Intrinsics.checkParameterIsNotNull(adapter, "adapter");
    Intrinsics.checkParameterIsNotNull(selector, "selector");
    Intrinsics.checkParameterIsNotNull(simpleTimer, "simpleTimer");
    this.adapter = adapter;
    this.selector = selector;
    this.simpleTimer = simpleTimer;
    this.previewEnabled = true;
  }

  /**
   * Set the current channel without previewing it. The pages are refreshed when the channel
   * differs from the last previewed one.
   *
   * @param channel channel to select.
   */
  public final void onChannelChanged(final ChannelData channel) {
    selectChannel(channel);
    // When the channel equals the last previewed one, the preview task has already selected it, so
    // no refresh happens here.
    if (!Intrinsics.areEqual(channel, currentChannel)) {
      refreshAdapter();
    }
  }

  @Override public void onPageSettled(final int stepPosition) {
    ZappingDataSource dataSource = getDataSource();
    int sourceSize = dataSource.getSize();
    int adapterPosition = adapter.getCurrentPosition();
    // The step is a page index of the three-page pager, where 1 is the centre, so subtracting 1
    // gives the offset. With 10 items, position 9 and page 2, 9+2-1=10 wraps to 0; position 0 and
    // page 0 gives -1, which wraps to 9.
    int pendingAdapterPosition = adapterPosition + stepPosition - 1;
    if (pendingAdapterPosition < 0) {
      pendingAdapterPosition += sourceSize;
    } else if (pendingAdapterPosition >= sourceSize) {
      pendingAdapterPosition -= sourceSize;
    }
    if (previewEnabled) {
      ChannelData pendingChannel = dataSource.getChannelData(pendingAdapterPosition);
      if (pendingChannel != null) {
        // The preview fires after 250 ms. A position with no channel data schedules nothing.
        simpleTimer.schedule(250L, new ChannelPreviewTask(pendingChannel, this));
      }
    }
  }

  @Override public void onPageSettleStart() {
    // Captures the stream at the current position before the pager recenters, so the selector
    // keeps that stream.
    ZappingStreamItem currentStream = getDataSource().getItem(adapter.getCurrentPosition());
    selector.setCurrentStream(currentStream);
  }

  @Override public void onPageSettleEnd() {
    refreshAdapter();
    selector.refreshSource();
  }

  @Override public void onPageScrolled() {
    ChannelPresenterView presenterView = view;
    if (presenterView != null) {
      presenterView.onPageScrolled();
    }
  }

  private ZappingDataSource getDataSource() {
    return selector.getCurrentSource();
  }

  private void refreshAdapter() {
    adapter.refreshPages();
  }

  @Override public void onChannelSet(ChannelData channelData) {
    Intrinsics.checkParameterIsNotNull(channelData, "channelData");
    selectChannel(channelData);
  }

  private void selectChannel(ChannelData channel) {
    int newPosition = getDataSource().indexOfChannel(channel);
    // A channel missing from the current source (-1) leaves both the position and the stream
    // unchanged.
    if (newPosition != -1) {
      adapter.setCurrentPosition(newPosition);
      selector.setCurrentStream(getDataSource().getItem(newPosition));
    }
  }

  @Override public void onAdjacentPageRequested(int stepPosition) {
    // setCurrentPosition wraps the stepped value, so stepping past either end loops around the
    // list before the stream is read back at the new position.
    adapter.setCurrentPosition(adapter.getCurrentPosition() + stepPosition);
    selector.setCurrentStream(getDataSource().getItem(adapter.getCurrentPosition()));
    refreshAdapter();
  }


  static final class ChannelPreviewTask implements DelayedRunner.Callback {

    private final ChannelData channel;
    private final ChannelPagePresenter presenter;

    ChannelPreviewTask(ChannelData channel, ChannelPagePresenter presenter) {
      this.channel = channel;
      this.presenter = presenter;
    }

    @Override
    public final void onDelayElapsed() {
      // The channel is recorded first, so a later onChannelChanged with the same channel skips the
      // refresh.
      presenter.currentChannel = channel;
      ChannelPresenterView presenterView = presenter.getView();
      if (presenterView != null) {
        presenterView.onPlayerChanged(channel);
      }
      presenter.selectChannel(channel);
    }
  }


  /**
   * Both calls are skipped while no view is set.
   */
  public interface ChannelPresenterView {
    void onPlayerChanged(ChannelData channel);

    void onPageScrolled();
  }
}
