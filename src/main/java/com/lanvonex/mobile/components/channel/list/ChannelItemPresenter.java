/*
 * Presents one channel row: the base ChannelPresenter binds channel and guide data, and this class
 * then sets the visibility of each row control from an int mode. Mode 3 shows the recording view
 * and hides the menu, info, progress, replay, subtitle and record controls. It also registers
 * itself with a RecordingProgramPresenter as that presenter's view, progress view and recordings
 * listener. It forwards the recording icon callbacks to the row view and info selection to the
 * adapter's info listener. attachView must run before bind, since every update method writes
 * through view.
 */
package com.lanvonex.mobile.components.channel.list;

import android.view.View;

import com.bbv.player.R;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.component.channel.ChannelPresenter;
import com.lanvonex.core.component.recording.RecordingPresenter;
import com.lanvonex.core.component.recording.RecordingProgressView;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.util.ProgramHelper;
import com.lanvonex.mobile.components.recording.RecordingProgramPresenter;
import com.lanvonex.mobile.components.recording.RecordingsListener;

class ChannelItemPresenter extends ChannelPresenter implements RecordingPresenter.RecordingProgram, RecordingProgressView, RecordingsListener {

    private final RecordingProgramPresenter recordingManager;

    private ChannelListAdapter.ProgramInfoListener infoListener;
    private ChannelItemView view;

    private int mode;

    ChannelItemPresenter(NetworkMonitor networkMonitor, StringProvider stringProvider, RecordingProgramPresenter recordingManager,
                         ProgramHelper programHelper) {
        super(networkMonitor, stringProvider, programHelper);
        this.recordingManager = recordingManager;
        // Set once in the constructor, so every presenter built here enables favourites on its
        // recording presenter.
        this.recordingManager.setFavoritesEnabled(true);
    }

    void attachView(ChannelItemView view) {
        // Both the base class and this class keep the view: the base copy serves the base
        // presenter and the local one serves the update methods below.
        super.setView(view);
        this.view = view;

        recordingManager.setView(this);
        recordingManager.setRecordingProgressView(this);
        recordingManager.setRecordingsListener(this);
    }

    /**
     * Only the recording presenter links are cleared; the row view and info listener stay
     * referenced until the next attachView or setInfoListener.
     */
    void detachView() {
        recordingManager.detachView();
        recordingManager.setRecordingProgressView(null);
        recordingManager.setRecordingsListener(null);
    }

    void setInfoListener(ChannelListAdapter.ProgramInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void bind(ChannelData programProvider, PowerGuide powerGuide, int mode) {
        // super.bind runs before the updates, which read getProgramInfo().
        super.bind(programProvider, powerGuide);
        this.mode = mode;

        // Example with mode 0, a favourite channel and a program with an episode title: record
        // button, subtitle, progress, replay, info and menu become VISIBLE and the recording view
        // GONE; with mode 3 only the recording view is VISIBLE.
        updateAvailability(mode);
        updateEpisodeVisibility(mode, getProgramInfo());
        updateProgressVisibility(mode);
        updateRecordingVisibility(mode);
        updateReplayVisibility(mode, programProvider);
        updateInfoVisibility(mode);
        updateMenuVisibility(mode);
        updateRecordVisibility(mode);

        // Handed to the recording presenter last, after every view update for the new mode.
        recordingManager.setProgramInfo(getProgramBaseInfo());
    }

    private void updateRecordVisibility(int mode) {
        // Only mode 3 is handled; in any other mode the visibility that updateAvailability just
        // set is left as is.
        if (mode == 3) {
            view.setRecordButtonVisibility(View.GONE);
        }
    }

    private void updateInfoVisibility(int mode) {
        view.setInfoButtonVisibility(mode == 3 ? View.GONE : View.VISIBLE);
    }

    private void updateReplayVisibility(int mode, ChannelData programProvider) {
        // Replay appears only for favourite channels outside mode 3.
        boolean doShow = mode != 3 && programProvider.isFavorite();
        view.setReplayVisibility(doShow ? View.VISIBLE : View.GONE);
    }

    private void updateRecordingVisibility(int mode) {
        view.setRecordingVisibility(mode == 3 ? View.VISIBLE : View.GONE);
    }

    boolean isHeaderMode() {
        return mode == 3;
    }

    private void updateMenuVisibility(int mode) {
        view.setMenuVisibility(mode == 3 ? View.GONE : View.VISIBLE);
    }

    private void updateAvailability(int mode) {
        // In mode 3 a missing program leaves the title unchanged here; in other modes the title is
        // replaced by the not-available string.
        if (mode != 3 && getProgramInfo() == null) {
            view.setProgramTitle(getStringProvider().getString(R.string.program_info_not_available));
        }
        view.setRecordButtonVisibility(mode == 3 ? View.GONE : View.VISIBLE);
    }

    private void updateProgressVisibility(int mode) {
        view.setProgressVisibility(mode == 3 ? View.GONE : View.VISIBLE);
    }

    private void updateEpisodeVisibility(int mode, ProgramInfo programInfo) {
        // The subtitle needs a program, an episode title that StringProvider.isBlank rejects as
        // non-blank, and a mode other than 3.
        boolean doShow = programInfo != null && mode != 3
                && !getStringProvider().isBlank(programInfo.getEpisodeTitle());
        view.setSubtitleVisibility(doShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRecordingIconVisibility(int visibility) {
        // The recording icon visibility is routed to the view's setEpisodeVisibility.
        view.setEpisodeVisibility(visibility);
    }

    @Override
    public void setRecordingIconText(int resId) {
        view.setInfoVisibility(resId);
    }

    @Override
    public void onInfoSelected() {
        // setInfoListener must have been called first; with no listener this throws
        // NullPointerException.
        infoListener.onProgramInfoChanged(getProgramInfo());
    }

    void setTitle(String title) {
        // Passes the title on to the recording presenter's bottom sheet; nothing is stored here.
        recordingManager.showBottomSheet(title, "");
    }

    interface ChannelItemView extends ChannelPresenter.ChannelView {

        void setMenuVisibility(int visibility);

        void setRecordButtonVisibility(int visibility);

        /**
         * Redeclared from ChannelView with the same signature.
         */
        @Override
        void setProgressVisibility(int visibility);

        void setInfoVisibility(int visibility);

        void setEpisodeVisibility(int visibility);

        void setInfoButtonVisibility(int visibility);

        void setReplayVisibility(int visibility);

        void setRecordingVisibility(int visibility);
    }

    public ProgramBaseInfo getProgramBaseInfo() {
        // ProgramInfo is returned as its base type, so the recording presenter receives the same
        // object that getProgramInfo holds.
        return getProgramInfo();
    }

}
