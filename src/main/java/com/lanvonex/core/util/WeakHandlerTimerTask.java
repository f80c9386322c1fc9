package com.lanvonex.core.util;

import com.lanvonex.core.views.BasePlayerView2;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

/**
 * Timer task that holds a weak reference to a {@link BasePlayerView2} and runs the
 * method stopPlayback on its handler.
 */
public class WeakHandlerTimerTask extends TimerTask {

  private final WeakReference<BasePlayerView2>viewRef;

  public WeakHandlerTimerTask(BasePlayerView2 view){
    viewRef=new WeakReference<BasePlayerView2>(view);
  }

  @Override
  public void run() {
    BasePlayerView2 player=viewRef.get();
    // The view may already have been collected; the weak reference keeps the timer from holding it
    // alive.
    if(player==null){  
      return;
    }

    // getHandler() returns null once the view is detached, so fall back to the main looper then.
    Handler handler=player.getHandler();
    if(handler==null){
      handler=new Handler(Looper.getMainLooper());
    }
    handler.post(new Runnable(){

      @Override
      public void run() {
        player.stopPlayback();
      }
    });
  }
}
