/*
 * Base presenter that fills a playlist usage hint on its attached view: the text, the progress bar
 * and whether the hint is shown. updateHint reads the current session and the stored playlist
 * duration, then picks one of three displays: duration against a time limit, recording count
 * against a size limit, or count with no limit. Subclasses call it with the recording count they
 * hold.
 */
package com.lanvonex.core.component.recording;

import com.bbv.player.R;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.presenter.LifecyclePresenter;
import com.lanvonex.core.provider.StringProvider;

import org.joda.time.Duration;

public abstract class PlaylistHintPresenter<View extends PlaylistHintPresenter.PlaylistHintView> extends LifecyclePresenter<View> {

  private final SessionPrefs sessionManager;
  private final AppPreferences recordingSettings;
  private final StringProvider resourceProvider;

  protected PlaylistHintPresenter(SessionPrefs sessionManager,
                                  AppPreferences recordingSettings,
                                  StringProvider resourceProvider) {
    this.sessionManager = sessionManager;
    this.recordingSettings = recordingSettings;
    this.resourceProvider = resourceProvider;
  }

  /**
   * Returns without touching anything when there is no session or getView returns null.
   */
  protected void updateHint(int recordingCount) {
    SessionInfo sessionInfo = sessionManager.getSession();
    View view = getView();
    if (sessionInfo == null || view == null) {
      return;
    }
    // A non-null time limit takes precedence, and the size limit is only consulted when it is
    // null.
    Duration maxPlaylistDuration = sessionInfo.getMaxPlaylistDuration();
    int currentPlaylistDuration = recordingSettings.getPlaylistDuration();
    if (maxPlaylistDuration != null) {
      // playlist duration is stored in minutes
      Duration currentDuration = new Duration(currentPlaylistDuration * 60_000);
      // From one hour up, the hint shows whole hours. For example, 90 minutes against a 4-hour
      // limit gives "1", the "of" string, "4" and the hour plural, so the extra 30 minutes are
      // dropped. Below an hour, it shows minutes with their own plural against the limit in hours.
      if (currentDuration.getStandardHours() >= 1) {
        view.setHintText(
            "" + currentDuration.getStandardHours() + " " +
            resourceProvider.getString(R.string.of) +
            " " + maxPlaylistDuration.getStandardHours() + " " +
            resourceProvider.getPluralString(
                R.plurals.recall_availability_window_hint_hour,
                (int) maxPlaylistDuration.getStandardHours(),
                new Object[0]
            )
        );
      } else {
        view.setHintText(
            "" + currentDuration.getStandardMinutes() + " " +
            resourceProvider.getPluralString(
                R.plurals.recall_availability_window_hint_minute,
                (int) currentDuration.getStandardMinutes(),
                new Object[0]
            ) + " " +
            resourceProvider.getString(R.string.of) +
            " " + maxPlaylistDuration.getStandardHours() + " " +
            resourceProvider.getPluralString(
                R.plurals.recall_availability_window_hint_hour,
                (int) maxPlaylistDuration.getStandardHours(),
                new Object[0]
            )
        );
      }
      // Progress is in minutes on both sides, so a 4-hour limit sets the max to 240 and 90 used
      // minutes set the progress to 90.
      view.setProgressMax((int) maxPlaylistDuration.getStandardMinutes());
      view.setProgress((int) currentDuration.getStandardMinutes());
      view.setHintVisible(true);
    } else {
      int maxPlaylistSize = sessionInfo.getMaxPlaylistSize();
      // A positive size limit compares the count to it; for example, 3 recordings and a limit of
      // 20 give progress 3 of max 20. Zero or a negative value means no limit.
      if (maxPlaylistSize > 0) {
        view.setHintText(
            "" + recordingCount + " " + resourceProvider.getString(R.string.of) + " " + maxPlaylistSize + " " + resourceProvider.getString(
                R.string.playlist
            )
        );
        view.setProgressMax(maxPlaylistSize);
        view.setProgress(recordingCount);
        view.setHintVisible(true);
      } else {
        // With no limit the text is still set but the hint is hidden, and progress and max are
        // left as they were.
        view.setHintText("" + recordingCount + " / ∞ " + resourceProvider.getString(R.string.playlist));
        view.setHintVisible(false);
      }
    }
  }

  /**
   * Progress values are minutes when a time limit applies and recording counts when a size limit
   * applies.
   */
  public interface PlaylistHintView {
    void setProgress(int progress);

    void setProgressMax(int progress);

    void setHintText(CharSequence hint);

    void setHintVisible(boolean visible);
  }
}
