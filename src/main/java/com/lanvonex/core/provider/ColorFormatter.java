/*
 * Turns color resource ids into color ints for the held context, and formats ARGB numbers as hex
 * strings through stringProvider.
 */
package com.lanvonex.core.provider;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class ColorFormatter {

    private final Context context;
    private final StringProvider stringProvider;

    public ColorFormatter(final Context context, final StringProvider stringProvider) {
        this.context = context;
        this.stringProvider = stringProvider;
    }

    public int getColor(final int resource) {
        return ContextCompat.getColor(context, resource);
    }

    /**
     * Values up to 0xFFFFFF use a six-digit pattern, so 0xFF8800 becomes #FF8800, and a negative
     * value is masked to its low 24 bits. Values up to 0xFFFFFFFF use eight digits with alpha
     * first. Anything larger falls back to #FFFFFFFF.
     */
    public String toHexColor(final long argb) {
        if (argb <= 0xFFFFFFL) {
            return stringProvider.format("#%06X", argb & 0xFFFFFFL);
        }
        if (argb <= 0xFFFFFFFFL) {
            return stringProvider.format("#%08X", argb & 0xFFFFFFFFL);
        }
        return "#FFFFFFFF";
    }

}
