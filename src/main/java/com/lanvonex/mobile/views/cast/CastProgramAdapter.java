/*
 * Pages cast controller views over a zapping data source and presents the items as an endless ring
 * when there are more than one. Each ViewHolder owns a CastControllerView2 and its own
 * RecordingProgramPresenter taken from the provider. A full bind sets stream info built from the
 * item's program info, attaches the presenter and wires the current listeners; a bind with
 * payloads routes each payload type to the matching view setter, so callers send targeted updates
 * through notifyItemChanged with a payload. One youth PIN view reference is moved between pages by
 * PinPresenter payloads.
 */
package com.lanvonex.mobile.views.cast;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanvonex.core.ViewIds;
import com.lanvonex.core.component.pin.PinPresenter;
import com.lanvonex.core.component.player.PlayerControlsViewState;
import com.lanvonex.core.component.player.StreamInfoViewState;
import com.lanvonex.core.component.recording.RecordingButtonView;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.core.views.NormalizedAdCues;
import com.lanvonex.core.views.PlaybackProgress;
import com.lanvonex.mobile.components.mediaplayer.PlayerAction;
import com.lanvonex.mobile.components.recording.RecordingProgramPresenter;
import com.lanvonex.mobile.views.YouthPinProtectionView;
import com.lanvonex.mobile.views.zapping.PlayerViewStateBuilder;
import com.lanvonex.mobile.views.zapping.items.ZappingDataSource;
import com.lanvonex.mobile.views.zapping.items.ZappingStreamItem;

