/*
 * Copies one remote image into a content URI and runs as a Runnable. run opens the URL's stream,
 * opens an output stream on the target URI through the ContentResolver, and pipes the bytes across
 * until the input ends. An IOException on that path is logged rather than thrown. Both streams are
 * closed in finally whichever step failed, and errors from close are ignored.
 */
package com.lanvonex.core.tif;

import android.content.Context;
import android.net.Uri;

import com.lanvonex.core.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class LogoWriter implements Runnable {
   private static final String TAG;
   private final Context context;
   private final Uri uri;
   private final URL url;

   /**
    * The constructor is package-private, so code outside this package gets these tasks through
    * LogoDownloadTaskFactory.
    */
   LogoWriter(Context context, Uri uri, URL url) {
      this.context = context;
      this.uri = uri;
      this.url = url;
   }

   @Override
   public void run() {
      InputStream inputStream = null;
      OutputStream outputStream = null;

      try {
         inputStream = this.url.openStream();
         outputStream = this.context.getContentResolver().openOutputStream(this.uri);
         this.copyStream(inputStream, outputStream);
      } catch (IOException e) {
         Logger.debug(TAG, "Failed to write " + this.url + "  to " + this.uri + ", cause: " + e);
      } finally {
         if(inputStream != null) {
            try {
               inputStream.close();
            } catch (IOException ignored) {
            }
         }

         if(outputStream != null) {
            try {
               outputStream.close();
            } catch (IOException ignored) {
            }
         }
      }
   }

   private void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
      // Reads up to 1024 bytes at a time and writes only the len bytes actually read. A read
      // returning -1 marks the end of the input.
      byte[] buffer = new byte[1024];

      while(true) {
         int len = inputStream.read(buffer);
         if(len == -1) {
            return;
         }

         outputStream.write(buffer, 0, len);
      }
   }

   static {
      TAG = "d";
   }
}
