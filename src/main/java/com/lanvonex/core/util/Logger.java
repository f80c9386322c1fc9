/*
 * Static logging front end. Debug, error and warning output reaches the Android log only while the
 * system logging flag is on, but e and w always forward to CrashReporter whatever the flag says.
 * The long-named methods delegate to the short ones.
 */
package com.lanvonex.core.util;

import android.util.Log;

import com.lanvonex.core.service.retrofit.ZapiException;

public class Logger
{
  private static boolean isLoggingEnabled()
  {
    return SystemProperties.INSTANCE.getLoggingEnabled();
  }

  public static void d(String tag, String message)
  {
    if (isLoggingEnabled()) {
      Log.d(tag, message);
    }
  }
  
  public static void d(String tag, String message, Throwable throwable)
  {
    if (isLoggingEnabled()) {
      Log.d(tag, message, throwable);
    }
  }

  /**
   * A null exception logs nothing; otherwise the text comes from the exception's toString.
   */
  public static void d(String tag, ZapiException exception)
  {
    if (isLoggingEnabled())
    {
      if (exception != null)
        Log.d(tag, "ZapiError: " + exception.toString());
    }
  }
  
  public static void e(String tag, String message)
  {
    if (isLoggingEnabled()) {
      Log.e(tag, message);
    }
    // A new exception is built from the message so the crash logger receives a trace that points
    // at the caller.
    CrashReporter.INSTANCE.logThrowable(createStackTraceFreeException(message));
  }
  
  public static void e(String tag, String message, Throwable throwable)
  {
    if (isLoggingEnabled()) {
      Log.e(tag, message, throwable);
    }
    // Forwards the caller's own throwable with the message, with its trace left as is.
    CrashReporter.INSTANCE.logMessage(message, throwable);
  }
  
  // Drops the two topmost frames so the trace starts at the caller of the logger
  private static Exception createStackTraceFreeException(String message)
  {
    Exception exception = new Exception(message);
    StackTraceElement[] stackTrace = exception.getStackTrace();
    // A trace of 5 frames becomes 3, copied from index 2 onward.
    StackTraceElement[] trimmedStackTrace = new StackTraceElement[-2 + stackTrace.length];
    System.arraycopy(stackTrace, 2, trimmedStackTrace, 0, -2 + stackTrace.length);
    exception.setStackTrace(trimmedStackTrace);
    return exception;
  }
  
  public static void i(String tag, String message)
  {
    // Unlike the other methods, this ignores the logging flag and sends nothing to the crash
    // reporter.
    Log.i(tag, message);
  }
  
  public static void w(String tag, String message)
  {
    if (isLoggingEnabled()) {
      Log.w(tag, message);
    }
    CrashReporter.INSTANCE.logThrowable(createStackTraceFreeException(message));
  }

  public static void debug(String tag, String message) { d(tag, message); }

  public static void error(String tag, String message) { e(tag, message); }

  public static void error(String tag, String message, Throwable throwable) { e(tag, message, throwable); }

  /**
   * Routes to the debug overload, so the exception appears at debug level only while logging is
   * enabled and never reaches CrashReporter.
   */
  public static void error(String tag, ZapiException exception) { d(tag, exception); }

  public static void warn(String tag, String message) { w(tag, message); }
}
