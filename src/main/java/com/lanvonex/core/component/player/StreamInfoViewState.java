/*
 * Immutable description of the stream info panel: program titles, channel icon, background image
 * with blur and overlay settings, cast device name and channel id. The masked constructor fills
 * trailing values with defaults, while copyDefault and copy derive a new state from an existing
 * one. equals, hashCode and toString cover all nine fields in declaration order, so a new field
 * must be added to each of them and to every constructor and copy method.
 */
package com.lanvonex.core.component.player;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class StreamInfoViewState {
    private final String title;
    private final String subTitle;
    private final Uri iconUrl;
    private final Uri backgroundUrl;
    private final boolean blurBackground;
    /**
     * Both overlay values are plain ints, and 0 is the default used by the masked constructor and
     * by the empty state.
     */
    private final int backgroundOverlayColor;
    private final int backgroundOverlayResourceDrawable;

    public final String getTitle() {
        return this.title;
    }

    public final String getSubTitle() {
        return this.subTitle;
    }

    public final Uri getIconUrl() {
        return this.iconUrl;
    }

    public final Uri getBackgroundUrl() {
        return this.backgroundUrl;
    }

    public final boolean isBlurBackground() {
        return this.blurBackground;
    }

    public final int getBackgroundOverlayColor() {
        return this.backgroundOverlayColor;
    }

    public final int getBackgroundOverlayResourceDrawable() {
        return this.backgroundOverlayResourceDrawable;
    }

    private final CharSequence castDeviceName;
    /**
     * Has no getter, but still takes part in equals, hashCode and toString.
     */
    private final String cid;

    public final CharSequence getCastDeviceName() {
        return this.castDeviceName;
    }

    /**
     * Stores every value as given; nothing here is null-checked, so any reference field may be
     * null.
     */
    public StreamInfoViewState(String title, String subTitle, Uri iconUrl, Uri backgroundUrl, boolean blurBackground, int backgroundOverlayColor, int backgroundOverlayResourceDrawable, CharSequence castDeviceName, String cid) {
        this.title = title;
        this.subTitle = subTitle;
        this.iconUrl = iconUrl;
        this.backgroundUrl = backgroundUrl;
        this.blurBackground = blurBackground;
        this.backgroundOverlayColor = backgroundOverlayColor;
        this.backgroundOverlayResourceDrawable = backgroundOverlayResourceDrawable;
        this.castDeviceName = castDeviceName;
        this.cid = cid;
    }

    // Bits of defaultsMask mark the arguments that fall back to their defaults.
    public StreamInfoViewState(String title, String subTitle, Uri iconUrl, Uri backgroundUrl, boolean blurBackground, int backgroundOverlayColor, int backgroundOverlayResourceDrawable, CharSequence castDeviceName, String cid, int defaultsMask) {
        // Only bits 8 to 256 are read, mapping to backgroundUrl through cid; bits 1, 2 and 4 are
        // ignored, so title, subTitle and iconUrl are always used as given. The defaults are null
        // for references, 0 for both ints and true for blurBackground. For example, mask 504
        // (8+16+32+64+128+256) resets all six.
        this(title, subTitle, iconUrl,
                (defaultsMask & 8) != 0 ? (Uri) null : backgroundUrl,
                (defaultsMask & 16) != 0 ? true : blurBackground,
                (defaultsMask & 32) != 0 ? 0 : backgroundOverlayColor,
                (defaultsMask & 64) != 0 ? 0 : backgroundOverlayResourceDrawable,
                (defaultsMask & 128) != 0 ? (CharSequence) null : castDeviceName,
                (defaultsMask & 256) != 0 ? (String) null : cid);
    }

    /**
     * Each set bit keeps the existing field of state instead of the passed value, using the masked
     * constructor's bits plus 1, 2 and 4 for title, subTitle and iconUrl; mask 510 changes only
     * the title. The trailing Object is not read. state must be non-null, since copy is always
     * called on it.
     */
    public static StreamInfoViewState copyDefault(StreamInfoViewState state, String title, String subTitle, Uri iconUrl, Uri backgroundUrl, boolean blurBackground, int backgroundOverlayColor, int backgroundOverlayResourceDrawable, CharSequence castDeviceName, String cid, int defaultsMask, Object unused) {
        if((defaultsMask & 1) != 0) {
            title = state.title;
        }

        if((defaultsMask & 2) != 0) {
            subTitle = state.subTitle;
        }

        if((defaultsMask & 4) != 0) {
            iconUrl = state.iconUrl;
        }

        if((defaultsMask & 8) != 0) {
            backgroundUrl = state.backgroundUrl;
        }

        if((defaultsMask & 16) != 0) {
            blurBackground = state.blurBackground;
        }

        if((defaultsMask & 32) != 0) {
            backgroundOverlayColor = state.backgroundOverlayColor;
        }

        if((defaultsMask & 64) != 0) {
            backgroundOverlayResourceDrawable = state.backgroundOverlayResourceDrawable;
        }

        if((defaultsMask & 128) != 0) {
            castDeviceName = state.castDeviceName;
        }

        if((defaultsMask & 256) != 0) {
            cid = state.cid;
        }

        return state.copy(title, subTitle, iconUrl, backgroundUrl, blurBackground, backgroundOverlayColor, backgroundOverlayResourceDrawable, castDeviceName, cid);
    }

    /**
     * Returns a new instance with exactly the given values and does not read this object's fields.
     */
    public final StreamInfoViewState copy(String title, String subTitle, Uri iconUrl, Uri backgroundUrl, boolean blurBackground, int backgroundOverlayColor, int backgroundOverlayResourceDrawable, CharSequence castDeviceName, String cid) {
        return new StreamInfoViewState(title, subTitle, iconUrl, backgroundUrl, blurBackground, backgroundOverlayColor, backgroundOverlayResourceDrawable, castDeviceName, cid);
    }

    @Override
    public String toString() {
        return "PlayerControlStreamInfoViewState(title=" + this.title + ", subTitle=" + this.subTitle + ", iconUrl=" + this.iconUrl + ", backgroundUrl=" + this.backgroundUrl + ", blurBackground=" + this.blurBackground + ", backgroundOverlayColor=" + this.backgroundOverlayColor + ", backgroundOverlayResourceDrawable=" + this.backgroundOverlayResourceDrawable + ", castDeviceName=" + this.castDeviceName + ", cid=" + this.cid + ")";
    }

    @Override
    public int hashCode() {
        String text = this.title;
        // A 31-based fold in declaration order; nulls contribute 0, blurBackground 1 or 0, and the
        // two ints their raw values.
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.subTitle;
        int next = (result + (text != null ? text.hashCode() : 0)) * 31;
        Uri uri = this.iconUrl;
        result = (next + (uri != null ? uri.hashCode() : 0)) * 31;
        uri = this.backgroundUrl;
        result = (result + (uri != null ? uri.hashCode() : 0)) * 31;
        result += this.blurBackground ? 1 : 0;
        // Combines three fields in one step: after blurBackground, the running value is multiplied
        // by 31 before each int is added. With everything earlier 0, blurBackground true and both
        // ints 0, this gives ((1*31+0)*31+0)*31 = 29791.
        result = ((result * 31 + this.backgroundOverlayColor) * 31 + this.backgroundOverlayResourceDrawable) * 31;
        CharSequence deviceName = this.castDeviceName;
        next = (result + (deviceName != null ? deviceName.hashCode() : 0)) * 31;
        String cidValue = this.cid;
        // result is reused here for cid's hash, which is added to next without a further
        // multiplication.
        result = 0;
        if(cidValue != null) {
            result = cidValue.hashCode();
        }

        return next + result;
    }

    @Override
    public boolean equals(Object o) {
        // Identity short-circuits to true; otherwise the argument must be a StreamInfoViewState
        // whose nine fields all match.
        if(this != o) {
            if(o instanceof StreamInfoViewState) {
                StreamInfoViewState other = (StreamInfoViewState)o;
                // Intrinsics.areEqual is null-safe. The Uri and CharSequence fields compare
                // through their own equals, so two different CharSequence types holding the same
                // text need not be equal.
                if(Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.subTitle, other.subTitle) && Intrinsics.areEqual(this.iconUrl, other.iconUrl) && Intrinsics.areEqual(this.backgroundUrl, other.backgroundUrl) && this.blurBackground == other.blurBackground && this.backgroundOverlayColor == other.backgroundOverlayColor && this.backgroundOverlayResourceDrawable == other.backgroundOverlayResourceDrawable && Intrinsics.areEqual(this.castDeviceName, other.castDeviceName) && Intrinsics.areEqual(this.cid, other.cid)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
