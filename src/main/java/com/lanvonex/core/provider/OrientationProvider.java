/*
 * Reports the screen orientation by reading the resources' configuration on every call, so the
 * value follows configuration changes.
 */
package com.lanvonex.core.provider;

import android.content.res.Resources;

public class OrientationProvider {

    private Resources resources;

    public OrientationProvider(final Resources resources) {
        this.resources = resources;
    }

    public int getOrientation() {
        return resources.getConfiguration().orientation;
    }

}
