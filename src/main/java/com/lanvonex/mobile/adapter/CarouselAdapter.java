/*
 * Feeds a horizontal RecyclerView carousel whose item count is set apart from its loaded data.
 * onPageSelected fixes totalItems, setTeasers appends teasers into slots already counted, and
 * positions past the loaded list show as empty placeholders. Optional provider and sponsored tiles
 * are pushed to the front of the list and counted into totalItems. The sponsored tile starts an ad
 * request: success rebinds position 0 and failure removes the tile. View holders come from an
 * injected factory and call back into this adapter for tracking objects, channel logos and the
 * scroll offset.
 */
package com.lanvonex.mobile.adapter;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.SponsoredTeasable;
import com.lanvonex.core.model.TeasableType;
import com.lanvonex.core.model.Teaser;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.service.response.AdResponse;
import com.lanvonex.core.service.retrofit.ResponseCallback;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.tracking.RowLayout;
import com.lanvonex.core.tracking.TeaserTracking;
import com.lanvonex.core.ui.holder.BaseViewHolder;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.adapter.viewholder.ProviderViewHolder;
import com.lanvonex.mobile.adapter.viewholder.SponsoredAdViewHolder;
import com.lanvonex.mobile.adapter.viewholder.TeaserViewHolder;
import com.lanvonex.mobile.adapter.viewholder.ViewHolderFactory;
import com.lanvonex.mobile.components.tvod.TvodTeaserViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CarouselAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements MarqueeDataView,
                   ProviderViewHolder.ProviderItemSource,
                   SponsoredAdViewHolder.SponsoredAdListener,
                   TeaserViewHolder.TeaserHost,
                   TvodTeaserViewHolder.TrackingProvider {

    private static final String TAG = "a";

    /**
     * Filled by injection inside the constructor, together with the next three fields. These
     * fields stay package-private because the members injector assigns them directly.
     */
    SessionPrefs sessionPrefs;

    SessionService zapiInterface;

    ViewHolderFactory viewHolderFactory;

    TeaserTracking trackingHelper;

    /**
     * Bound to the main looper so the ad callbacks can move adapter notifications onto the UI
     * thread, whichever thread the response arrives on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Loaded teasers in display order, with any provider or sponsored tile at the front. The list
     * may be shorter than totalItems; the missing positions are placeholders.
     */
    private List<Teaser> teasers;
    /**
     * Grows by each addScrollOffset call and is returned by getScrollOffset; nothing else in this
     * class reads it.
     */
    private int pendingItems = 0;
    /**
     * Count reported to RecyclerView: the page size last set by onPageSelected, plus one for each
     * inserted tile. Example: 10 items with a provider tile gives 11.
     */
    private int totalItems = 0;
    private boolean compact = false;
    private boolean tvodMode = false;
    /**
     * Each tile is inserted at most once. onPageSelected also uses these flags to add or remove
     * the tile slots.
     */
    private boolean providerTileInserted = false;
    private boolean sponsoredTileInserted = false;
    private Map<String, ChannelData> channelsById = new HashMap<>();
    /**
     * Handed to TVOD holders on every bind. setTvodRentals replaces this reference with the
     * caller's list.
     */
    private List<TvodFilmRental> tvodRentals = new CopyOnWriteArrayList<>();
    private String providerId;
    private String teaserSource;
    private String contextId;
    private String uniqueId;
    private CarouselListener listener;
    private AdResponse sponsoredAd;
    private int carouselIndex;

    public CarouselAdapter(MobileComponent component, CarouselListener listener, String contextId, int index) {
        component.inject(this);

        this.listener = listener;
        this.contextId = contextId;
        this.carouselIndex = index;
        // Reads an injected field, so it must come after inject. The value is passed to every TVOD
        // teaser holder.
        this.uniqueId = sessionPrefs.getFirstTvodProvider();
        this.teasers = new ArrayList<>();
        this.pendingItems = 0;
    }

    public void setCompact(boolean compact) {
        if (this.compact != compact) {
            this.compact = compact;
            // Compact mode changes how every holder binds and which tracking object is built, so
            // all items are refreshed.
            notifyDataSetChanged();
        }
    }

    void setTvodMode(boolean tvodMode) {
        if (this.tvodMode != tvodMode) {
            this.tvodMode = tvodMode;
            notifyDataSetChanged();
        }
    }

    @Override
    public void setTeasers(List<Teaser> teasers) {
        // An empty list is ignored and fires no notification.
        if (!teasers.isEmpty()) {
            Logger.debug(TAG, "Adding " + teasers.size() + " teasers");
            int initialSize = this.teasers.size();
            this.teasers.addAll(teasers);
            // Notifies a changed range, not an inserted one, because getItemCount follows
            // totalItems and these positions already existed as placeholders. Example: 4 teasers
            // loaded and 6 added rebinds positions 4 to 9.
            notifyItemRangeChanged(initialSize, teasers.size());
        }
    }

    @Override
    public void setTeaserImages(Map<String, ChannelData> channelData) {
        channelsById = channelData;
    }

    public void setTvodRentals(List<TvodFilmRental> rentals) {

        // A null list keeps the current rentals and skips the refresh.
        if (rentals == null) {
            return;
        }

        this.tvodRentals = rentals;
        this.notifyDataSetChanged();
    }

    boolean isSponsoredTileInserted() {
        return sponsoredTileInserted;
    }

    @Override
    public void onPageSelected(int selectionIndex) {

        // Removes the tile slots before comparing, because selectionIndex counts only regular
        // items.
        int currentItems = totalItems;
        if (providerTileInserted) {
            currentItems -= 1;
        }
        if (sponsoredTileInserted) {
            currentItems -= 1;
        }

        if (currentItems == selectionIndex) {
            return;
        }
        Logger.debug(TAG, "Updating total items in carrousel to " + selectionIndex);

        // Example: provider tile present and totalItems 11, selectionIndex 15. currentItems 10
        // differs, so totalItems becomes 16 and 5 items are inserted at position 11.
        int oldCount = totalItems;
        totalItems = selectionIndex;
        if (providerTileInserted) {
            totalItems += 1;
        }
        if (sponsoredTileInserted) {
            totalItems += 1;
        }
        int updateCount = totalItems;

        if (updateCount > oldCount) {
            notifyItemRangeInserted(oldCount, updateCount - oldCount);
            return;
        }

        // Shrinking also trims loaded teasers so none sit past the new count. Example: going from
        // 11 to 6 (selectionIndex 5 plus the provider tile) drops teasers 6 to 10 and notifies 5
        // removals from position 6.
        while (teasers.size() > totalItems) {
            teasers.remove(teasers.size() - 1);
        }
        notifyItemRangeRemoved(totalItems, oldCount - totalItems);
    }

    void setTeaserSource(String teaserSource) {
        this.teaserSource = teaserSource;
    }

    void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    @Override
    public int getItemViewType(int position) {
        // Placeholder positions still need a type: TVOD film in TVOD mode, otherwise TV broadcast.
        // This way the matching holder already exists when the data arrives.
        if (position >= teasers.size()) {
            if (tvodMode) {
                return TeasableType.TVOD_FILM.typeNo;
            }
            return TeasableType.TV_BROADCAST.typeNo;
        }
        Teaser teaser = teasers.get(position);
        return teaser.getTeasableType().typeNo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int typeNo) {
        if (typeNo == TeasableType.PROVIDER_TILE.typeNo) {
            // The title comes from the tracking object built with carouselIndex as the item index,
            // so it depends on the compact flag when the holder is created.
            String carouselTitle = getTrackingAt(carouselIndex).getName();
            return viewHolderFactory.newProviderViewHolder(parent, this, carouselTitle, listener);
        }
        else if (typeNo == TeasableType.AD_SPONSORED_TILE.typeNo) {
            return viewHolderFactory.newSponsoredAdViewHolder(parent, this);
        }
        else if (typeNo == TeasableType.TVOD_FILM.typeNo) {
            return viewHolderFactory.newTvodTeaserViewHolder(parent, this, listener, uniqueId);
        }
        else {
            return viewHolderFactory.newTeaserViewHolder(parent, listener, this, contextId, teaserSource, carouselIndex);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= teasers.size()) {
            // positions beyond the loaded teasers stay unbound
            return;
        }

        Teaser teaser = teasers.get(position);

        // Dispatches on the holder class because each holder type has its own bind signature. A
        // holder that matches none is left unchanged.
        if (holder instanceof TeaserViewHolder) {
            ((TeaserViewHolder)holder).bind(compact, teaser);
        }
        else if (holder instanceof ProviderViewHolder) {
            ((ProviderViewHolder)holder).bindTeaser(teaser, providerId);
        }
        else if (holder instanceof TvodTeaserViewHolder) {
            ((TvodTeaserViewHolder)holder).bind(teaser, compact, position, tvodRentals);
        }
        else if (holder instanceof SponsoredAdViewHolder) {
            ((SponsoredAdViewHolder)holder).bindAd(compact, sponsoredAd);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder)holder).onAttached();
        }
    }

    @Override
    public int getItemCount() {
        return totalItems;
    }
    @Override
    public void addScrollOffset(int scollOffset) {
        pendingItems += scollOffset;
    }

    @Override
    public int getScrollOffset() {
        return pendingItems;
    }

    @Override
    public Tracking.TrackingObject getTrackingAt(int index) {
        // An index of -1 means no item and yields null. Compact mode builds grid tracking from the
        // context id and index only; otherwise a carousel hub-row object also carries teaserSource
        // and carouselIndex.
        if (index == -1) {
            return null;
        }
        if (compact) {
            return trackingHelper.createGridTeaserTracking(contextId, index);
        }
        return trackingHelper.createHubRowTracking(teaserSource, contextId, RowLayout.CAROUSEL, carouselIndex, index);
    }

    void insertSponsoredTile(SponsoredTeasable sponsoredTeasable) {
        // Returns early when a sponsored tile already exists, so repeated calls cannot stack
        // tiles.
        if (sponsoredTileInserted) {
            return;
        }

        Logger.debug(TAG, "insertSponsoredTile");
        // create a teaser for the sponsored slot
        Teaser teaser = new Teaser(TeasableType.AD_SPONSORED_TILE,
                null, null, null, null,
                null, null, false, null);
        // Goes to position 0, so a provider tile inserted earlier shifts to 1, and the reverse
        // also holds. onAdFailed relies on this to find the tile.
        teasers.add(0, teaser);
        ++totalItems;
        sponsoredTileInserted = true;
        notifyItemInserted(0);
        // The ad is requested only after the tile is counted and notified, so the success path can
        // refresh position 0.
        loadSponsoredAd(sponsoredTeasable.getStyle());
    }

    void insertProviderTile(String logoToken, String title) {
        if (!providerTileInserted) {
            Logger.debug(TAG, "insertProviderTile");
            Teaser teaser = new Teaser(TeasableType.PROVIDER_TILE,
                    null, title, null, logoToken,
                    logoToken, null, false, null);
            teasers.add(0, teaser);
            ++totalItems;
            providerTileInserted = true;
            notifyItemInserted(0);
        }
    }

    private void loadSponsoredAd(String style) {
        // Without a style or a context id no request is made, and the tile binds with no ad
        // response.
        if (TextUtils.isEmpty(style) || TextUtils.isEmpty(contextId)) {
            return;
        }

        zapiInterface.fetchAdsByType(style, contextId, new ResponseCallback<AdResponse>() {
            @Override
            public void onSuccess(AdResponse response) {
                // Stored before posting, so the rebind of position 0 on the main thread picks up
                // this response.
                sponsoredAd = response;
                mainHandler.post(new Runnable() {
                                     @Override
                                     public void run() {
                                         notifyItemChanged(0);
                                     }
                                 }
                );
            }

            @Override
            public void onError(ZapiException exception) {
                // Removal is posted to the main thread because it changes teasers and notifies the
                // adapter.
                mainHandler.post(new Runnable() {
                                     @Override
                                     public void run() {
                                         onAdFailed();
                                     }
                                 }
                );
                Logger.error(TAG, exception);
            }
        });
    }

    /**
     * Removes the sponsored tile from position 0 or 1; does nothing if no sponsored tile is present.
     */
    @Override
    public void onAdFailed() {
        Logger.debug(TAG, "removing failed sponsored ad from carrousel");
        if (sponsoredTileInserted) {
            // Checks position 0 first; a provider tile inserted after the sponsored tile pushes
            // the sponsored tile to 1.
            int index = teasers.get(0).getTeasableType() == TeasableType.AD_SPONSORED_TILE ? 0 : 1;
            teasers.remove(index);
            --totalItems;
            notifyItemRemoved(index);
            sponsoredTileInserted = false;
        }
    }

    @Override
    public ChannelData getLogoSource(String cid) {
        // Looks up the id in the map last given to setTeaserImages; an id with no entry gives
        // null.
        return channelsById.get(cid);
    }

    @Override
    public String getProviderId() {
        return contextId;
    }

    /**
     * Callbacks the holders invoke for navigation, rentals, reminders and tracking. Each open call
     * carries the tracking object for the item.
     */
    public interface CarouselListener {
        void openItem(ChannelData channel, Tracking.TrackingObject trackingObject);

        void openAvodDetails(AvodVideo avodVideo, Tracking.TrackingObject trackingObject);
        void openAvodVideo(AvodVideo avodVideo, List<View> viewList, Tracking.TrackingObject trackingObject);

        void openProgramDetails(ProgramInfo program, Tracking.TrackingObject trackingObject);
        void openProgram(ProgramInfo program, List<View> viewList, Tracking.TrackingObject trackingObject);

        void openTvodFilm(TvodFilm tvodFilm, List<View> viewList, Tracking.TrackingObject trackingObject);
        void onRentalClicked(String rentalId, TvodFilmRental rental, Tracking.TrackingObject trackingObject);

        void onTrackingUpdate(String automaticHr, String seoHr);
        void onReminderAdded(String automaticHr, String seoHr);
        void onReminderRemoved(String seoHr, String title);

        void showInfo(String seoHr);
    }
}
