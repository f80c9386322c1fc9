/*
 * Maps each `StreamMode` ordinal to a case number from 1 to 6, filled once in the static
 * initializer, so that a switch can branch on plain ints. Any constant not listed keeps the array
 * default of 0.
 */
package com.lanvonex.mobile.factory;

import com.lanvonex.mobile.models.settopbox.StreamMode;

public final class StreamModeSwitchMap {
    public static final int[] $SwitchMap$com$lanvonex$mobile$models$settopbox$StreamMode;

    static {
        int[] iArr = new int[StreamMode.values().length];
        $SwitchMap$com$lanvonex$mobile$models$settopbox$StreamMode = iArr;
        iArr[StreamMode.LIVE.ordinal()] = 1;
        iArr[StreamMode.RECORDING.ordinal()] = 2;
        iArr[StreamMode.RECALL.ordinal()] = 3;
        iArr[StreamMode.TIMESHIFT.ordinal()] = 4;
        iArr[StreamMode.AVOD.ordinal()] = 5;
        iArr[StreamMode.UNKNOWN.ordinal()] = 6;
    }
}
