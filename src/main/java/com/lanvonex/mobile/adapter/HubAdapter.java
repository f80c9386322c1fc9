/*
 * Drives a vertical RecyclerView of hub rows, where each row is either a teaser collection or an
 * ad slot, and a collection is drawn as a horizontal carousel or as a marquee. addPageElement
 * wraps each incoming collection in its own inner adapter, inserts it into items and requests its
 * first page through onLoadMore at once. The fetch callback, updateCollection, then fills that
 * inner adapter, or removes the row when the response reports no teasers. The items list alone
 * decides positions, view types and binding; HubElement.type 0 marks a collection and 1 marks an
 * ad. Clicks from the carousel adapters come back through the CarouselListener methods and are
 * passed on to the host Listener.
 */
package com.lanvonex.mobile.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bbv.player.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.PageElement;
import com.lanvonex.core.model.PageStyle;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.SponsoredTeasable;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.provider.AdManager;
import com.lanvonex.core.provider.HubContentType;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.service.response.AdResponse;
import com.lanvonex.core.service.response.TeaserCollectionResponse;
import com.lanvonex.core.service.retrofit.ResponseCallback;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.tracking.RowLayout;
import com.lanvonex.core.tracking.TeaserTracking;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.adapter.viewholder.MarqueeViewHolder;
import com.lanvonex.mobile.adapter.viewholder.ViewHolderFactory;
import com.lanvonex.mobile.models.HubElement;
import com.lanvonex.mobile.models.TeaserCollection;
import com.lanvonex.mobile.views.HighlightsCarousel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dagger.Lazy;

/**
 * Carousel adapters built in createAdapter get this object as their CarouselListener, and each
 * EndlessScrollListener made in onCreateViewHolder calls back into onLoadMore.
 */
public class HubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CarouselAdapter.CarouselListener, EndlessScrollListener.LoadMoreListener {
    private static final String TAG = "";

    private final Context context;
    private final CarouselAdapterFactory adapterFactory;
    private final SessionService teaserService;
    /**
     * Rows in display order, where a list index equals the adapter position, so every add or
     * remove below is paired with the matching notify call.
     */
    private final List<HubElement> items = new ArrayList<>();
    private final SessionPrefs userConfig;
    private final javax.inject.Provider<AdManager> adManagerProvider;
    private final TeaserTracking viewTracker;
    private StringProvider stringProvider;
    private ViewHolderFactory viewHolderFactory;
    /**
     * Dagger's Lazy hands back the same MarqueeAdapter on every get, so createMarqueeAdapter
     * clears that one instance before it is reused.
     */
    private Lazy<MarqueeAdapter> marqueeAdapterProvider;
    /**
     * When true, a marquee element is laid out as a carousel instead, and bindAdView hides every
     * ad slot.
     */
    private boolean splitMode;
    private Listener listener;
    private String pageId;
    /**
     * addPageElement compares this against 4, which puts new carousels into rental mode with the
     * current rentals, and against 3, which gives the first row the provider name and logo token.
     */
    private int collectionMode;
    private String providerName;
    private String providerLogoToken;
    /**
     * The last orientation seen; onConfigurationChanged rebinds only when it differs, and
     * bindAdView uses it to choose the tablet-landscape ad request.
     */
    private int orientation;
    /**
     * Handed to every inner adapter through setTeaserImages, including adapters created after this
     * map was set.
     */
    private Map<String, ChannelData> pageAdapters = new HashMap<>();
    /**
     * Once set, the next addPageElement empties the list first, so the old rows stay on screen
     * until the first element of the next page arrives.
     */
    private boolean pendingClear = false;
    private List<TvodFilmRental> rentals = new ArrayList<>();
    /**
     * Becomes true when a marquee element is added and is not reset here; setSplitMode rebuilds
     * row 0 only while it is true.
     */
    private boolean hasMarquee = false;

