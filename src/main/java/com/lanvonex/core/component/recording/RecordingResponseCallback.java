/*
 * Shows a toast for the result of a playlist add request: a short success message, a long "too
 * large" message for error code 428, and a short generic error for anything else.
 */
package com.lanvonex.core.component.recording;

import android.app.Activity;
import android.widget.Toast;

import com.bbv.player.R;
import com.lanvonex.core.service.response.RecordingResponse;
import com.lanvonex.core.service.retrofit.ResponseCallback;
import com.lanvonex.core.service.retrofit.ZapiException;

public class RecordingResponseCallback implements ResponseCallback<RecordingResponse> {

  private Activity activity;

  public RecordingResponseCallback(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(RecordingResponse response) {
    Toast.makeText(activity, activity.getString(R.string.added_to_playlist), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onError(ZapiException exception) {
    // Only code 428 gets the specific message and the longer duration; every other code falls
    // through to the generic error.
    if (exception.getErrorCode() == 428) {
      Toast.makeText(activity, activity.getString(R.string.playlist_too_large), Toast.LENGTH_LONG).show();
    } else {
      Toast.makeText(activity, activity.getString(R.string.playlist_error), Toast.LENGTH_SHORT).show();
    }
  }
}
