/*
 * Shows at most one snackbar at a time on the activity's content view, replacing any earlier one.
 * It offers an undo that asks the session service for the recording again. The request runs on the
 * IO scheduler, and success or failure is reported through the toaster on the main scheduler.
 */
package com.lanvonex.core.provider;

import android.app.Activity;
import android.content.res.Resources;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.bbv.player.R;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.util.Logger;

/**
 * Shows the activity's snackbars: plain messages, messages with an action, and the "recording
 * deleted" message whose undo restores the recording.
 */
public class AccountProvider {
    private static final String TAG = "AccountProvider";

    private final Activity activity;
    private final StringProvider stringProvider;
    private final Resources resources;
    private final SessionService sessionService;
    private final Toaster toaster;
    private final SchedulerProvider schedulerProvider;
    private final ObserveOnScheduler mainScheduler;
    /**
     * The snackbar currently on screen, or null; it is kept so that the next message or
     * dismissSnackBar can dismiss it first.
     */
    private Snackbar snackbar;

    /**
     * Holds the activity, so each instance belongs to one activity, and its snackbars attach to
     * that activity's content view.
     */
    public AccountProvider(Activity activity, StringProvider stringProvider, Resources resources,
                           SessionService sessionService, Toaster toaster,
                           SchedulerProvider schedulerProvider, ObserveOnScheduler mainScheduler) {
        this.activity = activity;
        this.stringProvider = stringProvider;
        this.resources = resources;
        this.sessionService = sessionService;
        this.toaster = toaster;
        this.schedulerProvider = schedulerProvider;
        this.mainScheduler = mainScheduler;
    }

    public void showSnackBar(String message, View.OnClickListener action) {
        // Dismissing first keeps a new message from stacking on an older one.
        dismissSnackBar();
        // Attaches to android.R.id.content, so the snackbar appears over whatever layout the
        // activity uses; every message uses LENGTH_LONG.
        snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        if (action != null) {
            // The action label is always the undo string, whatever the listener actually does.
            snackbar.setAction(R.string.undo, action);
        }
        snackbar.show();
    }

    /**
     * The message resource takes the title as its one argument, e.g. "%s deleted".
     */
    public void showSnackBar(int messageRes, String title, View.OnClickListener action) {
        showSnackBar(resources.getString(messageRes, title), action);
    }

    /**
     * Same as showSnackBar; the listener given here runs as the undo action.
     */
    public void showUndoMessage(String message, View.OnClickListener undo) {
        showSnackBar(message, undo);
    }

    public void dismissSnackBar() {
        if (snackbar != null) {
            snackbar.dismiss();
            // Clearing the reference stops a second call from dismissing the same snackbar again.
            snackbar = null;
        }
    }

    /**
     * Tells that the recording was removed; its undo restores it on the server.
     */
    public void showRecordingNotification(final RecordingInfo recording, String seriesName) {
        // A null recording shows nothing.
        if (recording == null) {
            return;
        }
        // A blank series name falls back to the recording's title, so an episode of a series is
        // named by its series.
        String title = stringProvider.isBlank(seriesName) ? recording.getTitle() : seriesName;
        showSnackBar(R.string.undelete_recording_hint, title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undelete(recording);
            }
        });
    }

    private void undelete(RecordingInfo recording) {
        // Passes the recording id both as a number and as its string form; the result is observed
        // on the main scheduler, so the toaster is only touched there.
        sessionService.loadRecording(recording.getId(), String.valueOf(recording.getId()))
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(mainScheduler.getMainScheduler())
                .subscribe(restored -> toaster.showResource(R.string.undelete_recording_success),
                        throwable -> {
                            // Failures are logged and shown as a toast instead of being passed on.
                            Logger.error(TAG, "undelete failed", throwable);
                            toaster.showResource(R.string.undelete_recording_failed);
                        });
    }
}