    public HubAdapter(final Context context, final CarouselAdapterFactory adapterFactory, final SessionService teaserService, final SessionPrefs userConfig, Lazy<MarqueeAdapter> marqueeAdapterProvider, final ViewHolderFactory viewHolderFactory, StringProvider stringProvider, javax.inject.Provider<AdManager> adManagerProvider, TeaserTracking viewTracker) {
        this.context = context;
        this.teaserService = teaserService;
        // Taken at construction so that the first onConfigurationChanged call has a value to
        // compare against.
        this.orientation = context.getResources().getConfiguration().orientation;
        this.adapterFactory = adapterFactory;
        this.userConfig = userConfig;
        this.marqueeAdapterProvider = marqueeAdapterProvider;
        this.viewHolderFactory = viewHolderFactory;
        this.stringProvider = stringProvider;
        this.adManagerProvider = adManagerProvider;
        this.viewTracker = viewTracker;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setCollectionMode(int collectionMode) {
        this.collectionMode = collectionMode;
    }

    /**
     * Rebinds everything because onBindViewHolder hands pageId to each carousel adapter as its
     * teaser source.
     */
    public void setPageId(String pageId) {
        this.pageId = pageId;
        notifyDataSetChanged();
    }

    public void addPageElement(PageElement pageElement) {
        if (pendingClear) {
            clearPage();
            pendingClear = false;
        }
        // Only teaser-collection links become rows; other element types are ignored, although a
        // pending clear has already taken place by this point.
        if (!pageElement.getElementType().equals("teaser-collection-link")) {
            return;
        }

        MarqueeDataView itemAdapter;

        int index;
        TeaserCollection collection;
        boolean isMarquee = PageStyle.MARQUEE.equals(pageElement.getPageContent().getPageStyle());
        final int perPage = pageElement.getPageContent().getPerPage();
        if (isMarquee) {
            hasMarquee = true;
        }
        // A marquee becomes an ordinary carousel while split mode is on; every carousel is
        // appended at the end of the list.
        if (!isMarquee || splitMode) {
            index = items.size();
            // The first row asks the server for the page's perPage teasers, later rows for a fixed
            // 10; with perPage 20, the first carousel fetches 20 per request and the second
            // fetches 10.
            final int teasersPerPage = index != 0 ? 10 : perPage;
            // style 1 is the carousel
            collection = new TeaserCollection(pageElement.getElementContentId(), teasersPerPage, 1);
            itemAdapter = createAdapter(pageElement.getElementContentId(), index);
            // updateCollection calls onPageSelected again later with the teaser total from the
            // response.
            itemAdapter.onPageSelected(10);
            if (collectionMode == 4) {
                ((CarouselAdapter)itemAdapter).setTvodMode(true);
                ((CarouselAdapter)itemAdapter).setTvodRentals(rentals);
            } else if (collectionMode == 3 && index == 0) {
                collection.setProviderNameAndLogoToken(providerName, providerLogoToken);
            }
        } else {
            // A marquee always goes to the top, which pushes every earlier row down by one
            // position.
            index = 0;
            // style 0 is the marquee
            collection = new TeaserCollection(pageElement.getElementContentId(), perPage, 0);
            // 2 is also the value that setSplitMode restores when it switches row 0 back to a
            // marquee.
            collection.setSavedFirstPosition(2);
            itemAdapter = createMarqueeAdapter(pageElement.getElementContentId(), perPage);
        }
        itemAdapter.setTeaserImages(pageAdapters);
        collection.setAdapter(itemAdapter);
        // Type 0 marks a collection row; getItemViewType then picks marquee or carousel from the
        // collection's style.
        items.add(index, new HubElement(0, collection));
        notifyItemInserted(index);
        // Requests the first page straight away, so the row stays on screen with no teasers until
        // updateCollection runs.
        onLoadMore(collection);
    }

    public void setPendingClear(boolean pendingClear) {
        this.pendingClear = pendingClear;
    }

    private void clearPage() {
        Logger.debug(TAG, "clearPage");
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the map in every existing collection adapter and rebinds, so rows added earlier
     * pick up the new map too.
     */
    public void setPageAdapters(Map<String, ChannelData> ads) {
        pageAdapters = ads;
        for (HubElement item : items) {
            if (item.data instanceof TeaserCollection) {
                ((TeaserCollection)item.data).getAdapter().setTeaserImages(ads);
            }
        }
        notifyDataSetChanged();
    }

    public void setProviderInfo(String providerName, String providerLogoToken) {
        this.providerName = providerName;
        this.providerLogoToken = providerLogoToken;
    }

    /**
     * Keeps at most one ad row, because any existing ad is removed before the new one is placed at
     * i. If i is larger than the size left after removal, the ad is dropped: with 3 rows, i=3
     * appends and i=4 is ignored. A negative i is not checked.
     */
    public void insertAd(AdResponse adResponse, int i) {
        removeAds();
        final int size = items.size();
        if (i <= size) {
            items.add(i, new HubElement(1, adResponse));
            notifyItemInserted(i);
        }
    }

    /**
     * Walks forward through the list; after each removal it shrinks size and steps i back, so the
     * row that slid into slot i is checked too. For types [0,1,1,0]: i=1 is removed giving
     * [0,1,0], i returns to 1 and that row is removed, giving [0,0].
     */
    public void removeAds() {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            // element type 1 is an ad
            if (items.get(i).type == 1) {
                items.remove(i);
                size--;
                notifyItemRemoved(i);
                i--;
            }
        }
    }

    public void setSplitMode(boolean splitMode) {
        // Acts only on a real change of mode, so repeated calls with the same value do nothing.
        if (splitMode != this.splitMode) {
            Logger.debug(TAG, "setSplitMode: " + Boolean.toString(splitMode));
            this.splitMode = splitMode;
            if (hasMarquee) {
                if (items.isEmpty()) {
                    return;
                }
                // Rebuilds only when row 0 is a collection; if an ad sits at the top, the rows
                // keep their current layout.
                if (items.get(0).type != 0) {
                    return;
                }
                final HubElement item = items.get(0);
                final MarqueeDataView adapter;
                // Entering split mode turns row 0 into a carousel with style 1, a fresh
                // CarouselAdapter and a saved position of 0.
                if (this.splitMode) {
                    ((TeaserCollection)item.data).setStyle(1);
                    adapter = createAdapter(((TeaserCollection)item.data).getId(), 0);
                    adapter.onPageSelected(10);
                    ((TeaserCollection)item.data).setSavedFirstPosition(0);
                } else {
                    ((TeaserCollection)item.data).setStyle(0);
                    // Leaving split mode turns row 0 back into a marquee with style 0, the reused
                    // MarqueeAdapter and a saved position of 2.
                    adapter = createMarqueeAdapter(((TeaserCollection)item.data).getId(), ((TeaserCollection) item.data).getPerPage());
                    ((TeaserCollection)item.data).setSavedFirstPosition(2);
                }
                adapter.setTeaserImages(pageAdapters);
                ((TeaserCollection)item.data).setAdapter(adapter);
                // The new adapter starts empty, so the collection is fetched again into it, and
                // the previous adapter is no longer referenced by the row.
                onLoadMore(((TeaserCollection)item.data));
            }
            // The Handler uses the calling thread's Looper, and the full rebind runs 500 ms later
            // even when no marquee changed, so ad rows get rebound under the new split mode.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            }, 500);
        }
    }

    /**
     * The carousel reports clicks back to this adapter, and position is the row index at the time
     * the adapter is created.
     */
    private CarouselAdapter createAdapter(String id, int position) {
        CarouselAdapter adapter = adapterFactory.create(this, id, position);
        adapter.setTeaserSource(pageId);
        return adapter;
    }

    /**
     * Marquee clicks go straight to the host Listener held at this moment, so setListener has to
     * be called before marquee elements are added.
     */
    private MarqueeAdapter createMarqueeAdapter(String title, int indicatorCount) {
        MarqueeAdapter itemAdapter = marqueeAdapterProvider.get();
        itemAdapter.clear();
        itemAdapter.setClickListener(listener);
        itemAdapter.setSectionTitle(title);
        itemAdapter.setSectionKey(pageId);
        itemAdapter.setIndicatorCount(indicatorCount);
        return itemAdapter;
    }

    /**
     * Pushes the new list into every carousel-backed row; marquee rows are skipped.
     */
    public void setRentals(List<TvodFilmRental> rentals) {
        this.rentals = rentals;
        for (HubElement item : items) {
            if (item.data instanceof TeaserCollection) {
                TeaserCollection collection = (TeaserCollection)item.data;
                if (collection.getAdapter() instanceof CarouselAdapter) {
                    ((CarouselAdapter)collection.getAdapter()).setTvodRentals(this.rentals);
                }
            }
        }
    }

    /**
     * On a real orientation change, stores the marquee's first visible position in row 0 before
     * the full rebind so that the rebind can restore it.
     */
    public void onConfigurationChanged(final Configuration newConfig, RecyclerView.ViewHolder vh) {
        if (getItemCount() == 0) {
            return; // no op
        }
        if (orientation != newConfig.orientation) {
            orientation = newConfig.orientation;
            if (vh != null && vh instanceof MarqueeViewHolder) {
                int pos = ((MarqueeViewHolder) vh).getFirstVisiblePosition();
                if (items.get(0).type == 0) {
                    ((TeaserCollection)items.get(0).data).setSavedFirstPosition(pos);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * viewType 1 builds a HighlightsCarousel with an EndlessScrollListener that calls back into
     * onLoadMore, and 2 builds a FrameLayout ad container. Any other value, which is 0 from
     * getItemViewType, gets a marquee holder from viewHolderFactory.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if (viewType == 1) {
            HighlightsCarousel highlightsCarousel = new HighlightsCarousel(context);
            CarouselViewHolder holder = new CarouselViewHolder(highlightsCarousel);
            // The scroll listener is attached once per holder and stays with that carousel across
            // every later rebind.
            final EndlessScrollListener scrollListener = new EndlessScrollListener(holder.carousel.getLayoutManager(), this);
            holder.carousel.addOnScrollListener(scrollListener);
            return holder;
        } else if (viewType == 2) {
            FrameLayout frameLayout = new FrameLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Adds a bottom margin so the ad slot keeps the same gap as the carousel items.
            layoutParams
                    .setMargins(0, 0, 0, parent.getResources().getDimensionPixelSize(R.dimen.mobile_highlights_carrousel_item_padding));
            frameLayout.setId(R.id.highlights_teaser_collection_ad);
            frameLayout.setLayoutParams(layoutParams);
            return new AdViewHolder(frameLayout);
        } else {
            return viewHolderFactory.newMarqueeViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder vh, final int position) {
        // Each branch casts item.data to the type its holder expects, relying on getItemViewType
        // having chosen the holder from that same row.
        final HubElement item = items.get(position);
        if (vh instanceof CarouselViewHolder) {
            final TeaserCollection collection = (TeaserCollection)item.data;
            final CarouselViewHolder carouselViewHolder = (CarouselViewHolder)vh;
            final CarouselAdapter adapter = (CarouselAdapter)collection.getAdapter();
            // Set again on every bind because pageId may have changed since the adapter was
            // created.
            adapter.setTeaserSource(pageId);
            adapter.setProviderId(collection.getPageId());
            // The header text is filled only after updateCollection has copied a title from the
            // response.
            if (!TextUtils.isEmpty(collection.getTitle())) {
                carouselViewHolder.headerText.setText(collection.getTitle());
                carouselViewHolder.headerArrow.setVisibility(View.VISIBLE);
            }
            // Tapping the header opens the collection's own page through onTrackingUpdate when it
            // has a page id, and otherwise sends the host a copy of the collection.
            carouselViewHolder.headerContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    final String trackingId = viewTracker.createHubRowTracking(pageId, collection.getId(),
                            RowLayout.CAROUSEL, carouselViewHolder.getAdapterPosition()).getName();
                    if (!TextUtils.isEmpty(collection.getPageId())) {
                        listener.onTrackingUpdate(collection.getPageId(), trackingId);
                    } else {
                        listener.onCollectionUpdated(new TeaserCollection(collection), trackingId);
                    }
                }
            });
            // The provider header shows only when a logo URL can be built from the configured base
            // URL; otherwise it is hidden.
            String logoUrl = collection.getProviderLogo(userConfig.getLogoBaseUrl(), "", true);
            if (!stringProvider.isBlank(logoUrl)) {
                carouselViewHolder.providerHeader.setVisibility(View.VISIBLE);
                carouselViewHolder.providerHeaderText.setText(collection.getProviderName());
                carouselViewHolder.providerLogo.setImageURI(Uri.parse(logoUrl));
            } else {
                carouselViewHolder.providerHeader.setVisibility(View.GONE);
            }
            // Passing true to swapAdapter drops the views of the previous inner adapter instead of
            // reusing them for this collection.
            carouselViewHolder.carousel.swapAdapter(adapter, true);
            carouselViewHolder.carousel.setTag(collection);
            // When a provider or sponsored tile is present, a saved position of exactly 1 is reset
            // to 0 so the carousel opens at the start; any other value is kept as it is.
            if (collection.hasProviderTile() || adapter.isSponsoredTileInserted()) {
                if (collection.getSavedFirstPosition() == 1) {
                    collection.setSavedFirstPosition(0);
                }
            }
            carouselViewHolder.carousel.scrollToPosition(collection.getSavedFirstPosition());
        } else if (vh instanceof AdViewHolder) {
            final AdResponse adResponse = (AdResponse)item.data;
            bindAdView(((AdViewHolder)vh).container, adResponse);
        } else if (vh instanceof MarqueeViewHolder) {
            final TeaserCollection collection = (TeaserCollection)item.data;
            final MarqueeDataView itemAdapter = collection.getAdapter();
            ((MarqueeViewHolder)vh).bindAdapter((MarqueeAdapter)itemAdapter, collection);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A row of type 1 becomes view type 2 (ad); a collection becomes view type 0 when its style is
     * 0 and 1 otherwise, so style 1 after setSplitMode gives a carousel.
     */
    @Override
    public int getItemViewType(final int position) {
        final HubElement item = items.get(position);
        // view types: 0 marquee, 1 carousel, 2 ad
        if (item.type == 1) {
            return 2;
        } else {
            final TeaserCollection collection = ((TeaserCollection)item.data);
            if (collection.getStyle() == 0) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    /**
     * Saves the first visible position of the outgoing row back into its collection, so the next
     * bind of that row scrolls to where the user left it.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        int pos = -1;
        boolean applyPos = false;
        if (holder instanceof CarouselViewHolder) {
            applyPos = true;
            CarouselViewHolder vh = (CarouselViewHolder)holder;
            final RecyclerView.LayoutManager layoutManager = vh.carousel.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                pos = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
            }
            // Detaches the inner adapter from the recycled carousel; the next bind attaches an
            // adapter again through swapAdapter.
            vh.carousel.setAdapter(null);
        } else if (holder instanceof MarqueeViewHolder) {
            applyPos = true;
            MarqueeViewHolder holder2 = (MarqueeViewHolder)holder;
            pos = holder2.getFirstVisiblePosition();
            holder2.onAttached();
        }
        if (applyPos) {
            int adapterPosition = holder.getAdapterPosition();
            // Skips the save when nothing was visible or the holder no longer maps to a valid row,
            // for example after the row was removed.
            if (pos != -1 && adapterPosition != -1 && adapterPosition < items.size()) {
                HubElement hubElement = items.get(adapterPosition);
                if (hubElement.type == 0) {
                    ((TeaserCollection) hubElement.data).setSavedFirstPosition(pos);
                }
            }
        }
    }

    /**
     * The page index comes from the adapter's running scroll offset, which is raised by perPage
     * before the request so that repeated calls ask for successive pages. With perPage 10 and
     * offset 20, page 2 is requested and the offset becomes 30. perPage must not be zero.
     */
    @Override
    public void onLoadMore(final TeaserCollection teaserCollection) {
        final int pageOffset = teaserCollection.getAdapter().getScrollOffset() / teaserCollection.getPerPage();
        teaserCollection.getAdapter().addScrollOffset(teaserCollection.getPerPage());
        Logger.debug(TAG, "Requesting page " + pageOffset + " for collection " + teaserCollection.getId());
        teaserService.fetchTeasers(teaserCollection.getId(), pageOffset, teaserCollection.getPerPage(), new ResponseCallback<TeaserCollectionResponse>() {
            @Override
            public void onSuccess(final TeaserCollectionResponse teaserCollectionResponse) {
                updateCollection(teaserCollection, teaserCollectionResponse);
            }

            @Override
            public void onError(final ZapiException e) {
                Logger.error(TAG, e);
                // Undoes the earlier offset increase so the next call asks for the same page
                // again.
                teaserCollection.getAdapter().addScrollOffset(-teaserCollection.getPerPage());
            }
        });
    }

    /**
     * Reads the adapter held by the collection when the response arrives, not the one it had when
     * the request was sent.
     */
    private void updateCollection(final TeaserCollection collection, final TeaserCollectionResponse teaserCollectionResponse) {
        MarqueeDataView itemAdapter = collection.getAdapter();
        final int index = indexOfCollection(collection);
        // Drops the response when no collection row with this id exists any more, for example
        // after clearPage.
        if (index == -1) {
            return;
        }
        Logger.debug(TAG, "updateTeaserCollectionWithResponse: " + index);
        final int teaserTotal = teaserCollectionResponse.getTeaserTotal();
        if (teaserTotal > 0) {
            itemAdapter.setTeasers(teaserCollectionResponse.getTeasers());
            itemAdapter.onPageSelected(teaserTotal);
            // The title, provider tile and sponsored tile are applied only while the title is
            // still empty, so later pages just add teasers and do not trigger notifyItemChanged.
            if (TextUtils.isEmpty(collection.getTitle())) {
                collection.updateFromTeaserCollectionResponse(teaserCollectionResponse);
                if (collection.getAdapter() instanceof CarouselAdapter) {
                    CarouselAdapter adapter = (CarouselAdapter)collection.getAdapter();
                    if (collection.hasProviderTile()) {
                        adapter.insertProviderTile(collection.getTitle(), collection.getLogoToken());
                    }
                    if (teaserCollectionResponse.hasSponsoredAd()) {
                        String adStyle = teaserCollectionResponse.getSponsoredAd().getStyle();
                        // A sponsored ad is inserted as a tile only when its style matches the
                        // sponsored teaser-collection style; other styles are ignored.
                        if (SponsoredTeasable.Companion.getSTYLE_SPONSORED_TC().equals(adStyle)) {
                            adapter.insertSponsoredTile(teaserCollectionResponse.getSponsoredAd());
                        }
                    }
                }
                notifyItemChanged(index);
            }
        } else {
            // A zero or negative total removes the row, so empty collections never stay on screen.
            Logger.debug(TAG, "Removing empty carrousel at position " + index);
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * Destroys and removes any previous PublisherAdView in the container before adding a new one,
     * so each bind loads a fresh ad view.
     */
    private void bindAdView(final FrameLayout container, final AdResponse adResponse) {
        if (container == null) {
            return;
        }
        boolean tabletLandscape;
        if (container.getChildCount() > 0) {
            View child = container.getChildAt(0);
            if (child instanceof com.google.android.gms.ads.doubleclick.PublisherAdView) {
                ((com.google.android.gms.ads.doubleclick.PublisherAdView)child).destroy();
                container.removeAllViews();
            }
        }
        // A null response or split mode hides the slot, and the old ad view has already been
        // removed by this point.
        if (adResponse == null || splitMode) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);

            // Uses the tablet-landscape ad request only when the stored orientation is landscape
            // and the tablet UI resource flag is set.
            tabletLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE && container.getResources().getBoolean(R.bool.tablet_ui);

            final com.google.android.gms.ads.doubleclick.PublisherAdView newsAd = new com.google.android.gms.ads.doubleclick.PublisherAdView(context);
            container.addView(newsAd);

            adManagerProvider.get().createRequest(true, false).setTabletLandscape(tabletLandscape)
                    .setAdView(newsAd).load(HubContentType.INSTANCE, adResponse);
        }
    }

    /**
     * returns -1 when no position found
     */
    private int indexOfCollection(final TeaserCollection collection) {
        // Matches rows by id rather than by object identity, so a copy with the same id finds the
        // same row; ad rows are skipped.
        if (collection == null || TextUtils.isEmpty(collection.getId())) {
            return -1;
        }
        int count = items.size();
        for (int i = 0; i < count; i++) {
            HubElement item = items.get(i);
            if (item.type == 0 && ((TeaserCollection)item.data).getId().equals(collection.getId())) {
               return i;
            }
        }
        return -1;
    }

    /**
     * Uses the same id search as indexOfCollection but returns the collection itself; it returns
     * null for an empty id or when no row matches.
     */
    private TeaserCollection findCollection(String collectionId) {
        if (TextUtils.isEmpty(collectionId)) {
            return null;
        }
        int count = items.size();
        for (int i = 0; i < count; i++) {
            HubElement item = items.get(i);
            if (item.type == 0 && ((TeaserCollection)item.data).getId().equals(collectionId)) {
                return (TeaserCollection)item.data;
            }
        }
        return null;
    }

    /**
     * openProgram, openAvodVideo, openTvodFilm, onTrackingUpdate and onReminderAdded forward
     * without a null check, so the Listener must be set before any click arrives.
     */
    @Override
    public void openProgram(ProgramInfo programInfo, List<View> preloadViews, Tracking.TrackingObject trackingObject) {
        listener.openProgram(programInfo, preloadViews, trackingObject);
    }

    @Override
    public void openAvodVideo(AvodVideo video, List<View> preloadViews, Tracking.TrackingObject trackingObject) {
        listener.openAvodVideo(video, preloadViews, trackingObject);
    }

    @Override
    public void openTvodFilm(TvodFilm film, List<View> preloadViews, Tracking.TrackingObject trackingObject) {
        listener.openTvodFilm(film, preloadViews, trackingObject);
    }

    @Override
    public void onTrackingUpdate(String key, String trackingId) {
        listener.onTrackingUpdate(key, trackingId);
    }

    @Override
    public void onReminderAdded(String key, String trackingId) {
        listener.onReminderAdded(key, trackingId);
    }

    /**
     * Does not pass the removal on as such: it looks up the row whose collection id equals the
     * given value and reports that collection as updated, and does nothing when no row matches.
     */
    @Override
    public void onReminderRemoved(String pageId, String trackingId) {
        final TeaserCollection collection = findCollection(pageId);
        if (collection != null) {
            listener.onCollectionUpdated(collection, trackingId);
        }
    }

    /**
     * This method and the ones after it skip the call when no Listener has been set.
     */
    @Override
    public void openItem(ChannelData channelData, Tracking.TrackingObject trackingObject) {
        if (listener != null) {
            listener.openItem(channelData, trackingObject);
        }
    }

    @Override
    public void openProgramDetails(ProgramInfo programInfo, Tracking.TrackingObject trackingObject) {
        if (listener != null) {
            listener.openProgramDetails(programInfo, trackingObject);
        }
    }

    @Override
    public void openAvodDetails(AvodVideo avodVideo, Tracking.TrackingObject trackingObject) {
        if (listener != null) {
            listener.openAvodDetails(avodVideo, trackingObject);
        }
    }

    @Override
    public void onRentalClicked(String itemId, TvodFilmRental filmRental, Tracking.TrackingObject trackingObject) {
        if (listener != null) {
            listener.onRentalClicked(itemId, filmRental, trackingObject);
        }
    }

    @Override
    public void showInfo(String key) {
        if (listener != null) {
            listener.showInfo(key);
        }
    }

    /**
     * Callbacks that this adapter forwards to; the same object is also handed to marquee adapters
     * as their click listener.
     */
    public interface Listener {
        void openItem(ChannelData channelData, Tracking.TrackingObject trackingObject);

        void openProgramDetails(ProgramInfo programInfo, Tracking.TrackingObject trackingObject);

        void openAvodDetails(AvodVideo avodVideo, Tracking.TrackingObject trackingObject);

        void openAvodVideo(AvodVideo avodVideo, List<View> views, Tracking.TrackingObject trackingObject);

        void openProgram(ProgramInfo program, List<View> views, Tracking.TrackingObject trackingObject);

        void openTvodFilm(TvodFilm film, List<View> views, Tracking.TrackingObject trackingObject);

        void onCollectionUpdated(TeaserCollection teaserCollection, String trackingId);

        void onTrackingUpdate(String id, String trackingId);

        void showInfo(String collectionId);

        void onReminderAdded(String pageId, String trackingId);

        void onRentalClicked(String collectionId, TvodFilmRental rental, Tracking.TrackingObject trackingObject);
    }

    /**
     * Finds the carousel, the header views and the provider-header views by id inside the given
     * item view.
     */
    private static class CarouselViewHolder extends RecyclerView.ViewHolder {
        final RecyclerView carousel;
        final TextView headerText;
        final View headerArrow;
        final View headerContainer;
        final FrameLayout adContainer;
        final View providerHeader;
        final TextView providerHeaderText;
        final SimpleDraweeView providerLogo;

        CarouselViewHolder(final View itemView) {
            super(itemView);
            headerText = (TextView)itemView.findViewById(R.id.carrouselHeaderTextView);
            headerArrow = itemView.findViewById(R.id.carrouselHeaderArrow);
            carousel = (RecyclerView)itemView.findViewById(R.id.highlights_teaser_collection_carrousel);
            headerContainer = itemView.findViewById(R.id.carrouselHeaderContainer);
            adContainer = (FrameLayout)itemView.findViewById(R.id.highlights_teaser_collection_ad);
            providerHeader = itemView.findViewById(R.id.carrouselProviderHeaderView);
            providerHeaderText =(TextView)itemView.findViewById(R.id.carrouselProviderHeaderTextView);
            providerLogo = (SimpleDraweeView)itemView.findViewById(R.id.carrouselProviderHeaderLogoSimpleDraweeView);
        }
    }

    /**
     * The item view is the ad container itself, so the cast always matches the FrameLayout made in
     * onCreateViewHolder.
     */
    private static class AdViewHolder extends RecyclerView.ViewHolder {
        final FrameLayout container;

        AdViewHolder(final View itemView) {
            super(itemView);
            container = (FrameLayout)itemView;
        }
    }
}
