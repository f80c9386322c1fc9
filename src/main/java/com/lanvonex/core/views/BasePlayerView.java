/*
 * Abstract base for player views that ties a presenter to the view's window lifecycle, passes
 * stream, channel, timeshift and playback events from the host into that presenter, and shows the
 * presenter's requests through its own widgets or a PlayerViewListener. Subclasses supply the
 * presenter, the buffering view and dependency injection. Each listener-bound callback is dropped
 * while no listener is set. The presenter is created on attach and destroyed on detach, so
 * getPresenter must return a non-null instance before the view is attached. dataProvider is filled
 * by PlayerViewMembersInjector and is needed before the first seek hint is shown.
 */
package com.lanvonex.core.views;

import android.content.Context;
import android.content.DialogInterface;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bbv.player.R;
import com.lanvonex.core.BaseActivity;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.component.recording.RecordingPresenter;
import com.lanvonex.core.component.timeshift.Timeshift;
import com.lanvonex.core.di.MobileComponent;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.k.player.Player2;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.util.Tracking;

/**
 * Base view for players. Presenter callbacks are forwarded to the {@link PlayerViewListener}.
 */
public abstract class BasePlayerView<Presenter extends PlayerControlsPresenter> extends ConstraintLayout
        implements RecordingPresenter.RecordingProgram, PlayerControlsContract.View2 {

    /**
     * Optional widget: subclasses may leave it null, and setTitle then does nothing.
     */
    protected TextView nextProgramView;

    /**
     * Built on the first showSeekHint call and reused for every later hint.
     */
    protected AlertDialog recallDialog;

    protected PlayerViewListener listener;

    /**
     * Package-private so that PlayerViewMembersInjector in the same package can assign it.
     */
    DialogHelper dataProvider;

    public BasePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Passes no saved state, so the presenter starts fresh on each attach; detaching and
        // re-attaching gives it a new create and destroy pair.
        getPresenter().onCreate(null);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Matches the onCreate call in onAttachedToWindow.
        getPresenter().onDestroy2();
    }

    public void setListener(PlayerViewListener listener) {
        this.listener = listener;
    }

    public abstract void setPlayerControl(Player2 player2);

    protected abstract void inject(MobileComponent component);

    protected void inject(Context context) {
        // The context must be a BaseActivity; any other context throws ClassCastException at this
        // cast.
        inject(((BaseActivity) context).getActivityComponent());
    }

    protected abstract View getBufferingView();

    public abstract Presenter getPresenter();

    @Override
    public void setTitle(CharSequence program) {
        if (nextProgramView != null) {
            if (!TextUtils.isEmpty(program)) {
                String template = getResources().getString(R.string.next_program);
                // The resource text and the program are joined with one space; for a template
                // "Next:" and program "News" the view shows "Next: News".
                CharSequence msg = template + " " + program;
                nextProgramView.setText(msg);
                nextProgramView.setVisibility(VISIBLE);
            } else {
                // INVISIBLE keeps the view's layout space, so an empty or null title does not
                // shift the surrounding controls.
                nextProgramView.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void setControlsVisible(final boolean visible) {
        // GONE removes the buffering view from layout, not just from sight.
        getBufferingView().setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void showSeekHint() {
        if (null == recallDialog) {
            // Uses the injected DialogHelper's builder, so injection must have happened before the
            // first call.
            recallDialog = dataProvider.getBuilder()
                    .setMessage(R.string.selective_recall_ffwd)
                    .setPositiveButton(R.string.ok, null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Runs on every dismissal, whether by the OK button or by
                            // hideSeekHint, so the presenter always drops its seek overlay when
                            // the hint goes away.
                            getPresenter().cancelSeekOverlay();
                        }
                    })
                    .create();

        }
        recallDialog.show();
    }

    @Override
    public void hideSeekHint() {
        // Safe to call before any hint has been built or while none is showing.
        if (recallDialog != null && recallDialog.isShowing()) {
            recallDialog.dismiss();
        }
    }

    public void onPlayRequested() {
        getPresenter().onContentChanged();
    }

    public void onControlsTapped() {
        getPresenter().refreshAll();
    }

    @Override
    public void showPaused() {
        if (listener != null) {
            // A paused state is reported to the listener as its prepared event.
            listener.onPlayerPrepared();
        }

    }

    @Override
    public void showSeekTimer(String selectedTime, Tracking.TrackingObject object, long timezoneOffset, int timeDifferenceInMinute, boolean isRestartable) {
        if (listener != null) {
            listener.showSeekTimer(selectedTime, object, timezoneOffset, timeDifferenceInMinute, isRestartable);
        }
    }

    @Override
    public void showRecordingConfirm(String title, Tracking.TrackingObject trackingObject, boolean isExpertRecording) {
        if (listener != null) {
            listener.showRecordingConfirm(title, trackingObject, isExpertRecording);
        }
    }

    @Override
    public void showRecordDialog(ProgramInfo program, Tracking.TrackingObject trackingObject, long timezoneOffset, boolean isUpdate, boolean isExpert) {
        if (listener != null) {
            listener.showRecordDialog(program, trackingObject, timezoneOffset, isUpdate, isExpert);
        }
    }

    @Override
    public void showProgram(ProgramBaseInfo program) {
        if (listener != null) {
            listener.showProgram(program);
        }
    }

    public void setPlayable(BaseStream playable) {
        getPresenter().setStream(playable);
    }

    public void setChannelData(ChannelData channelData) {
        getPresenter().setChannel(channelData);
    }

    public void setTimeshift(Timeshift timeshift) {
        getPresenter().setTimeshift(timeshift);
    }

    /**
     * @param locked true if a pin is required or the content is locked
     */
    public void setPinRequiredOrLocked(boolean locked) {
        // Locked or PIN-required content is handled by pausing the presenter; passing false
        // unpauses it.
        getPresenter().setPaused(locked);
    }

    public void onPlayerStarted() {
        getPresenter().showControls();
    }

    @Override
    public void showSeekOffset(int offset) {
        if (listener != null) {
            listener.showSeekOffset(offset);
        }
    }

    public void onPlayerPrepared() {
        if (listener != null) {
            // Host-side preparation is reported to the listener as a watch-state change, unlike
            // showPaused, which uses the listener's prepared callback.
            listener.onWatchStateChanged();
        }
    }

    @Override
    public void showContentLoading() {
        // Shows the DRM-limit message as a long toast instead of a loading indicator.
        Toast.makeText(getContext(), R.string.drm_limit_applied, Toast.LENGTH_LONG).show();
    }

    public interface PlayerViewListener {

        void showSeekOffset(int offset);

        void showProgram(ProgramBaseInfo program);

        void showRecordDialog(final ProgramInfo program, final Tracking.TrackingObject trackingObject, long timezoneOffset,
                              boolean isUpdate, boolean fromExpertSubscriptionContainingProgram);

        void openDetails(String details);

        void showSeekTimer(String time, Tracking.TrackingObject trackingObject, long timezoneOffsetSec, int timeDifferenceInMinute, boolean isRestartable);

        void showRecordingConfirm(String title, Tracking.TrackingObject trackingObject, boolean isExpertRecording);

        void onPlayerPrepared();

        void onWatchStateChanged();
    }

    public void onPresenterResume() {
        // Resuming the presenter from the host triggers a seek back.
        getPresenter().seekBack();
    }
}
