/*
 * Installs a long-click handler that shows the given text in a short toast positioned just above
 * the view, or just below it when the view sits too close to the top. Positions come from the
 * view's on-screen location, its visible window frame and the display width.
 */
package com.lanvonex.mobile.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/** Shows a toast as tooltip for a view. */
public class ViewTooltip {
    /* Shows the text as a toast near the view when it is long-clicked; empty text shows nothing. */
    public static void setTooltip(final View view, final CharSequence charSequence) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true marks the long click as consumed; false lets the view fall back
                // to its default long-click handling.
                return showTooltip(v, charSequence);
            }
        });
    }


    private static boolean showTooltip(final View anchorView, CharSequence text) {
        if (TextUtils.isEmpty(text)) {

            // Nothing is shown and the long click stays unconsumed.
            return false;
        }

        int[] location = new int[2];
        Rect targetRect = new Rect();
        anchorView.getLocationOnScreen(location);
        anchorView.getWindowVisibleDisplayFrame(targetRect);

        Context context = anchorView.getContext();
        final int anchorHeight = anchorView.getHeight();
        final int anchorCenterX = location[0] + anchorView.getWidth() / 2;
        final int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Assumed toast height of 60 dp, for example 180 px at density 3.
        final int toastHeightInPx = (int)(60 * context.getResources().getDisplayMetrics().density);
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // location[1] is the view's top edge on screen.
        boolean notEnoughSpaceAbove = location[1] < toastHeightInPx;

        // Without room above the view the toast goes below it
        if (notEnoughSpaceAbove) {
            // Horizontal offset is measured from the screen centre: an anchor centred at 900 px on
            // a 1080 px display gives 360; subtracting targetRect.top converts the screen y to the
            // window's visible frame.
            toast.setGravity(Gravity.TOP | Gravity.CENTER, anchorCenterX - displayWidth / 2, location[1] - targetRect.top + anchorHeight);
        } else {
            // Places the toast's top one assumed toast height above the view's top edge.
            toast.setGravity(Gravity.TOP | Gravity.CENTER, anchorCenterX - displayWidth / 2, location[1] - targetRect.top - toastHeightInPx);
        }

        toast.show();
        return true;
    }
}
