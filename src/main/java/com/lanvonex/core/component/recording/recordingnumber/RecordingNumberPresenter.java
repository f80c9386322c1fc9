/*
 * Turns the stream of recording limits into display states and pushes them to a bound view.
 * bindView subscribes to the repository's combined stream on the I/O scheduler and delivers
 * results on the main scheduler. toViewState converts each RecordingNumber: it uses the duration
 * display when a duration exists and falls back to the playlist count otherwise. onDestroy2
 * disposes the subscription, and a later bindView starts a fresh one, so bind, destroy and bind
 * may alternate. Errors go to ErrorIgnorer and are dropped.
 */
package com.lanvonex.core.component.recording.recordingnumber;

import com.bbv.player.R;
import com.lanvonex.core.presenter.LifecyclePresenter;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class RecordingNumberPresenter extends LifecyclePresenter<com.lanvonex.core.component.recording.recordingnumber.RecordingNumberContract.View2> {

    /**
     * Holds the current subscription. bindView replaces it and onDestroy2 disposes it; because
     * bindView disposes the old one first, at most one subscription feeds the view.
     */
    private Disposable disposable;
	private final RecordingNumberRepository recordingNumberRepository;
	private final SchedulerProvider subscribeOnScheduler;
	private final ObserveOnScheduler observeOnScheduler;
	private final StringProvider stringProvider;

	public RecordingNumberPresenter(RecordingNumberRepository recordingNumberRepository, SchedulerProvider subscribeOnScheduler , ObserveOnScheduler observeOnScheduler ,StringProvider stringProvider) {
		super();
        Intrinsics.checkParameterIsNotNull(recordingNumberRepository, "recordingNumberRepository");
		Intrinsics.checkParameterIsNotNull(subscribeOnScheduler, "subscribeOnScheduler");
		Intrinsics.checkParameterIsNotNull(observeOnScheduler, "observeOnScheduler");
		Intrinsics.checkParameterIsNotNull(stringProvider, "stringProvider");
        this.recordingNumberRepository = recordingNumberRepository;
		this.subscribeOnScheduler = subscribeOnScheduler;
		this.observeOnScheduler = observeOnScheduler;
		this.stringProvider = stringProvider;
    }

    @Override
    public void bindView(com.lanvonex.core.component.recording.recordingnumber.RecordingNumberContract.View2 view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.bindView(view);
        // Disposing first stops a repeated bind from leaving an older subscription still writing
        // to the view.
        if(this.disposable != null) {
            this.disposable.dispose();
        }

        Observable<RecordingNumber> recordingNumberObservable = this.recordingNumberRepository.observe();
        // The repository work runs on the I/O scheduler, while setViewState runs on the main
        // scheduler, where Android view changes must happen.
        recordingNumberObservable = recordingNumberObservable.subscribeOn(this.subscribeOnScheduler.getIoScheduler());
        recordingNumberObservable = recordingNumberObservable.observeOn(this.observeOnScheduler.getMainScheduler());
        this.disposable = recordingNumberObservable.subscribe((Consumer) (new Consumer() {
            @Override
            public void accept(Object o)  {
                onRecordingNumber((RecordingNumber) o);
            }

            public final void onRecordingNumber(RecordingNumber recordingNumber) {
                // If getView2 returns null when a value arrives, the value is dropped.
                com.lanvonex.core.component.recording.recordingnumber.RecordingNumberContract.View2 currentView = RecordingNumberPresenter.this.getView2();
                if(currentView != null) {
                    Intrinsics.checkExpressionValueIsNotNull(recordingNumber, "it");
                    currentView.setViewState(RecordingNumberPresenter.this.toViewState(recordingNumber));
                }

            }
		}), (Consumer)ErrorIgnorer.INSTANCE);
	}

    @Override
    public void onDestroy2() {
        super.onDestroy2();
        // Only disposes. The field keeps the disposed handle, which the next bindView disposes
        // again before it subscribes anew.
        if(this.disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * The duration state is used whenever the session defines a maximum duration; the playlist
     * size is shown only when it does not.
     */
    private final RecordingNumberViewState toViewState(RecordingNumber recordingNumber) {
        com.lanvonex.core.component.recording.recordingnumber.RecordingDuration recordingDuration = recordingNumber.getRecordingDuration();
        RecordingNumberViewState viewState;
        if(recordingDuration != null) {
            RecordingNumberViewState durationViewState = durationToViewState(recordingDuration);
            if(durationViewState != null) {
                viewState = durationViewState;
                return viewState;
            }
        }

        viewState = sizeToViewState(recordingNumber.getRecordingSize());
        return viewState;
    }

    /**
     * Progress is counted in whole minutes. For 90 minutes in use out of 5 hours, progressMax is
     * 300 and progress is 90, and the text uses the hours format because 90 minutes contains one
     * full hour.
     */
    private final RecordingNumberViewState durationToViewState(com.lanvonex.core.component.recording.recordingnumber.RecordingDuration recordingDuration) {
        return new RecordingNumberViewState(this.hasRecordingsInUse(recordingDuration)?this.formatHoursWindow(recordingDuration):this.formatMinutesWindow(recordingDuration),(int)recordingDuration.getMax().getStandardMinutes(), (float)recordingDuration.getInUse().getStandardMinutes(), true);
    }

    /**
     * True once the in-use duration reaches a full hour. For example, 59 minutes gives 0 standard
     * hours, so the minutes format is used.
     */
    private final boolean hasRecordingsInUse(com.lanvonex.core.component.recording.recordingnumber.RecordingDuration recordingDuration) {
        return recordingDuration.getInUse().getStandardHours() >= 1L;
    }

    /**
     * With a limit, the text shows the count against the maximum and the donut is visible. For 3
     * of 10, the text is 3, the "of" string, 10 and the playlist string, with progressMax 10 and
     * progress 3.
     */
    private final RecordingNumberViewState sizeToViewState(com.lanvonex.core.component.recording.recordingnumber.RecordingSize recordingSize) {
            Integer maxPlaylistSize = recordingSize.getMax();
            RecordingNumberViewState viewState;
            if(maxPlaylistSize != null) {
                StringBuilder stringBuilder = new StringBuilder();
                StringBuilder textBuilder = stringBuilder.append(String.valueOf(recordingSize.getInUse())).append(" ");
                textBuilder = textBuilder.append(this.stringProvider.getString(R.string.of)).append(" ");
                textBuilder.append(maxPlaylistSize.intValue()).append(" ");
                int progressMax = maxPlaylistSize;
                float progress = (float)recordingSize.getInUse();

                textBuilder.append(this.stringProvider.getString(R.string.playlist));
                String text = stringBuilder.toString();
                Intrinsics.checkExpressionValueIsNotNull(text, "stringBuilder.toString()");
                viewState = new RecordingNumberViewState(text, progressMax, progress,  true);
            } else {
                // Without a limit, the text shows the count, a slash and the infinity sign, and
                // the donut is hidden with zero values.
                StringBuilder stringBuilder = new StringBuilder();
                StringBuilder textBuilder = stringBuilder.append(String.valueOf(recordingSize.getInUse())).append(" / ").append("\u221e ").append( this.stringProvider.getString(com.bbv.player.R.string.playlist));
                viewState = new RecordingNumberViewState(textBuilder.toString(), 0, 0.0F, false);
            }

            return viewState;
        }

    /**
     * Uses whole hours, truncated. For 2 hours 30 minutes in use against 24 hours, the text is 2,
     * "of", 24 and the hour plural chosen by the maximum's count.
     */
    private final String formatHoursWindow( com.lanvonex.core.component.recording.recordingnumber.RecordingDuration recordingDuration) {
        StringBuilder sb = new StringBuilder();
        sb.append(String.valueOf(recordingDuration.getInUse().getStandardHours())).append(" ").append(this.stringProvider.getString(R.string.of)).append(" ").append(recordingDuration.getMax().getStandardHours()).append(" ").append(this.stringProvider.getPluralString( com.bbv.player.R.plurals.recall_availability_window_hint_hour, (int)recordingDuration.getMax().getStandardHours(), new Object[0]));
        String text = sb.toString();
        Intrinsics.checkExpressionValueIsNotNull(text, "StringBuilder().append(i\u2026)\n            .toString()");
        return text;
    }

    /**
     * Used below one hour in use. For 45 minutes against 24 hours, the text is 45 with the minute
     * plural for 45, then "of", 24 and the hour plural for 24. The maximum is still shown in whole
     * hours, so a maximum under one hour reads 0.
     */
    private final String formatMinutesWindow( com.lanvonex.core.component.recording.recordingnumber.RecordingDuration recordingDuration) {
        StringBuilder sb = new StringBuilder();
        sb.append(String.valueOf(recordingDuration.getInUse().getStandardMinutes())).append( " ")
                .append( this.stringProvider.getPluralString( R.plurals.recall_availability_window_hint_minute,
                (int)recordingDuration.getInUse().getStandardMinutes(), new Object[0])).append(" ")
                .append(this.stringProvider.getString(R.string.of)).append(" ")
                .append(recordingDuration.getMax().getStandardHours()).append(" ")
                .append(this.stringProvider.getPluralString( R.plurals.recall_availability_window_hint_hour,
                (int)recordingDuration.getMax().getStandardHours(), new Object[0]));
        String text = sb.toString();
        Intrinsics.checkExpressionValueIsNotNull(text, "StringBuilder().append(i\u2026)\n            .toString()");
        return text;
    }

}
