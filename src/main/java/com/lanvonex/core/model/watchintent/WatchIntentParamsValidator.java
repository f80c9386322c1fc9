/*
 * Decides whether a watch request may start playback by turning its parameters into a
 * ValidationResult, either returned directly or delivered to a Listener. Both validate entry
 * points pick a branch by the request's runtime type. Live, timeshift, recall and recording
 * requests look up their channel by id through the ChannelLoader, while rental requests only
 * compare the rental expiry with the current time. Async channel lookups run on the IO scheduler
 * and report on the main scheduler, and every channel-based branch shares createValidationResult
 * to map the channel's flags to a result. Requests of any other type are reported as Successful.
 */
package com.lanvonex.core.model.watchintent;

import android.annotation.SuppressLint;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.loader.ChannelLoader;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.util.ProgramHelper;

import org.joda.time.DateTime;

/**
 * Checks whether the content described by {@link WatchIntentParams} can be played.
 */
public final class WatchIntentParamsValidator {

  /**
   * Channel source, queried synchronously with getChannel and asynchronously with getChannelAsync.
   */
  private final ChannelLoader channelsDataProvider;
  private final SchedulerProvider subscribeOnScheduler;
  private final ObserveOnScheduler observeOnScheduler;
  private final ProgramHelper programInfoHelper;

  public WatchIntentParamsValidator(
    ChannelLoader channelsDataProvider,
    SchedulerProvider subscribeOnScheduler,
    ObserveOnScheduler observeOnScheduler,
    ProgramHelper programInfoHelper
  ) {
    this.channelsDataProvider = channelsDataProvider;
    this.subscribeOnScheduler = subscribeOnScheduler;
    this.observeOnScheduler = observeOnScheduler;
    this.programInfoHelper = programInfoHelper;
  }

  public final ChannelLoader getChannelsDataProvider() {
    return channelsDataProvider;
  }

  public final SchedulerProvider getSubscribeOnScheduler() {
    return subscribeOnScheduler;
  }

  public final ObserveOnScheduler getObserveOnScheduler() {
    return observeOnScheduler;
  }

  public final ProgramHelper getProgramInfoHelper() {
    return programInfoHelper;
  }

  /**
   * Returning variant: each channel branch calls getChannel on the calling thread and maps its
   * answer directly, with no scheduler switch.
   */
  public final ValidationResult validate(WatchIntentParams watchIntentParams) {
    ValidationResult result;

    if (watchIntentParams instanceof LiveWatchIntentParams) {
      LiveWatchIntentParams liveWatchIntentParams = (LiveWatchIntentParams)watchIntentParams;

      result = validateLive(liveWatchIntentParams);
    } else if (watchIntentParams instanceof TimeshiftWatchIntentParams) {
      TimeshiftWatchIntentParams timeshiftWatchIntentParams = (TimeshiftWatchIntentParams)watchIntentParams;

      result = validateTimeshift(timeshiftWatchIntentParams);
    } else if (watchIntentParams instanceof RecallWatchIntentParams) {
      RecallWatchIntentParams recallWatchIntentParams = (RecallWatchIntentParams)watchIntentParams;

      result = validateRecall(recallWatchIntentParams);
    } else if (watchIntentParams instanceof FilmTvodWatchIntentParams) {
      FilmTvodWatchIntentParams filmTvodWatchIntentParams = (FilmTvodWatchIntentParams)watchIntentParams;

      result = validateTvod(filmTvodWatchIntentParams);
    } else if (watchIntentParams instanceof RecordingWatchIntentParams) {
      RecordingWatchIntentParams recordingWatchIntentParams = (RecordingWatchIntentParams)watchIntentParams;

      result = validateRecordings(recordingWatchIntentParams);
    } else {
      // Unrecognised request types pass, and so does null, because instanceof is false for null.
      result = Successful.INSTANCE;
    }

    return result;
  }


  /**
   * Callback variant: channel-based branches answer later on the main scheduler, while the rental
   * branch and the fallback call the listener at once on the caller's thread.
   */
  public final void validate(WatchIntentParams watchIntentParams, Listener listener) {
    if (watchIntentParams instanceof LiveWatchIntentParams) {
      LiveWatchIntentParams liveWatchIntentParams = (LiveWatchIntentParams)watchIntentParams;

      validateLive(liveWatchIntentParams, listener);
    } else if (watchIntentParams instanceof TimeshiftWatchIntentParams) {
      TimeshiftWatchIntentParams timeshiftWatchIntentParams = (TimeshiftWatchIntentParams)watchIntentParams;

      validateTimeshift(timeshiftWatchIntentParams, listener);
    } else if (watchIntentParams instanceof RecallWatchIntentParams) {
      RecallWatchIntentParams recallWatchIntentParams = (RecallWatchIntentParams)watchIntentParams;

      validateRecall(recallWatchIntentParams, listener);
    } else if (watchIntentParams instanceof FilmTvodWatchIntentParams) {
      FilmTvodWatchIntentParams filmTvodWatchIntentParams = (FilmTvodWatchIntentParams)watchIntentParams;

      validateTvod(filmTvodWatchIntentParams, listener);
    } else if (watchIntentParams instanceof RecordingWatchIntentParams) {
      RecordingWatchIntentParams recordingWatchIntentParams = (RecordingWatchIntentParams)watchIntentParams;

      validateRecordings(recordingWatchIntentParams, listener);
    } else {
      // As in the returning variant, null or unknown requests pass.
      listener.onValidationResult(Successful.INSTANCE);
    }
  }

  private ValidationResult validateLive(LiveWatchIntentParams params) {
    return createValidationResult(channelsDataProvider.getChannel(params.getCid()));
  }


