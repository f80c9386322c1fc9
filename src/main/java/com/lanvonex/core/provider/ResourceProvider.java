/*
 * Callers pass resource ids and get text back; for plurals they also pass the quantity and the
 * values to format in.
 */
package com.lanvonex.core.provider;

import android.support.annotation.PluralsRes;
import android.support.annotation.StringRes;

/**
 * Strings from the app's resources; StringProvider supplies them.
 */
public interface ResourceProvider {

    String getString(@StringRes int resourceId);

    String getPluralString(@PluralsRes int resourceId, int quantity, Object... formatArgs);
}
