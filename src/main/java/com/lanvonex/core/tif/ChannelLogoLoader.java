/*
 * Downloads channel logos into the TV guide. It asks a TifChannelManager for a map from each
 * channel's logo URI to a remote image URL, turns every pair into a LogoWriter through the
 * factory, and queues it on its own single-thread executor. The executor has one thread and every
 * task has zero delay, so logos are written one after another in submission order, away from the
 * caller's thread.
 */
package com.lanvonex.core.tif;

import android.net.Uri;

import com.lanvonex.core.util.Logger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelLogoLoader {

   public static final Companion Companion = new Companion();
   private static final String TAG;
   private final LogoDownloadTaskFactory insertUrlFactory;
   private final TifChannelManager tifHelper;
   private final ScheduledExecutorService executor;

   public static final class Companion {
      private Companion() {
      }

   }

   public ChannelLogoLoader(LogoDownloadTaskFactory insertUrlFactory, TifChannelManager tifHelper) {
      Intrinsics.checkParameterIsNotNull(insertUrlFactory, "insertUrlFactory");
      Intrinsics.checkParameterIsNotNull(tifHelper, "tifHelper");
      this.insertUrlFactory = insertUrlFactory;
      this.tifHelper = tifHelper;
      // Each ChannelLogoLoader instance creates its own executor, so each loader's downloads run
      // on a separate thread.
      this.executor = Executors.newSingleThreadScheduledExecutor();
   }

   public final void loadChannelLogos() {
      Map channelLogos = this.tifHelper.loadTifUriChannels();
      Intrinsics.checkExpressionValueIsNotNull(channelLogos, "tifHelper.loadTifUriChannels()");
      Logger.debug(TAG, "Loading " + channelLogos.size() + " channel logos");

      for (Map.Entry entry : (Set<Map.Entry>) channelLogos.entrySet()) {
         Uri key = (Uri) entry.getKey();
         String logoUrl = (String) entry.getValue();
         try {
            ScheduledExecutorService executor = this.executor;
            LogoDownloadTaskFactory insertUrlFactory = this.insertUrlFactory;
            Intrinsics.checkExpressionValueIsNotNull(key, "key");
            // new URL throws before anything is scheduled, so a malformed URL skips only that
            // channel and the loop goes on.
            executor.schedule((Runnable) insertUrlFactory.createDownloadTask(key, new URL(logoUrl)), 0L, TimeUnit.SECONDS);
         } catch (MalformedURLException e) {
            Logger.debug(TAG, "Can't load " + logoUrl + ", cause: " + e);
         }
      }
   }

   static {
      TAG = ChannelLogoLoader.class.getSimpleName();
   }
}
