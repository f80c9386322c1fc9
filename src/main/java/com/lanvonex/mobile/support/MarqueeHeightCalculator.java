/*
 * Computes a marquee height and turns scroll distances into item steps and a progress value.
 * getMarqueeHeight caches a 16:9 height and recomputes it when the orientation changes. stepCount,
 * alignToItem and relativeDistance measure distances in multiples of that height, and progressFor
 * and targetPosition build on them. alignToItem reads cachedHeight directly, so it relies on
 * stepCount having refreshed the height first.
 */
package com.lanvonex.mobile.support;

import android.content.res.Resources;

import com.bbv.player.R;
import com.lanvonex.core.provider.OrientationProvider;

public class MarqueeHeightCalculator {

    private Resources resources;

    private int cachedHeight;

    private int lastDisplayKey = 0;

    private OrientationProvider displayInfo;

    MarqueeHeightCalculator(Resources resources, OrientationProvider displayInfo) {
        this.resources = resources;
        this.displayInfo = displayInfo;
    }

    public int getMarqueeHeight() {
        int displayKey = displayInfo.getOrientation();
        if (lastDisplayKey != displayKey) {
            lastDisplayKey = displayKey;
            cachedHeight = 0;
        } else if (cachedHeight > 0) {
            return cachedHeight;
        }
        // A 180 px dimension gives 180*16/9 = 320 px, using integer division.
        cachedHeight = (resources.getDimensionPixelSize(R.dimen.mobile_highlights_marquee_height) * 16) / 9;
        return cachedHeight;
    }

    /**
     * With height 320, progress 0.25 and dy 700, the remaining 0.75 is scaled by 60/320 to about
     * 0.14. The result is 0.85 when not animating and 0.39 when animating, after truncation to two
     * decimals.
     */
    public float progressFor(float currentProgress, int scrollDy, boolean playingAnim) {
        float delta = playingAnim
                ? scrollDelta(currentProgress, scrollDy)
                : scaledProgress(currentProgress, scrollDy);
        float target = complement(delta);
        return roundTwoDecimals(target);
    }

    /**
     * With height 320 and v = 5, n = 400 gives 5 + 1 + 1 = 7, n = -100 gives 5 + 0 - 1 = 4, and n
     * = 0 gives 5.
     */
    public int targetPosition(int v, int n) {
        int n2;
        if (n > 0) {
            n2 = stepCount(n) + 1;
        } else {
            n2 = stepCount(n);
            if (n < 0) {
                --n2;
            }
        }
        return v + n2;
    }

    private int alignToItem(int v) {
        int steps = stepCount(v);
        if (steps != 0) {
            return v - (steps * cachedHeight);
        }
        return v;
    }

    private float scrollDelta(float s, int n) {
        float c = complement(s);
        float p = scaledProgress(s, n);
        return Math.abs(c - p);
    }

    private float scaledProgress(float s, int n) {
        float c = complement(s);
        float p = Math.abs(c * relativeDistance(n));
        return p > c ? c : p;
    }

    private float relativeDistance(int n) {
        int h = alignToItem(n);
        return (h == 0) ? 1F : Math.abs(h) / (float) cachedHeight;
    }

    private int stepCount(int v) {
        int n = getMarqueeHeight();
        int a = Math.abs(v);
        if (a == n) {
            return 0;
        }
        // Divides by height + 1, so exactly one height (320) counts as zero steps, 321 as one step
        // and 700 as two. Division truncates toward zero, so -400 gives -1.
        return v / (n + 1);
    }

    private float roundTwoDecimals(float p) {
        return ((int) (p * 100)) / 100F;
    }

    private float complement(float p) {
        return 1F - p;
    }

}
