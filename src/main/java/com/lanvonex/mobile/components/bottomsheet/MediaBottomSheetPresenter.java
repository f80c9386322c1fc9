/*
 * Drives the audio and subtitle choice sheet. setTracks stores both track lists and the selection
 * callback, then shows the view. onCreate adds one radio entry per track, plus an optional off
 * entry for subtitles; it runs once the constructor's setPresenter call has registered this
 * presenter with the view's lifecycle. Each group's listener passes a group constant and the
 * checked id to the callback, then closes the sheet. The lists and callback are shared fields, so
 * setTracks must run before onCreate and before any selection.
 */
package com.lanvonex.mobile.components.bottomsheet;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.bbv.player.R;
import com.lanvonex.core.presenter.DefaultLifecycle;
import com.lanvonex.core.presenter.LifecycleRegistrar;
import com.lanvonex.core.model.MediaTrack;
import com.lanvonex.core.provider.language.Language;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MediaBottomSheetPresenter extends DefaultLifecycle implements MediaTrackSelectionContract {

    private static final String SUBMIT_OFF = "subtitle-off";

    private static final int VIDEO_AUDIO_TRACK_GROUP = 1;

    private static final int VIDEO_TEXT_TRACK_GROUP = 3;

    private final MediaBottomSheetView mvpView;

    private Function2<? super Integer, ? super Integer, Unit> trackSelectionCallback;

    private List<? extends MediaTrack> audioTracks;

    private List<? extends MediaTrack> subtitleTracks;

    public MediaBottomSheetPresenter(MediaBottomSheetView mvpView) {
        this.mvpView = mvpView;
        // Lets the view register this presenter for lifecycle callbacks, which is how onCreate
        // gets called.
        this.mvpView.setPresenter(this);
    }

    public void attach(LifecycleRegistrar registrar) {
        // A null registrar is ignored, so the presenter stays unregistered and nothing here
        // triggers onCreate.
        if (registrar != null) {
            registrar.register(this);
        }
    }

    @Override
    public void onCreate(Bundle outState) {
        populateAudioTracks();
        populateSubtitleTracks();
    }

    @Override
    public void setTracks(List<? extends MediaTrack> audioTracks, List<? extends MediaTrack> subtitleTracks, Function2<? super Integer, ? super Integer, Unit> trackSelectionCallback) {
        this.audioTracks = audioTracks;
        this.subtitleTracks = subtitleTracks;
        this.trackSelectionCallback = trackSelectionCallback;
        mvpView.show();
    }

    public void populateAudioTracks() {
        // Ids are list positions, 0 for the first track, and each is handed to the view with its
        // entry.
        int id = 0;
        for (MediaTrack track : audioTracks) {
            mvpView.addAudioTrack(getTrackLabelRes(track), track.isEnabled(), id);
            id++;
        }
        mvpView.setAudioTitleVisible(!audioTracks.isEmpty());
        mvpView.setAudioCheckedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group_, int checkedId) {
                // RadioGroup reports -1 when its selection is cleared, and that case neither calls
                // back nor dismisses.
                if (checkedId != -1) {
                    trackSelectionCallback.invoke(VIDEO_AUDIO_TRACK_GROUP, checkedId);
                    mvpView.dismiss();
                }
            }
        });
    }

    public void populateSubtitleTracks() {
        int id = 0;
        for (MediaTrack track : subtitleTracks) {
            mvpView.addSubtitleTrack(getTrackLabelRes(track), track.isEnabled(), id);
            id++;
        }
        // An off entry is added only when no track already carries the off language code. It is
        // checked when no track is enabled, and it takes the next free id. Example: three subtitle
        // tracks, none enabled and none with "subtitle-off", get ids 0 to 2, and the off entry
        // gets id 3 and is checked.
        if (!subtitleTracks.isEmpty()) {
            boolean submitOffWasSet = true;
            for (MediaTrack track : subtitleTracks) {
                if (SUBMIT_OFF.equals(track.getLanguageIso())) {
                    submitOffWasSet = false;
                    break;
                }
            }
            if (submitOffWasSet) {
                boolean offTrackSelected = true;
                for (MediaTrack track : subtitleTracks) {
                    if (track.isEnabled()) {
                        offTrackSelected = false;
                        break;
                    }
                }
                mvpView.addSubtitleTrack(R.string.player_choose_language_off, offTrackSelected, subtitleTracks.size());
            }
        }
        mvpView.setSubtitleTitleVisible(!subtitleTracks.isEmpty());
        mvpView.setSubtitleCheckedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group_, int checkedId) {
                if (checkedId != -1) {
                    trackSelectionCallback.invoke(VIDEO_TEXT_TRACK_GROUP, checkedId);
                    mvpView.dismiss();
                }
            }
        });
    }

    private int getTrackLabelRes(MediaTrack track) {
        // A track that already marks the off state gets the same label as the added off entry.
        if (SUBMIT_OFF.equals(track.getLanguageIso())) {
            return R.string.player_choose_language_off;
        }

        Language language = null;
        // The first Language in declaration order whose matches accepts the code wins, and with no
        // match the label falls back to OTHER.
        for (Language candidate : Language.values()) {
            if (candidate.matches(track.getLanguageIso())) {
                language = candidate;
                break;
            }
        }
        return (language != null ? language : Language.OTHER).getLabelRes();
    }
}
