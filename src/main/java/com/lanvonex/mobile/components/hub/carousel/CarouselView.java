/*
 * Shows a horizontal row of teasers under a clickable header, filled by a TeaserAdapter whose item
 * width and spacing come from dimension resources. The presenter pushes its title and teaser list
 * in through the TeaserCollectionView callbacks; the view attaches the presenter, adapter and item
 * action listener when it enters a window and releases them when it leaves. setPagination installs
 * one scroll listener that asks the presenter for more pages. Edit and selection calls are passed
 * to the interface's default helpers. Child views are found through a lazily built id cache.
 */
package com.lanvonex.mobile.components.hub.carousel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonex.core.ViewIds;
import com.lanvonex.core.component.hub.hubitemviewstate.HubItem;
import com.lanvonex.core.component.hub.options.HubEditMode;
import com.lanvonex.core.component.hub.options.HubItemSelector;
import com.lanvonex.core.component.hub.options.HubOptions;
import com.lanvonex.core.component.hub.options.SelectionAction;
import com.lanvonex.core.component.hub.teaser.TeaserAdapter;
import com.lanvonex.core.component.hub.collection.RecordingSelectionPresenter;
import com.lanvonex.core.component.hub.collection.TeaserCollectionView;
import com.lanvonex.core.component.hub.teaser2.ActionListener;
import com.lanvonex.core.component.hub.teaser2.TeaserViewState;
import com.lanvonex.core.component.hub.tracking.CollectionTrackingProvider;
import com.lanvonex.core.component.hub.tracking.ItemTrackingProvider;
import com.lanvonex.core.tracking.RowLayout;
import com.lanvonex.core.util.SpacingDecoration;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.core.views.live.LiveProgressTimePresenter;
import com.lanvonex.core.views.live.RecordingPresenter;
import com.lanvonex.mobile.components.hub.PagingScrollListener;

import java.util.HashMap;
import java.util.List;

