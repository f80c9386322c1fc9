/*
 * Builds LogoWriter tasks bound to the stored Context, so callers supply only the target content
 * URI and the source URL. Both must be non-null.
 */
package com.lanvonex.core.tif;

import android.content.Context;
import android.net.Uri;

import java.net.URL;

import kotlin.jvm.internal.Intrinsics;

public final class LogoDownloadTaskFactory {
   private final Context context;

   public LogoDownloadTaskFactory(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.context = context;
   }

   public final LogoWriter createDownloadTask(Uri uri, URL url) {
      Intrinsics.checkParameterIsNotNull(uri, "uri");
      Intrinsics.checkParameterIsNotNull(url, "url");
      return new LogoWriter(this.context, uri, url);
   }
}
