/*
 * Wraps a single Android CountDownTimer so a caller can restart or stop a countdown and receive
 * its tick and finish callbacks through a small listener interface.
 */
package com.lanvonex.core.util;

import android.os.CountDownTimer;

public class CountdownHelper {

  public interface CountdownListener {
    void onTick(long millisUntilFinished);
    void onFinish();
  }

  private CountDownTimer timer;

  public void start(long millisInFuture, long countDownInterval, final CountdownListener listener) {
    // Cancels any running timer first, so at most one countdown feeds listeners at a time.
    cancel();
    timer = new CountDownTimer(millisInFuture, countDownInterval) {
      @Override
      public void onTick(long millisUntilFinished) {
        listener.onTick(millisUntilFinished);
      }

      @Override
      public void onFinish() {
        listener.onFinish();
      }
    };
    timer.start();
  }

  public void cancel() {
    // The null check makes repeated cancel calls harmless.
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }

}
