/*
 * Feeds a ViewPager with at most three fixed page views (left, player and right), which are looked
 * up by id in the container and reused, so the pager can loop through a source of any size.
 * currentPosition is the source index shown on the centre page. Page i shows index currentPosition
 * + i - 1, wrapped around the source size. Source and stream changes from DataSourceSelector are
 * posted to the main looper, where the position is resynced to the selector's current stream, the
 * pages are rebound and the pager is notified.
 */
package com.lanvonex.mobile.views.zapping.viewpager;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bbv.player.R;
import com.lanvonex.core.ViewIds;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.component.player.PlayerControlsViewState;
import com.lanvonex.core.component.player.StreamInfoViewState;
import com.lanvonex.mobile.components.mediaplayer.PlayerControlView;
import com.lanvonex.mobile.views.zapping.DataSourceSelector;
import com.lanvonex.mobile.views.zapping.PlayerViewStateBuilder;
import com.lanvonex.mobile.views.zapping.items.ZappingDataSource;
import com.lanvonex.mobile.views.zapping.items.ZappingStreamItem;

import kotlin.jvm.internal.Intrinsics;

/**
 *  Adapter for the zapping pager. Receives events from {@link DataSourceSelector},
 *  and provides up to 3 pages.
 */

public final class ZappingPagerAdapter extends PagerAdapter implements DataSourceSelector.SourceListener {
  /**
   * Starts as the selector's current source and is replaced on the main looper by onSourceChanged.
   */
  private ZappingDataSource dataSource;
  /**
   * Source index of the centre page, kept in range by setCurrentPosition.
   */
  private int currentPosition;
  private View leftPage;
  private View playerPage;
  private View rightPage;
  private final DataSourceSelector dataSourceSelector;
  private final Context context;
  private final PlayerViewStateBuilder programBaseInfoMapper;

  /**
   *  Position of the stream currently displayed on the player page.
   */
  public final int getCurrentPosition() {
    return currentPosition;
  }

  public final void setCurrentPosition(
      int value
  ) {
    this.currentPosition = value;
    // Wraps once in each direction, so values from -size to 2*size-1 land in range. With size 10,
    // -1 gives 9 and 10 gives 0. The final max keeps any result that is still negative at 0.
    if (currentPosition < 0) {
      currentPosition += dataSource.getSize();
    }
    if (currentPosition >= dataSource.getSize()) {
      currentPosition -= dataSource.getSize();
    }
    currentPosition = Math.max(0, currentPosition);
  }

  public ZappingPagerAdapter(DataSourceSelector zappingDataSourceSelector, Context context, PlayerViewStateBuilder programBaseInfoMapper) {
    Intrinsics.checkParameterIsNotNull(zappingDataSourceSelector, "zappingDataSourceSelector");
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(programBaseInfoMapper, "programBaseInfoMapper");
    dataSourceSelector = zappingDataSourceSelector;
    this.context = context;
    this.programBaseInfoMapper = programBaseInfoMapper;
    // Registering here lets selector callbacks arrive as soon as the adapter exists.
    dataSourceSelector.setSourceListener((DataSourceSelector.SourceListener) this);
    dataSource = dataSourceSelector.getCurrentSource();
  }

  @Override
  public int getCount() {
    // A size of 0 or 1 gives that many pages. Any larger source uses the three fixed pages and
    // loops by rebinding them.
    return (dataSource.getSize() <= 1) ? dataSource.getSize() : 3;
  }