import java.util.List;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CastProgramAdapter extends RecyclerView.Adapter<CastProgramAdapter.CastViewHolder> {

    private final String imageBaseUrl;
    private final int streamType;
    private final PlayerViewStateBuilder programBaseInfoMapper;
    private final CharSequence castDeviceName;
    private final Provider<RecordingProgramPresenter> recordingPresenterProvider;
    private final int virtualItemCount;
    private ZappingDataSource zappingDataSource;
    private Function1<? super PlayerAction, Unit> actionListener;
    private View.OnTouchListener touchListener;
    private Function0<Unit> headerClickListener;
    /**
     * The PIN view that currently holds a presenter; PinPresenter payloads keep it at one page at
     * a time.
     */
    private YouthPinProtectionView youthPinView;

	public CastProgramAdapter(
        ZappingDataSource zappingDataSource,
        String imageBaseUrl,
        int streamType,
        PlayerViewStateBuilder programBaseInfoMapper,
        CharSequence castDeviceName,
        Provider<RecordingProgramPresenter> recordingPresenterProvider
    ) {
        Intrinsics.checkParameterIsNotNull(zappingDataSource, "zappingDataSource");
        Intrinsics.checkParameterIsNotNull(imageBaseUrl, "imageBaseUrl");
        Intrinsics.checkParameterIsNotNull(programBaseInfoMapper, "programBaseInfoMapper");
        Intrinsics.checkParameterIsNotNull(castDeviceName, "castDeviceName");
        Intrinsics.checkParameterIsNotNull(recordingPresenterProvider, "recordingPresenterProvider");
        this.imageBaseUrl = imageBaseUrl;
        this.streamType = streamType;
        this.programBaseInfoMapper = programBaseInfoMapper;
        this.castDeviceName = castDeviceName;
        this.recordingPresenterProvider = recordingPresenterProvider;
        // Large virtual item count so the list can be scrolled endlessly
        virtualItemCount = Integer.MAX_VALUE / 2;
        this.zappingDataSource = zappingDataSource;
    }

    /**
     * Lets a listener travel as a bind payload; the payload dispatch recognises it by this class.
     */
    public static final class PlayerActionHolder {
        private final Function1<PlayerAction, Unit> listener;

        public PlayerActionHolder(Function1<? super PlayerAction, Unit> listener) {
            this.listener = (Function1<PlayerAction, Unit>) listener;
        }

        public final Function1<PlayerAction, Unit> getListener() {
            return listener;
        }
    }

    public final void setActionListener(Function1<? super PlayerAction, Unit> listener) {
        actionListener = listener;
    }

    public final void setTouchListener(View.OnTouchListener listener) {
        touchListener = listener;
    }

    public final void setHeaderClickListener(Function0<Unit> listener) {
        headerClickListener = listener;
    }

    /**
     * An equal source is ignored to avoid a full rebind; a different one refreshes every bound
     * page.
     */
    public final void setZappingDataSource(ZappingDataSource value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        if (Intrinsics.areEqual(zappingDataSource, value)) {
            return;
        }
        zappingDataSource = value;
        notifyDataSetChanged();
    }

    // Middle position of the virtual list that maps to the first real item
    public final int getStartPosition() {
        final int size = zappingDataSource.getSize();
        // With zero or one item there is no ring, so paging starts at 0.
        if (size <= 1) {
            return 0;
        } else {
            // Rounds down to a multiple of size so that position % size is 0; e.g. 1073741823 with
            // 5 items gives 1073741820.
            return virtualItemCount - (virtualItemCount % size);
        }
    }

    @Override
    public CastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "parent.context");
        // Every holder gets its own view and, through the provider, its own presenter.
        CastControllerView2 view = new CastControllerView2(context);
        Provider<RecordingProgramPresenter> presenterProvider = recordingPresenterProvider;
        return new CastViewHolder(view, presenterProvider);
    }


    @Override
    public int getItemCount() {
        final int size = zappingDataSource.getSize();
        // Zero or one items are reported as they are; more than one reports Integer.MAX_VALUE so
        // paging can run both ways from getStartPosition.
        if (size <= 1) {
            return size;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public void onBindViewHolder(CastViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // The view is handed to the presenter on every bind, before attachView.
        holder.getRecordingPresenter().setButtonView((RecordingButtonView) holder.getCastView());
        ZappingDataSource source = zappingDataSource;
        // The virtual position maps to a real index by modulo, e.g. position 1073741822 with 5
        // items gives index 2; binds only happen when getItemCount is positive, so size is not
        // zero here.
        ZappingStreamItem item = source.getItem(position % source.getSize());
        // A null item skips stream info and presenter setup, but the controls are still wired
        // below.
        if (item != null) {
            CastControllerView2 castView = holder.getCastView();
            castView.setStreamInfoState(buildStreamInfo(item.getProgramBaseInfo()));
            holder.getRecordingPresenter().attachView(item);
            holder.getRecordingPresenter().setProgramInfo(item.getProgramBaseInfo());
        }
        // The listeners are the adapter's current ones at bind time; later setter calls do not
        // reach pages already bound, except the action listener sent as a PlayerActionHolder
        // payload.
        holder.getCastView().bindControls(actionListener, touchListener, headerClickListener, createTrackingAction(holder));
    }

    @Override
    public void onViewRecycled(CastViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        super.onViewRecycled(holder);
        // A recycled page drops its listeners and the presenter detaches, so a reused holder keeps
        // no old program until it is bound again.
        holder.getCastView().bindControls(null, null, null, null);
        holder.getRecordingPresenter().detachView();
    }

    private StreamInfoViewState buildStreamInfo(ProgramBaseInfo info) {
        String imageUrl = getImageUrl(info);
        // A null image URL gives a null Uri instead of being parsed.
        Uri uri = imageUrl != null ? Uri.parse(imageUrl) : null;
        // Starts from the mapper's state for this program and passes the image Uri, stream type
        // and cast device name into copyDefault; the other literal arguments are passed unchanged.
        return StreamInfoViewState.copyDefault(programBaseInfoMapper.buildPlayerState(info, false), null, null, null, uri, true, streamType, 0, castDeviceName, null, 327, null);
    }

    public final static class CastViewHolder extends RecyclerView.ViewHolder {
        private final CastControllerView2 castView;
        private final RecordingProgramPresenter recordingPresenter;

        public CastViewHolder(View itemView, Provider<RecordingProgramPresenter> recordingPresenterProvider) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            Intrinsics.checkParameterIsNotNull(recordingPresenterProvider, "recordingPresenterProvider");
            this.castView = (CastControllerView2) itemView;
            // Requested once per holder and kept for the holder's life.
            Object obj = recordingPresenterProvider.get();
            Intrinsics.checkExpressionValueIsNotNull(obj, "recordingPresenterProvider.get()");
            this.recordingPresenter = (RecordingProgramPresenter) obj;
        }

        public final CastControllerView2 getCastView() {
            return this.castView;
        }

        public final RecordingProgramPresenter getRecordingPresenter() {
            return this.recordingPresenter;
        }
    }

    @Override
    public void onBindViewHolder(CastViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(payloads, "payloads");
        // Without payloads the superclass runs, which performs the full two-argument bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        CastControllerView2 castView = holder.getCastView();
        // Payloads apply in list order; an object of any other type is ignored.
        for (Object payload : payloads) {
            if (payload instanceof NormalizedAdCues) {
                castView.setNormalizedCues((NormalizedAdCues) payload);
            } else if (payload instanceof PlaybackProgress) {
                castView.setProgressState((PlaybackProgress) payload);
            } else if (payload instanceof PlayerControlsViewState) {
                castView.setControlButtonState((PlayerControlsViewState) payload);
            } else if (payload instanceof StreamInfoViewState) {
                castView.bindStreamInfo((StreamInfoViewState) payload);
            } else if (payload instanceof PlayerActionHolder) {
                castView.setPlayerActionListener2(((PlayerActionHolder) payload).getListener());
            } else if (payload instanceof ProgramBaseInfo) {
                // A program change updates both the view and the presenter, as a full bind does,
                // but without calling attachView again.
                castView.bindStreamInfo(buildStreamInfo((ProgramBaseInfo) payload));
                holder.getRecordingPresenter().setProgramInfo((ProgramBaseInfo) payload);
            } else if (payload instanceof PinPresenter) {
                // A PIN payload moves the single youth PIN view to this page: the old view hides
                // and loses its presenter, then the new one is wired up.
                YouthPinProtectionView view;
                YouthPinProtectionView view2 = this.youthPinView;
                if (view2 != null) {
                    view2.hidePinView();
                }
                view = this.youthPinView;
                if (view != null) {
                    view.setYouthPinPresenter(null);
                }
                // Looked up in this page's view; if it is missing, youthPinView becomes null and
                // no view holds the presenter.
                this.youthPinView = (YouthPinProtectionView) castView.findCachedView(ViewIds.CastViewIds.castYouthPinInput);
                view = this.youthPinView;
                if (view != null) {
                    view.setYouthPinPresenter((PinPresenter) payload);

                }
                ((PinPresenter) payload).reattach();
            }
        }
    }

    private String getImageUrl(ProgramBaseInfo info) {
        // Asks for the detail image at the fixed size string 480x270, relative to imageBaseUrl.
        return info.getDetailImageUrl(imageBaseUrl, "480x270");
    }

    /**
     * Recording button action: each click goes to this holder's presenter with the cast player
     * screen name and an empty second argument.
     */
    private Function0<Unit> createTrackingAction(final CastViewHolder holder) {
        return new Function0<Unit>() {
            @Override
            public Unit invoke() {
                track();
                return Unit.INSTANCE;
            }

            public final void track() {
                RecordingProgramPresenter recordingPresenter = holder.getRecordingPresenter();
                Tracking.TrackingObject screen = Tracking.Screen.castPlayerScreen;
                Intrinsics.checkExpressionValueIsNotNull(screen, "Tracking.Screen.CastPlayer");
                recordingPresenter.onRecordingButtonClicked(screen.getName(), "");
            }
        };
    }

}
