/*
 * Turns a java.util.Timer tick into a listener call on a Handler's thread. Each run() posts a
 * Runnable that calls onTick only when the listener is still reachable, not finished and ready.
 * The listener is held weakly, so a scheduled task does not keep it alive. Once it is collected,
 * ticks do nothing while the task stays scheduled until cancelled.
 */
package com.lanvonex.core.util;

import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

public final class TickTimerTask
  extends TimerTask
{
  private final Handler handler;
  private final WeakReference listenerRef;
  
  public TickTimerTask(TickListener listener, Handler handler)
  {
    this.handler = handler;
    this.listenerRef = new WeakReference(listener);
  }
  
  /**
   * Lets the posted Runnable read the weak reference; get() on it returns null once the listener
   * is collected.
   */
  public static final WeakReference getListenerRef(TickTimerTask task)
  {
    return task.listenerRef;
  }
  
  @Override
  public void run()
  {
    // the listener is only notified on the handler's thread
    this.handler.post((Runnable)new Runnable()
    {
      @Override
      public final void run()
      {
        TickTimerTask.TickListener listener = (TickTimerTask.TickListener)TickTimerTask.getListenerRef(TickTimerTask.this).get();
        if ((listener != null) && (!listener.isFinished()) && (listener.isReady())) {
          listener.onTick();
        }
      }
    });
  }
  
  public static abstract interface TickListener
  {
    public abstract void onTick();
    
    public abstract boolean isFinished();
    
    public abstract boolean isReady();
  }
}