import javax.inject.Provider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CarouselView extends LinearLayout
    implements TeaserCollectionView, CollectionTrackingProvider {

  /**
   * Read without a null check by onAttachedToWindow, onDetachedFromWindow, getCollectionId, the
   * page loader, the header click and getTrackingObject, so it must be set before the view is
   * attached.
   */
  public RecordingSelectionPresenter teaserCollectionPresenter;

  /**
   * Must be set before getTrackingObject runs, which dereferences it directly.
   */
  public ItemTrackingProvider hubTrackingProvider;

  /**
   * This override and the five after it pass this view to a TeaserCollectionViewDefaults helper;
   * the helper's name does not always match the method, for example showSelectedCount calls
   * detachOptionsWithIndex.
   */
  @Override
  public void showCount(int optionsIndex) {
    TeaserCollectionView.TeaserCollectionViewDefaults.setOptionsIndex(this, optionsIndex);
  }

  @Override
  public void setToggleState(SelectionAction toggleState) {
    TeaserCollectionView.TeaserCollectionViewDefaults.setOptionsToggleState(this, toggleState);
  }

  @Override
  public void setHubItemSelector(HubItemSelector hubItemSelectedProvider) {
    TeaserCollectionView.TeaserCollectionViewDefaults.setOptionsItemSelectedProvider(this, hubItemSelectedProvider);
  }

  @Override
  public void showSelectedCount(int count) {
    TeaserCollectionView.TeaserCollectionViewDefaults.detachOptionsWithIndex(this, count);
  }

  @Override
  public void startEdit() {
    TeaserCollectionView.TeaserCollectionViewDefaults.attachOptions(this);
  }

  @Override
  public void endEdit() {
    TeaserCollectionView.TeaserCollectionViewDefaults.detachOptions(this);
  }

  /**
   * Fixed layout type, reported with every tracking object built in getTrackingObject.
   */
  private final RowLayout collectionLayout = RowLayout.CAROUSEL;

  /**
   * Passed as the second argument of onHeaderClicked; it stays empty until setTitle runs.
   */
  private String title = "";

  /**
   * Resource lookup is deferred to the first read, which happens inside the constructor when the
   * spacing decoration is added.
   */
  private final Lazy<Integer> spacingLazy;

  private final Lazy<Integer> itemWidthLazy;

  private final TeaserAdapter adapter;

  private TeaserCollectionView.TeaserCollectionViewListener teaserCollectionViewListener;

  private PagingScrollListener scrollListener;

  private ActionListener hubItemActionListener;

  private CarouselListener listener;

  /**
   * Created on the first findCachedView call rather than at declaration.
   */
  private HashMap<Integer, View> viewCache;

  // Default-arguments constructor: bit 2 of _mask drops attrs, bit 4 drops defStyle.
  public CarouselView(Context context, AttributeSet attrs, int defStyle, int _mask) {
    // Example: a _mask of 6 sets both bits, so the call becomes this(context, null, 0); a _mask of
    // 0 forwards every argument unchanged.
    this(context, (_mask & 2) != 0 ? (AttributeSet) null : attrs, (_mask & 4) != 0 ? 0 : defStyle);
  }

  public CarouselView(final Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Both lazies are assigned before the adapter and decoration are built, because
    // getItemWidthPixel and getSpacingInPixels read them.
    this.spacingLazy = LazyKt.lazy(new Function0<Integer>() {
      @Override
      public Integer invoke() {
        return CarouselView.this.getResources()
            .getDimensionPixelSize(com.bbv.player.R.dimen.mobile_highlights_carrousel_item_padding);
      }
    });
    this.itemWidthLazy = LazyKt.lazy(new Function0<Integer>() {
      @Override
      public Integer invoke() {
        return CarouselView.this.getResources()
            .getDimensionPixelSize(com.bbv.player.R.dimen.mobile_carrousel_item_width);
      }
    });
    this.setOrientation(VERTICAL);
    // Inflation has to come first: findCachedView stores whatever findViewById returns, and before
    // inflation that is null.
    View.inflate(context, com.bbv.player.R.layout.carousel_view, (ViewGroup) this);
    // The adapter receives the item width in pixels and this view as its second argument.
    this.adapter = new TeaserAdapter(Integer.valueOf(getItemWidthPixel()), this);
    RecyclerView decoratedView = (RecyclerView) this
        .findCachedView(ViewIds.CastViewIds.carouselRecyclerview);
    decoratedView.addItemDecoration(new SpacingDecoration(this.getSpacingInPixels(), true));
    // 0 is LinearLayoutManager.HORIZONTAL; together with false (not reversed), items run left to
    // right.
    final int orientation = 0;
    RecyclerView recyclerView = (RecyclerView) this
        .findCachedView(ViewIds.CastViewIds.carouselRecyclerview);
    recyclerView.setLayoutManager(new LinearLayoutManager(context, orientation, false));
  }

  public RowLayout getCollectionLayout() {
    return this.collectionLayout;
  }

  public final RecordingSelectionPresenter getTeaserCollectionPresenter() {
    return this.teaserCollectionPresenter;
  }

  public final void setTeaserCollectionPresenter(RecordingSelectionPresenter teaserCollectionPresenter) {
    this.teaserCollectionPresenter = teaserCollectionPresenter;
  }

  public final ItemTrackingProvider getHubTrackingProvider() {
    return this.hubTrackingProvider;
  }

  public final void setHubTrackingProvider(ItemTrackingProvider hubTrackingProvider) {
    this.hubTrackingProvider = hubTrackingProvider;
  }

  public TeaserCollectionView.TeaserCollectionViewListener getTeaserCollectionViewListener() {
    return this.teaserCollectionViewListener;
  }

  public void setTeaserCollectionViewListener(
      TeaserCollectionView.TeaserCollectionViewListener teaserCollectionViewListener) {
    this.teaserCollectionViewListener = teaserCollectionViewListener;
  }

  public final ActionListener getHubItemActionListener() {
    return this.hubItemActionListener;
  }

  public final void setHubItemActionListener(ActionListener hubItemActionListener) {
    this.hubItemActionListener = hubItemActionListener;
  }

  public final CarouselView.CarouselListener getListener() {
    return this.listener;
  }

  public final void setListener(CarouselView.CarouselListener listener) {
    this.listener = listener;
  }

  /**
   * The id is the presenter's title, not the header text set through setTitle.
   */
  public final String getCollectionId() {
    return this.teaserCollectionPresenter.getTitle();
  }

  public final void setLiveProgressTimeViewPresenterProvider(
      Provider<LiveProgressTimePresenter> liveProgressTimeViewPresenterProvider) {
    this.adapter.setLiveProgressTimeViewPresenterProvider(liveProgressTimeViewPresenterProvider);
  }

  public final void setRecordingStatusLiveIconPresenterProvider(
      Provider<RecordingPresenter> recordingStatusLiveIconViewPresenterProvider) {
    this.adapter.setRecordingStatusLiveIconPresenterProvider(recordingStatusLiveIconViewPresenterProvider);
  }

  /**
   * A listener set with setHubItemActionListener after this point only reaches the adapter on the
   * next attach.
   */
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    RecyclerView recyclerView = (RecyclerView) findCachedView(
        ViewIds.CastViewIds.carouselRecyclerview);
    recyclerView.setAdapter(this.adapter);
    this.teaserCollectionPresenter.attachView(this);
    this.adapter.setListener(this.hubItemActionListener);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    RecyclerView recyclerView = (RecyclerView) findCachedView(
        ViewIds.CastViewIds.carouselRecyclerview);
    recyclerView.setAdapter(null);
    this.teaserCollectionPresenter.detachView();
    ActionListener clearedListener = null;
    this.adapter.setListener(clearedListener);
  }

  @Override
  public void setPagination(int paginationInfoTotal) {
    PagingScrollListener previousListener = this.scrollListener;

    if (previousListener != null) {
      ((RecyclerView) this.findCachedView(ViewIds.CastViewIds.carouselRecyclerview))
          .removeOnScrollListener(previousListener);
    }

    // The presenter is read through its getter when a page is requested, so it reflects the field
    // at scroll time, not at setup.
    Function1<Integer, Unit> pageLoader = new Function1<Integer, Unit>() {
      @Override
      public Unit invoke(Integer page) {
        CarouselView.this.getTeaserCollectionPresenter().loadPage(page);
        return Unit.INSTANCE;
      }
    };
    // The new listener receives the total from the caller and calls pageLoader with the page
    // number it decides to load.
    this.scrollListener = new PagingScrollListener(8, paginationInfoTotal, pageLoader);
    PagingScrollListener newListener = this.scrollListener;

    if (newListener != null) {
      ((RecyclerView) this.findCachedView(ViewIds.CastViewIds.carouselRecyclerview))
          .addOnScrollListener(newListener);
    }
  }

  @Override
  public void setTitle(String title) {
    // The value is kept for header clicks as well as shown in the header.
    this.title = title;
    TextView headerTextView = (TextView) this.findCachedView(
        ViewIds.CastViewIds.carrouselHeaderTextView);
    headerTextView.setText(title);
  }

  @Override
  public void setTeaserViewStateList(List<? extends TeaserViewState<?>> teaserViewStateList) {
    // The double cast only loosens the generic type so the list fits submitList; the elements are
    // unchanged.
    this.adapter.submitList((List<TeaserViewState<?>>) (List) teaserViewStateList);
    // The header click is bound again after every list update, replacing the earlier click
    // listener.
    this.bindHeaderClick();
  }

  @Override
  public void showOptions() {
  }

  @Override
  public void hideOptions() {
    RecyclerView recyclerView = (RecyclerView) this.findCachedView(
        ViewIds.CastViewIds.carouselRecyclerview);
    recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
        new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            RecyclerView layoutView = (RecyclerView) CarouselView.this
                .findCachedView(ViewIds.CastViewIds.carouselRecyclerview);
            layoutView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            ((RecyclerView) CarouselView.this.findCachedView(ViewIds.CastViewIds.carouselRecyclerview))
                .smoothScrollToPosition(0);
          }
        });
  }

  @Override
  public void showCounts(int selectedCount, int collectionSize) {
  }

  @Override
  public void setHubOptions(HubOptions hubOptions) {
  }

  @Override
  public void setEditMode(HubEditMode optionsViewState) {
  }

  @Override
  public void setSubNavigationPublicId(String subNavigationId) {
  }

  @Override
  public void refreshView() {
    TeaserCollectionView.TeaserCollectionViewListener viewListener = this.getTeaserCollectionViewListener();

    if (viewListener != null) {
      viewListener.attach(this);
    }
  }

  /**
   * The listener is read when the click happens, so setListener calls made after binding still
   * take effect, and a null listener makes the click do nothing.
   */
  private final void bindHeaderClick() {
    ((LinearLayout) findCachedView(ViewIds.CastViewIds.carrouselHeaderContainer))
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View view) {
            CarouselView.CarouselListener headerListener = CarouselView.this.getListener();

            if (headerListener != null) {
              headerListener.onHeaderClicked(
                  CarouselView.this.getTeaserCollectionPresenter().getTitle(), CarouselView.this.title);
            }
          }
        });
  }

  @Override
  public Tracking.TrackingObject getTrackingObject(int position) {
    return this.hubTrackingProvider
        .createTrackingObject(position, this.teaserCollectionPresenter.getTitle(), this.getCollectionLayout());
  }

  private final int getItemWidthPixel() {
    // The lazy value is an Integer; it is unboxed through Number to the primitive size in pixels.
    Object width = this.itemWidthLazy.getValue();
    return ((Number) width).intValue();
  }

  private final int getSpacingInPixels() {
    // Same unboxing as getItemWidthPixel, applied to the item padding dimension.
    Object spacing = this.spacingLazy.getValue();
    return ((Number) spacing).intValue();
  }

  /**
   * Example: the first call for an id stores the view found by findViewById and later calls return
   * it from the map; if the lookup gives null, that null is stored, but get still returns null, so
   * the next call searches again.
   */
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap<>();
    }

    View view = this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }
    return view;
  }

  /**
   * Receives the presenter's title as collectionId and the header text from setTitle as title.
   */
  public interface CarouselListener {
    void onHeaderClicked(String collectionId, String title);
  }
}
