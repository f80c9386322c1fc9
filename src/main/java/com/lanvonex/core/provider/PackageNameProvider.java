/*
 * Returns the package name of the Context it was constructed with.
 */
package com.lanvonex.core.provider;

import android.content.Context;

public class PackageNameProvider {

    private final Context context;

    PackageNameProvider(Context context) {
        this.context = context;
    }

    public String getPackageName() {
        return context.getPackageName();
    }
}
