/*
 * Hands out the Cast framework's session manager when casting is enabled in the app configuration.
 * Each getCastContext call fetches the shared CastContext again. It yields null when casting is
 * off or that lookup throws, so callers must check the result for null.
 */
package com.lanvonex.mobile.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.util.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class CastContextHolder {

  private static final String TAG = CastContextHolder.class.getSimpleName();

  public static final Companion Companion = new Companion();

  private final Context context;
  private final AppConfig appConfig;

  public CastContextHolder(Context context, AppConfig variant) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(variant, "variant");
    this.context = context;
    this.appConfig = variant;
  }

  /**
   * Returns null without touching the Cast framework when the config disables casting. Any
   * exception from getSharedInstance is logged under TAG and turned into null.
   */
  private final CastContext createCastContext() {
    if (!this.appConfig.isCastEnabled()) {
      return null;
    }
    try {
      return CastContext.getSharedInstance(this.context);
    }
    catch (Exception e) {
      Logger.error(TAG, "Error creating CastContext", e);
      return null;
    }
  }

  public final SessionManager getCastContext() {
    CastContext createCastContext = createCastContext();
    if (createCastContext != null) {
      return createCastContext.getSessionManager();
    }
    return null;
  }

  public static final class Companion {
    private Companion() {
    }
  }
}
