/*
 * Supplies wall-clock time in epoch milliseconds through an injectable object.
 */
package com.lanvonex.core.provider;

import java.util.Calendar;

public class Clock {

    @Deprecated
    public long currentTimeMillis() {
        return Calendar.getInstance().getTimeInMillis();
    }
}
