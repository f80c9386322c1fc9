package com.lanvonex.mobile.cast.menu;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

/**
 * Tints a menu item according to a given cast icon style.
 */
public final class MenuItemTinter {

    /**
     * Tints a menu item according to a given cast icon style.
     *
     * @param menuItem item which will be tinted.
     * @param state icon style to apply.
     */
    public static final void tintMenuItem(
            MenuItem menuItem, Resources resources, CastMenuController.CastIconState state) {
        applyIconTint(menuItem, resources, state);
    }

    /**
     * The icon is set first because the tint and alpha act on the drawable the item holds after
     * setIcon; the drawable is read again before the alpha step, and a null icon skips that step.
     */
    private static final void applyIconTint(MenuItem menuItem, Resources resources, CastMenuController.CastIconState state) {
        menuItem.setIcon(state.getIconResId());

        Drawable icon = menuItem.getIcon();
        if (icon != null) {
            // SRC_ATOP keeps the icon's shape and replaces its colour with the style's tint
            // colour.
            icon.setColorFilter(resources.getColor(state.getIconColorResId()), PorterDuff.Mode.SRC_ATOP);
        }
        icon = menuItem.getIcon();
        if (icon != null) {
            // 255 is full opacity.
            icon.setAlpha(255);
        }
    }
}
