package com.lanvonex.core;

import android.view.ViewConfiguration;

public class LongPressTiming {
    // system long-press timeout plus 150 ms
    public final static long longPressTimeout = ViewConfiguration.getLongPressTimeout() + 150;
}
