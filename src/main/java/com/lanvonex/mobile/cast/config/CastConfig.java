/*
 * Holds one drawable resource id for the cast icon. The constructor builds it into a CastIcon
 * inside a Theme, and the result cannot change afterwards. Callers reach it through
 * getTheme().getCastIcon().getDrawableRes().
 */
package com.lanvonex.mobile.cast.config;

/**
 * How casting looks in this app: the theme holds the cast icon that screens show for the cast
 * button.
 */
public class CastConfig {
    private final Theme theme;

    /**
     * The id is stored as given and is never validated.
     */
    public CastConfig(int castIconDrawableRes) {
        this.theme = new Theme(new CastIcon(castIconDrawableRes));
    }

    public Theme getTheme() {
        return theme;
    }

    public static class Theme {
        private final CastIcon castIcon;

        /**
         * Package-private, so code outside this package gets a Theme only through CastConfig.
         */
        Theme(CastIcon castIcon) {
            this.castIcon = castIcon;
        }

        public CastIcon getCastIcon() {
            return castIcon;
        }
    }

    public static class CastIcon {
        private final int drawableRes;

        CastIcon(int drawableRes) {
            this.drawableRes = drawableRes;
        }

        public int getDrawableRes() {
            return drawableRes;
        }
    }
}
