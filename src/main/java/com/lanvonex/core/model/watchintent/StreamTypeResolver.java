/*
 * Picks DASH stream types. The local player's type comes from the DRM and secure-surface flags.
 * The cast type comes from the CastWrapper's connection and PlayReady support, and is null when no
 * cast device is connected.
 */
package com.lanvonex.core.model.watchintent;

import com.lanvonex.core.cast.CastWrapper;
import com.lanvonex.core.model.StreamType;

public final class StreamTypeResolver {
   private final CastWrapper castWrapper;
   public final CastWrapper getCastWrapper() {
      return this.castWrapper;
   }

   /**
    * Widevine only when DRM is wanted and the surface is not secure. Every other combination gets
    * plain DASH.
    */
   public final StreamType getStreamType(boolean useDrm, boolean secureSurface) {
      return (useDrm && !secureSurface)?StreamType.DASH_WIDEVINE:StreamType.DASH;
   }

   public final StreamType getCastStreamType() {
      return this.castWrapper.isConnected()?(this.castWrapper.supportsPlayReady()?StreamType.DASH_PLAYREADY:StreamType.DASH_WIDEVINE):null;
   }

   public StreamTypeResolver(CastWrapper castWrapper) {
      this.castWrapper = castWrapper;
   }
}
