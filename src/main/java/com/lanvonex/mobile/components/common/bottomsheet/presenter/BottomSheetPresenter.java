/*
 * Drives a program bottom sheet through a view interface. A caller attaches a view with setView,
 * pushes content with bindSheetData and sets the recording variants with setActionItems. Taps are
 * forwarded through bindHubItem and dispatchAction. Every call reaches the screen only through the
 * nullable view field, so nothing is shown before setView or after clearView, and no call fails
 * for want of a view. setActionItems only checks whether the list is empty, choosing between
 * dismissing the sheet and showing loading.
 */
package com.lanvonex.mobile.components.common.bottomsheet.presenter;

import com.lanvonex.core.component.hub.hubitemviewstate.HubItemViewState;
import com.lanvonex.core.component.hub.hubitemviewstate.ProgramHubItem;
import com.lanvonex.core.component.recording.RecordingViewState;
import com.lanvonex.core.model.BottomSheetData;
import com.lanvonex.core.model.ProgramBottomSheetData;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetContract;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class BottomSheetPresenter {
    /**
     * Null until setView and again after clearView; every method checks it before use, so calls
     * made in those periods are silently dropped.
     */
    private ProgramBottomSheetContract.ProgramBottomSheetView view;
    private BottomSheetData sheetData;
    /**
     * Starts as an empty list rather than null, so the field is never null.
     */
    private List<? extends RecordingViewState.RecordingVariant> actionItems = CollectionsKt.emptyList();

    /**
     * An empty list dismisses the sheet and a non-empty one shows loading; e.g. one variant calls
     * showLoading, none calls dismissView. A null argument is rejected by the Kotlin parameter
     * check before the field changes.
     */
    public final void setActionItems(List<? extends RecordingViewState.RecordingVariant> value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.actionItems = value;
        if (this.actionItems.isEmpty()) {
            ProgramBottomSheetContract.ProgramBottomSheetView currentView = this.view;
            if (currentView != null) {
                currentView.dismissView();
            }
        } else {
            ProgramBottomSheetContract.ProgramBottomSheetView currentView = this.view;
            if (currentView != null) {
                currentView.showLoading();
            }
        }
    }

    /**
     * Stores the data, then pushes three values in a fixed order: channel logo, title, episode
     * title. Passing null stores null and updates nothing.
     */
    public final void bindSheetData(BottomSheetData data) {
        this.sheetData = data;
        BottomSheetData sheet = this.sheetData;
        if (sheet != null) {
            String channelLogo = sheet.getChannelLogo();
            // Set only when the episode title actually reaches the view; it decides whether the
            // final fallback is skipped.
            Unit episodeResult = null;
            // Each value falls back to the no-argument view call when it is missing.
            outer:
            {
                if (channelLogo != null) {
                    ProgramBottomSheetContract.ProgramBottomSheetView currentView = this.view;
                    Unit result;
                    if (currentView != null) {
                        currentView.showChannelLogo(channelLogo);
                        result = Unit.INSTANCE;
                    } 
                    else { result = null; }
                    if (result != null) {break outer;}
                }
                // Reached when the logo is null, or when the view is null, in which case this call
                // is skipped as well.
                ProgramBottomSheetContract.ProgramBottomSheetView currentView = this.view;
                if (currentView != null) {
                    currentView.showRecordingOptions();
                    Unit result = Unit.INSTANCE;
                }
            }
            String title = sheet.getTitle();
            // Same pattern for the title: a null title calls hideBottomSheet instead of showTitle.
            outer:
            {
                if (title != null) {
                    ProgramBottomSheetContract.ProgramBottomSheetView currentView = this.view;
                    Unit result;
                    if (currentView != null) {
                        currentView.showTitle(title);
                        result = Unit.INSTANCE;
                    } 
                    else { result = null; }
                    if (result != null) {break outer;}
                }
                ProgramBottomSheetContract.ProgramBottomSheetView currentView = this.view;
                if (currentView != null) {
                    currentView.hideBottomSheet();
                    Unit result = Unit.INSTANCE;
                }
            }
            String episodeTitle = sheet.getEpisodeTitle();
            if (episodeTitle != null) {
                ProgramBottomSheetContract.ProgramBottomSheetView currentView = this.view;
                if (currentView != null) {
                    currentView.showEpisodeTitle(episodeTitle);
                    episodeResult = Unit.INSTANCE;
                }
                // Returning here skips showEpisodeInfo; with a title but no view, the fallback is
                // reached but also does nothing.
                if (episodeResult != null) {return;}
            }
            ProgramBottomSheetContract.ProgramBottomSheetView currentView = this.view;
            if (currentView != null) {
                currentView.showEpisodeInfo();
                Unit result = Unit.INSTANCE;
            }
        }
    }

    /**
     * Replaces any earlier view; null is rejected here, so clearView is the way to detach.
     */
    public void setView(ProgramBottomSheetContract.ProgramBottomSheetView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
    }

    /**
     * Only ProgramBottomSheetData starts a recording, passing the hub item's program id and cid
     * plus the view state's id; any other type, or null, does nothing.
     */
    public final void bindHubItem(BottomSheetData data) {
        if (data instanceof ProgramBottomSheetData) {
            HubItemViewState<ProgramHubItem> hubItemViewState = ((ProgramBottomSheetData) data).getHubItemViewState();
            ProgramBottomSheetContract.ProgramBottomSheetView currentView = this.view;
            if (currentView != null) {
                currentView.startRecording(hubItemViewState.getHubItem().getProgramId(), hubItemViewState.getHubItem().getCid(), hubItemViewState.getId());
            }
        }
    }

    /**
     * Null data is ignored, a non-program type throws NoWhenBranchMatchedException, and program
     * data goes to showBottomSheet with the chosen variant.
     */
    public final void dispatchAction(BottomSheetData data, RecordingViewState.RecordingVariant bottomSheetActionItem) {
        Intrinsics.checkParameterIsNotNull(bottomSheetActionItem, "bottomSheetActionItem");
        if (data != null) {
            if (!(data instanceof ProgramBottomSheetData)) {
                throw new NoWhenBranchMatchedException();
            }
            ProgramBottomSheetContract.ProgramBottomSheetView currentView = this.view;
            if (currentView != null) {
                currentView.showBottomSheet((ProgramBottomSheetData) data, bottomSheetActionItem);
            }
        }
    }

    /**
     * After this, all presenter calls become no-ops until setView is called again.
     */
    public void clearView() {
        this.view = (ProgramBottomSheetContract.ProgramBottomSheetView) null;
    }
}
