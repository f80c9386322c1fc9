package com.lanvonex.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public final class ViewUtilsKt {
    /**
     * Retrieve the activity of a view
     */
    public static final Activity getActivity(View receiver) {
        Context context = receiver.getContext();

        // Walks the ContextWrapper chain until an Activity is found; a non-wrapper context ends
        // the walk with an exception.
        do {
            if (!(context instanceof ContextWrapper)) {
                throw new IllegalStateException("View not attached to activity");
            }

            if (context instanceof Activity) {
                return (Activity)context;
            }

            context = ((ContextWrapper)context).getBaseContext();
        } while(true);
    }

    /**
     * Set the visibility of a view to either GONE or VISIBLE
     */
    public static final void setVisible(View receiver, boolean visible) {
        // 0 and 8 are View.VISIBLE and View.GONE.
        receiver.setVisibility(visible ? 0 : 8);
    }
}
