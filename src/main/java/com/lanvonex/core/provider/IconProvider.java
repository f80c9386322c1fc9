/*
 * Builds an Icon from a resource id and Context via Icon.createWithResource, an API available from
 * Android 6.0.
 */
package com.lanvonex.core.provider;

import android.content.Context;
import android.graphics.drawable.Icon;

public class IconProvider {

    public Icon createIcon(Context context, int resId) {
        return Icon.createWithResource(context, resId);
    }
}