  private void validateLive(LiveWatchIntentParams params, final Listener listener) {
    validateChannelAvailable(params.getCid(), listener);
  }


  /**
   * The Disposable returned by subscribe is dropped, which is why the CheckResult lint warning is
   * suppressed; the lookup cannot be cancelled from here.
   */
  @SuppressLint("CheckResult")
  private void validateRecall(final RecallWatchIntentParams watchIntentParams, final Listener listener) {
    channelsDataProvider.getChannelAsync(watchIntentParams.getProgramInfo().getCid())
      .subscribeOn(subscribeOnScheduler.getIoScheduler())
      .observeOn(observeOnScheduler.getMainScheduler())
      .subscribe(
        (ChannelData channelData) -> {
          // Playback may go ahead if either recall check passes, and only then does channel
          // availability decide the result, so a recall-blocked program reports RecallIsNotAllowed
          // even when its channel is also unavailable.
          boolean canRecall = programInfoHelper.canRecall(channelData, watchIntentParams.getProgramInfo());
          boolean selectiveRecallable = programInfoHelper.isSelectiveRecallable(watchIntentParams.getProgramInfo());

          if (canRecall || selectiveRecallable) {
            listener.onValidationResult(createValidationResult(channelData));
          } else {
            listener.onValidationResult(RecallIsNotAllowed.INSTANCE);
          }
        },
        (Throwable e) -> {
          // Any lookup failure, whatever its cause, is reported as the channel being unavailable.
          listener.onValidationResult(ChannelUnavailableError.INSTANCE);
        }
      );
  }


  /**
   * Checks only the availability of the program's channel; the recall rules are applied only by
   * the listener variant.
   */
  private ValidationResult validateRecall(RecallWatchIntentParams params) {
    return createValidationResult(channelsDataProvider.getChannel(params.getProgramInfo().getCid()));
  }

  /**
   * Shared by live, timeshift and recording requests: fetch on the IO scheduler, deliver on the
   * main scheduler, map the channel through createValidationResult, and turn any error into
   * ChannelUnavailableError.
   */
  private void validateChannelAvailable(String cid, final Listener listener) {
    channelsDataProvider.getChannelAsync(cid)
      .subscribeOn(subscribeOnScheduler.getIoScheduler())
      .observeOn(observeOnScheduler.getMainScheduler())
      .subscribe(
        (ChannelData channelData) -> {
          listener.onValidationResult(createValidationResult(channelData));
        },
        (Throwable e) -> {
          listener.onValidationResult(ChannelUnavailableError.INSTANCE);
        }
      );
  }

  private ValidationResult validateTimeshift(TimeshiftWatchIntentParams params) {
    return createValidationResult(channelsDataProvider.getChannel(params.getCid()));
  }


  private void validateTimeshift(TimeshiftWatchIntentParams params, Listener listener) {
    validateChannelAvailable(params.getCid(), listener);
  }


  /**
   * Maps a channel to a result from two flags. If isAvailable2 is true the result is Successful,
   * whatever the connection flag says. If it is false and isAvailableOnCurrentConnection is true,
   * the result is WifiNeededError. If both are false it is HiQNeededError, and a null channel
   * gives ChannelUnavailableError.
   */
  private ValidationResult createValidationResult(ChannelData channelData) {
    ValidationResult validationResult;

    if (channelData != null) {
      boolean isAvailable = channelData.isAvailable2();
      boolean isAvailableOnCurrentConnection = channelData.isAvailableOnCurrentConnection();

      if (!isAvailable && isAvailableOnCurrentConnection) {
        validationResult = WifiNeededError.INSTANCE;
      } else if (!isAvailable && !isAvailableOnCurrentConnection) {
        validationResult = HiQNeededError.INSTANCE;
      } else {
        validationResult = Successful.INSTANCE;
      }
    } else {
      validationResult = ChannelUnavailableError.INSTANCE;
    }
    return validationResult;
  }


  private ValidationResult validateTvod(FilmTvodWatchIntentParams params) {
    DateTime expiredAtDateTime = params.getTvodFilmRental().getExpiredAtDateTime();

    // isAfterNow is strict, so a rental expiring at exactly the current millisecond already counts
    // as Expired; an expiry one second ahead passes, one second ago fails.
    if (expiredAtDateTime.isAfterNow()) {
      return Successful.INSTANCE;
    } else {
      return Expired.INSTANCE;
    }
  }


  /**
   * Same rule as the returning variant, reported synchronously on the caller's thread.
   */
  private void validateTvod(FilmTvodWatchIntentParams params, final Listener listener) {
    DateTime expiredAtDateTime = params.getTvodFilmRental().getExpiredAtDateTime();

    if (expiredAtDateTime.isAfterNow()) {
      listener.onValidationResult(Successful.INSTANCE);
    } else {
      listener.onValidationResult(Expired.INSTANCE);
    }
  }


  /**
   * A recording is judged only by the availability of the channel whose id its recording info
   * carries.
   */
  private void validateRecordings(RecordingWatchIntentParams params, final Listener listener) {
    String cid = params.getRecordingInfo().getCid();
    validateChannelAvailable(cid, listener);
  }

  private ValidationResult validateRecordings(RecordingWatchIntentParams params) {
    return createValidationResult(channelsDataProvider.getChannel(params.getRecordingInfo().getCid()));
  }

  /**
   * Receives the outcome of the callback variant of validate, which may arrive on the main
   * scheduler rather than on the caller's thread.
   */
  public interface Listener {
    void onValidationResult(ValidationResult result);
  }
}
