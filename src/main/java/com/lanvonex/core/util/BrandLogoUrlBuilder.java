/*
 * Builds the logo image URI from the stored session's image token and the session's image base
 * URL, plus a background color and a size. Five fixed sizes share one aspect ratio and are listed
 * smallest first in ALL_SIZES.
 */
package com.lanvonex.core.util;

import android.net.Uri;

import com.google.common.collect.ImmutableList;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.BrandLogoDimension;
import com.lanvonex.core.model.LogoBackColor;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.provider.NetworkMonitor;

public final class BrandLogoUrlBuilder {
    public static final Companion Companion = new Companion();
    /**
     * Each size is a whole multiple of 140 by 39: 280x78 is 2x, 420x117 is 3x, 560x156 is 4x,
     * 840x234 is 6x and 1120x312 is 8x.
     */
    public static final BrandLogoDimension SIZE_280 = new BrandLogoDimension(280, 78);
    public static final BrandLogoDimension SIZE_420 = new BrandLogoDimension(420, 117);
    public static final BrandLogoDimension SIZE_560 = new BrandLogoDimension(560, 156);
    public static final BrandLogoDimension SIZE_840 = new BrandLogoDimension(840, 234);
    public static final BrandLogoDimension SIZE_1120 = new BrandLogoDimension(1120, 312);
    public static final ImmutableList<BrandLogoDimension> ALL_SIZES = ImmutableList.of(SIZE_280, SIZE_420, SIZE_560, SIZE_840, SIZE_1120);
    private final SessionPrefs sessionPrefs;
    private final NetworkMonitor connectivityProvider;

    public BrandLogoUrlBuilder(SessionPrefs sessionPrefs, NetworkMonitor connectivityProvider) {
        this.sessionPrefs = sessionPrefs;
        this.connectivityProvider = connectivityProvider;
    }

    // Returns null when there is no session or no image token
    public final Uri getLogoUri(LogoBackColor backColor, BrandLogoDimension dimension) {
        SessionInfo info = sessionPrefs.getSessionInfo();
        if (info != null) {
            String imageToken = info.getImageToken();
            if (imageToken != null) {
                // The parts are joined with slashes and ".png" is appended, inserted as given
                // without encoding; base "B", token "T", color "C" and dimension string "D" give
                // "B/T/C/D.png".
                String url = String.format("%s/%s/%s/%s.png", sessionPrefs.getImageBaseUrl(), imageToken, backColor.getColor(), dimension.getDimenString());
                return Uri.parse(url);
            }
        }
        return null;
    }

    /**
     * Has no members and exists only to back the static Companion field.
     */
    public static final class Companion
    {
        private Companion() {
        }
    }
}
