/*
 * Adapter for the episode list: ListAdapter diffs each submitted EpisodeViewState list, using the
 * derived item id for row identity and equals for content. The presenter and tracking providers
 * are assigned from outside and must be in place before the first holder is created. Each bind
 * hands the holder the shared listener, the selectable flag and the recordings-only flag;
 * recycling releases the holder and clears the listener.
 */
package com.lanvonex.core.component.hub.series;

import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.util.DiffUtil;
import android.view.ViewGroup;
import com.lanvonex.core.component.hub.options.HubItemSelector;
import com.lanvonex.core.component.hub.teaser2.ActionListener;
import com.lanvonex.core.component.hub.tracking.CollectionTrackingProvider;
import com.lanvonex.core.component.hub.episode.EpisodeItemViewHolder;
import com.lanvonex.core.views.live.LiveProgressTimePresenter;
import com.lanvonex.core.views.live.RecordingPresenter;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodesAdapter extends ListAdapter<EpisodeViewState, EpisodeItemViewHolder> {

    public static final Companion Companion = new Companion();

    private static final DiffUtil.ItemCallback<EpisodeViewState> diffCallback =
        new DiffUtil.ItemCallback<EpisodeViewState>() {
            // Rows match by the channel-plus-program id, so an episode whose other fields change
            // stays the same row and is only rebound.
            @Override
            public boolean areItemsTheSame(EpisodeViewState oldItem, EpisodeViewState newItem) {
                return oldItem.getItemId() == newItem.getItemId();
            }

            @Override
            public boolean areContentsTheSame(EpisodeViewState oldItem, EpisodeViewState newItem) {
                return Intrinsics.areEqual(oldItem, newItem);
            }
        };

    /**
     * RecyclerView throws IllegalStateException if stable ids are switched on after observers are
     * registered, so this belongs in the constructor.
     */
    public EpisodesAdapter() {
        super(diffCallback);
        setHasStableIds(true);
    }

    /**
     * createEpisodeViewHolder calls get() on this provider and on the recording provider for every
     * new holder, so both must be set first or creation fails with a NullPointerException.
     */
    public Provider<LiveProgressTimePresenter> liveProgressTimeViewPresenterProvider;

    public Provider<RecordingPresenter> recordingStatusLiveIconPresenterProvider;

    public CollectionTrackingProvider collectionTrackingProvider;

    private ActionListener viewPresenter;
    private HubItemSelector options;
    private boolean recordingsOnly;

    public void setLiveProgressTimeViewPresenterProvider(Provider<LiveProgressTimePresenter> p) {
        liveProgressTimeViewPresenterProvider = p;
    }

    public void setRecordingStatusLiveIconPresenterProvider(Provider<RecordingPresenter> p) {
        recordingStatusLiveIconPresenterProvider = p;
    }

    public void setCollectionTrackingProvider(CollectionTrackingProvider r) {
        collectionTrackingProvider = r;
    }

    public void setViewPresenter(ActionListener viewPresenter) {
        this.viewPresenter = viewPresenter;
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getItemId();
    }

    /**
     * Options and the recordings-only flag are outside EpisodeViewState, so DiffUtil cannot see a
     * change to them and a full rebind is forced. Null options make every row non-selectable.
     */
    public void setOptions(HubItemSelector options) {
        this.options = options;
        notifyDataSetChanged();
    }

    public void setRecordingsOnly(boolean recordingsOnly) {
        this.recordingsOnly = recordingsOnly;
        notifyDataSetChanged();
    }

    @Override
    public EpisodeItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEpisodeViewHolder(parent, viewType);
    }

    public EpisodeItemViewHolder createEpisodeViewHolder(ViewGroup parent, int viewType) {
        LiveProgressTimePresenter liveProgressTimePresenter = liveProgressTimeViewPresenterProvider.get();
        RecordingPresenter recordingPresenter = recordingStatusLiveIconPresenterProvider.get();
        return new EpisodeItemViewHolder(parent, liveProgressTimePresenter, recordingPresenter, collectionTrackingProvider);
    }

    @Override
    public void onBindViewHolder(EpisodeItemViewHolder episodeViewHolder, int position) {
        bindEpisodeViewHolder(episodeViewHolder, position);
    }

    /**
     * The listener is set again on every bind because recycling clears it.
     */
    public void bindEpisodeViewHolder(EpisodeItemViewHolder episodeViewHolder, int position) {
        EpisodeViewState item = getItem(position);

        boolean isSelectable = options != null && options.isSelectable(item.getHubItemViewState());

        episodeViewHolder.setListener(viewPresenter);
        episodeViewHolder.bind(item, isSelectable, recordingsOnly);
    }

    @Override
    public void onViewRecycled(EpisodeItemViewHolder episodeViewHolder) {
        recycleEpisodeViewHolder(episodeViewHolder);
    }

    /**
     * Runs the superclass first, then frees the holder and drops its listener, so a pooled holder
     * keeps no listener reference until it is bound again.
     */
    public void recycleEpisodeViewHolder(EpisodeItemViewHolder episodeViewHolder) {
        super.onViewRecycled(episodeViewHolder);
        episodeViewHolder.release();
        episodeViewHolder.setListener(null);
    }

    public static final class Companion {
        private Companion() { }
    }
}
