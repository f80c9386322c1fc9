package com.lanvonex.mobile.views.zapping.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanvonex.core.channel.ChannelData;

/**
 * ViewPager that reports page changes to a {@link PagerListener} once scrolling has come to
 * rest, and ignores touches while a page is settling.
 */
public final class ZappingViewPager extends ViewPager {

  /**
   * Last page selected by the pager, kept until scrolling goes idle; it stays null until the first
   * selection.
   */
  private Integer pendingPage;
  private PagerListener listener;
  private boolean notifyEnabled = true;
  private boolean touchEnabled = true;

  /**
   * Scroll-state and page-selected callbacks of the support ViewPager listener.
   */
  private final ViewPager.SimpleOnPageChangeListener pageChangeListener = new SimpleOnPageChangeListener() {

    @Override
    public void onPageScrollStateChanged(int scrollState) {
      if (listener != null) {
        listener.onPageScrolled();
      }
      if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
        // Reports settling only when the pending page differs from the center page, so a return to
        // the center page causes no callback.
        if (pendingPage == null || pendingPage.intValue() != computeCenterPageIndex()) {
          PagerListener pageListener = listener;
          if (pageListener != null && pendingPage != null) {
            pageListener.onPageSettled(pendingPage.intValue());
          }
        }
      }
      // Touches stay blocked only while the pager is settling, and the touch listener below
      // consumes them during that time.
      touchEnabled = (scrollState != ViewPager.SCROLL_STATE_SETTLING);
    }

    @Override
    public void onPageSelected(int position) {
      pendingPage = position;
    }
  };

  public ZappingViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(attrs, "attrs");
    addOnPageChangeListener(pageChangeListener);
    setOnTouchListener(new OnTouchListener() {
      @Override public final boolean onTouch(
          View v, MotionEvent event
      ) {
        // Returning true consumes the event, so the pager ignores touches while touchEnabled is
        // false.
        return !touchEnabled;
      }
    });
  }

  public final PagerListener getListener() {
    return listener;
  }

  public final void setListener(PagerListener pagerListener) {
    listener = pagerListener;
  }

  public final void setChannel(ChannelData channelData) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(channelData, "channelData");
    PagerListener pagerListener = listener;
    if (pagerListener != null) {
      pagerListener.onChannelSet(channelData);
    }
    notifyPageSettled();
  }

  private void notifyPageSettled() {
    // notifyEnabled is cleared while the listener is told about the settle and the page is
    // recentered, then set again afterwards.
    notifyEnabled = false;
    PagerListener pagerListener = listener;
    if (pagerListener != null) {
      pagerListener.onPageSettleStart();
    }
    recenterPage();
    pagerListener = listener;
    if (pagerListener != null) {
      pagerListener.onPageSettleEnd();
    }
    notifyEnabled = true;
  }

  /**
   * Smoothly scroll to the center page and request the adjacent stream from the listener,
   * with a step of -1 when the right page was shown and 1 otherwise.
   */

  public final void scrollToAdjacentPage() {
    notifyEnabled = false;
    int stepPosition = 1;
    if (getCurrentItem() == 2) {
      stepPosition = -1;
    }
    // Smooth scroll back to the center page before the listener moves to the adjacent stream.
    setCurrentItem(computeCenterPageIndex(), true);
    PagerListener pagerListener = listener;
    if (pagerListener != null) {
      pagerListener.onAdjacentPageRequested(stepPosition);
    }
    notifyEnabled = true;
  }

  /**
   * Recenter the visible page to the central player page. In case we are visible at the left
   * preview, scroll to the center, the right-preview, scroll to the center.
   */

  public final void recenterPage() {
    if (getAdapter() != null) {
      PagerAdapter adapter = getAdapter();
      // Recentering is skipped when the adapter has no pages.
      if (adapter == null || adapter.getCount() != 0) {
        setCurrentItem(computeCenterPageIndex(), false);
      }
    }
  }

  private int computeCenterPageIndex() {
    PagerAdapter adapter = getAdapter();
    // With a single page the center is index 0; otherwise it is the middle of the three pages.
    return (adapter != null && adapter.getCount() == 1) ? 0 : 1;
  }

  public interface PagerListener {
    /**
     * Called with the step towards the adjacent stream when an adjacent page is requested.
     */
    void onAdjacentPageRequested(int stepPosition);

    void onPageSettled(int stepPosition);

    void onChannelSet(ChannelData channelData);

    void onPageScrolled();

    void onPageSettleStart();

    void onPageSettleEnd();
  }
}
