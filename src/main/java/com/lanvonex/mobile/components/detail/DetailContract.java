/*
 * Defines the contract for a program detail screen. DetailView lists the calls such a screen must
 * answer: header text, image, colours, layout offsets, loading, error, retry, empty and skeleton
 * states, and recording status. It also inherits tracking and the recording action and dialog
 * calls, so one view object fills all three roles.
 */
package com.lanvonex.mobile.components.detail;

import android.net.Uri;
import android.os.Bundle;

import com.facebook.drawee.interfaces.DraweeController;
import com.lanvonex.core.component.details.TrackingReporter;
import com.lanvonex.core.component.details.DetailPagerAdapter;
import com.lanvonex.core.component.recording.RecordingActionView;
import com.lanvonex.core.component.recording.RecordingDialogView;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.watchintent.WatchIntentParams;

/**
 * Serves only as a namespace for the nested view type and declares no members of its own.
 */
public interface DetailContract {

    /**
     * A detail view also takes the recording action and recording dialog calls; the presenter is the recording state view and relays those calls.
     */
    interface DetailView extends TrackingReporter, RecordingActionView, RecordingDialogView {

        /**
         * Most members below are one-way setters or show/hide pairs, so the screen's state lives
         * in the implementation, not in this contract.
         */
        void enableButtons();

        void setPaddingTop(int value);

        void setChannelName(CharSequence value);

        void setImageUri(Uri uri);

        void setImageController(DraweeController controller);

        void setIconRes(int iconRes);

        void setTitle(CharSequence titleColor);

        void setSubtitle(String s);

        void setTextColor(int color);

        void setPlayable(boolean visible);

        void setRecordable(boolean visible);

        void setBackgroundRes(int res);

        void setFavorite(boolean favorite);

        void showWatchIntent(WatchIntentParams watchIntentParams);

        void setContentProvider(DetailPagerAdapter pagerAdapter);

        void setLayoutRes(int layoutRes);

        void setAlpha(int index);

        void setDuration(CharSequence duration);
        /**
         * Takes the same AvodVideo type that DetailsActivity.newAvodIntent puts into its intent
         * extras.
         */
        void showAvodDetails(AvodVideo currentProgramInfo);

        void setRating(CharSequence rating);

        void setSummary(CharSequence text);

        void setDescription(String description);

        void setGenre(CharSequence genre);

        void setPlaceholderResId(int i);

        void showError();

        /**
         * Together with getArguments, isRecording, getProgress and getCurrentPosition, this is one
         * of only five members that return a value.
         */
        boolean isAvailable();

        void hideError();

        void showProgress();

        void hideProgress();

        void setVisibility(int visibility);

        void setProgressColor(int color);

        void setElevation(int dp);

        void setMarginStart(int marginStart);

        void showRetry();

        void setMarginEnd(int marginEnd);

        void hideRetry();

        void showEmpty();

        void hideEmpty();

        void setScrollY(int scrollY);

        void showSkeleton();

        void hideSkeleton();

        Bundle getArguments();

        boolean isRecording();

        int getProgress();

        int getCurrentPosition();
        void setMaxLines(int maxLines);

        void setRecordingLength(int length);

    }

}
