package com.lanvonex.core.service.useragent;

import android.os.Build;

import com.google.common.base.CharMatcher;

/**
 * Builds the User-Agent header value from the device agent plus app and device details.
 */
public final class UserAgentBuilder {

  public final String getUserAgent() {
    // The device agent and the app info are joined by a single space.
    return getHttpAgent() + " " + getAppVersionInfo();
  }

  /**
   * Return the http agent of the device.
   */
  private final String getHttpAgent() {
    return System.getProperty("http.agent");
  }

  /**
   * Returns the app version information to be included in the user agent header.
   */
  private final String getAppVersionInfo() {
    String model = (CharMatcher.ascii().matchesAllOf(Build.MODEL)) ? Build.MODEL : "";
    // The format is the fixed app token, then the model, then the SDK level, separated by spaces;
    // the model is empty when the check on it fails.
    return "ExampleTV/2.1921.1-10284" + ' ' + model + ' ' + Build.VERSION.SDK_INT;
  }

}