  @Override public boolean isViewFromObject(View view, Object obj) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    Intrinsics.checkParameterIsNotNull(obj, "obj");
    return Intrinsics.areEqual(view, obj);
  }

  @Override public int getItemPosition(Object obj) {
    Intrinsics.checkParameterIsNotNull(obj, "obj");
    // Only the player page keeps its slot: the centre (1), or 0 when it is the only page. Every
    // other object returns POSITION_NONE (-2), so notifyDataSetChanged makes the pager instantiate
    // and rebind the side pages again.
    if (Intrinsics.areEqual(obj, playerPage)) {
      return (getCount() == 1) ? 0 : 1;
    } else {
      return -2;
    }
  }

  @Override public void destroyItem(
      ViewGroup container, int position, Object obj
  ) {
    Intrinsics.checkParameterIsNotNull(container, "container");
    // Nothing is removed from the container; instantiateItem hands out the same three page views
    // again.
    Intrinsics.checkParameterIsNotNull(obj, "object");
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    Intrinsics.checkParameterIsNotNull(container, "container");
    // Each page reference is looked up by id once and then kept.
    findPageViews(container);
    // With a single page, the player page is returned without binding; refreshPages binds it.
    if (getCount() == 1) {
      if (playerPage == null) {
        Intrinsics.throwNpe();
      }
      return playerPage;
    } else {
      View pageView = getPageView(position);
      bindPlayerView(position, pageView);
      return pageView;
    }
  }

  private void bindPlayerView(int position, View view) {
    // Pages 0, 1 and 2 map to the items before, at and after currentPosition, wrapped once. With
    // size 5, position 0 and page 0 gives -1, which becomes 4.
    int target = position + currentPosition - 1;
    if (target < 0) {
      target += dataSource.getSize();
    }

    if (target >= dataSource.getSize()) {
      target -= dataSource.getSize();
    }
    // A target still negative after wrapping, such as page 0 on an empty source, leaves the view
    // unbound.
    if (target < 0) {
      return;
    }

    ZappingStreamItem zappingStreamItem = dataSource.getItem(target);
    // A null item leaves the page showing whatever was bound to it last.
    if (zappingStreamItem != null) {
      // Rebuilds the player state with a preview image URI; the trailing 391 and 20479 are
      // defaults masks choosing which parameters keep their defaults.
      StreamInfoViewState streamInfo = StreamInfoViewState.copyDefault(programBaseInfoMapper.buildPlayerState(zappingStreamItem.getProgramBaseInfo(), true), null, null,
          null, Uri.parse(buildPreviewImageUrl(zappingStreamItem.getProgramBaseInfo().getCid())), false,
          -1, R.drawable.mobile_player_background_overlay, null, null, 391, null
      );
      ((PlayerControlView) view.findViewById(ViewIds.CastViewIds.playerControl)).setPlayerControlStreamInfoViewState(streamInfo);
      (((PlayerControlView) view.findViewById(ViewIds.CastViewIds.playerControl))).setPlayerControlsViewState(new PlayerControlsViewState(
              null, null, null, null, null, null, null,
              null, null, null, null, false, true, true, null, 20479
      ));
    }
  }

  private View getPageView(int position) {
    View pageView;
    // Every position above 1 maps to the right page.
    switch (position) {
      case 0: {
        pageView = leftPage;
        if (pageView == null) {
          Intrinsics.throwNpe();
        }
        break;
      }
      case 1: {
        pageView = playerPage;
        if (pageView == null) {
          Intrinsics.throwNpe();
        }
        break;
      }
      default: {
        pageView = rightPage;
        if (pageView == null) {
          Intrinsics.throwNpe();
        }
      }
    }
    return pageView;
  }

  private void findPageViews(ViewGroup group) {
    if (leftPage == null) {
      leftPage = group.findViewById(R.id.fragment_vp_left_page);
    }
    if (playerPage == null) {
      playerPage = group.findViewById(R.id.fragment_vp_player_page);
    }
    if (rightPage == null) {
      rightPage = group.findViewById(R.id.fragment_vp_right_page);
    }
  }

  private String buildPreviewImageUrl(String cid) {
    // Items without a cid get an empty preview URL.
    if (cid == null || cid.isEmpty()) {
      return "";
    }
    // Builds the thumbnail URL for the cid with the configured suffix, followed by a '#' fragment
    // marker.
    StringBuilder builder = new StringBuilder().append(ChannelData.companion.buildThumbnailUrl(context.getString(R.string.live_preview_image_url_suffix), cid))
        .append('#');
    // A random fragment makes every preview URL distinct.
    return builder.append(Math.random()).toString();
  }

  public final void refreshPages() {
    // There is nothing to rebind until instantiateItem has found all three page views.
    if (leftPage == null || playerPage == null || rightPage == null) {
      return;
    }
    for (int i = 0; i < getCount(); i++) {
      // With a single page, only the player page is bound, as page 1, so its target is
      // currentPosition itself.
      int page = (getCount() == 1) ? 1 : i;
      bindPlayerView(page, getPageView(page));
    }
    // The side pages are hidden for sources of 0 or 1 item and shown otherwise.
    getPageView(0).setVisibility((getCount() > 1) ? View.VISIBLE : View.GONE);
    getPageView(2).setVisibility((getCount() > 1) ? View.VISIBLE : View.GONE);
  }

  @Override public void onSourceChanged(final ZappingDataSource dataSource) {
    Intrinsics.checkParameterIsNotNull(dataSource, "dataSource");
    // Posting to the main looper runs the view and adapter updates on the UI thread. The source is
    // swapped before resyncing, so indexOfItem searches the new source.
    new Handler(Looper.getMainLooper()).post(
        new Runnable() {
          public final void run() {
            ZappingPagerAdapter.this.dataSource = dataSource;
            syncPositionWithStream();
            refreshPages();
            notifyDataSetChanged();
          }
        }
    );
  }

  @Override public void onStreamChanged(ZappingStreamItem currentStream) {
    Intrinsics.checkParameterIsNotNull(currentStream, "currentStream");
    new Handler(Looper.getMainLooper()).post(
        new Runnable() {
          public final void run() {
            // Runs the same steps as a source change, but keeps the current source.
            syncPositionWithStream();
            refreshPages();
            notifyDataSetChanged();
          }
        }
    );
  }

  private void syncPositionWithStream() {
    ZappingStreamItem currentStream = dataSourceSelector.getCurrentStream();
    if (currentStream != null) {
      // A stream that is not in the source (-1) is placed at position 0.
      setCurrentPosition(Math.max(
          dataSource.indexOfItem(currentStream), 0));
    }
  }
}
