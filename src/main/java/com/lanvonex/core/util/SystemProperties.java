/*
 * Exposes device system properties two ways: a logging flag read once at class initialization by
 * running the getprop binary, and an on-demand reflective lookup through
 * android.os.SystemProperties that falls back to a caller default.
 */
package com.lanvonex.core.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

/**
 * Reads system properties, either through the getprop command (see {@link #getLoggingEnabled()}) or reflectively
 * through android.os.SystemProperties.
 */
public final class SystemProperties {

    /**
     * Static initializers run in textual order, so this instance exists before the static block
     * below uses it to call readGetProp.
     */
    public static final SystemProperties INSTANCE = new SystemProperties();

    private static final boolean loggingEnabled;
    private static final boolean suitestEnabled;

    static {
        // Boolean.parseBoolean is true only for a case-insensitive "true", so an empty result from
        // a failed read yields false.
        loggingEnabled = Boolean.parseBoolean(INSTANCE.readGetProp("com.bbv.player.LOGGING_ENABLED"));
        suitestEnabled = Boolean.parseBoolean(INSTANCE.readGetProp("com.bbv.player.SUITEST_ENABLED"));
    }

    private SystemProperties() {
    }

    public boolean getLoggingEnabled() {
        return loggingEnabled;
    }

    private String readGetProp(String property) {
        Process getProp = null;
        BufferedReader buffer = null;
        try {
            getProp = new ProcessBuilder().command("/system/bin/getprop", property).redirectErrorStream(true).start();
            buffer = new BufferedReader(new InputStreamReader(getProp.getInputStream()));
            // Only the first output line is used, and an immediate end of stream becomes an empty
            // string.
            String line = buffer.readLine();
            return line != null ? line : "";
        } catch (final Exception e) {
            Logger.error("SystemProperties", "Failed to read System Property " + property, e);
        } finally {
            if (buffer != null) {
                try {
                    buffer.close();
                } catch (IOException e) {
                    // ignore exception on close
                }
            }
            if (getProp != null) {
                getProp.destroy();
            }
        }
        return "";
    }


    public String getSystemProperty(String property, String defaultValue) {
        try {
            Class systemProperties = this.getClass().getClassLoader().loadClass("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);

            // The receiver argument is ignored when invoking a static method, so passing the Class
            // object works.
            final Object value = get.invoke(systemProperties, property);

            // A non-String or empty result counts as unset and returns defaultValue, as does any
            // exception below.
            return value instanceof String && !((String) value).isEmpty() ? (String) value : defaultValue;
        } catch (final Throwable e) {
            Logger.error("SystemProperties", "Error retrieving property", e);
        }
        return defaultValue;
    }


}
