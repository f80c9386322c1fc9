package com.lanvonex.mobile.views;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.widget.AdapterView;

/**
 * Spinner that also notifies its OnItemSelectedListener when the already selected item
 * is selected again.
 */

public class GenderSpinner extends AppCompatSpinner {
    public GenderSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // The check must run before super.setSelection, because afterwards the position always
        // equals the selected one.
        boolean sameSelected = (position == getSelectedItemPosition());
        super.setSelection(position, animate);
        if (sameSelected) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do
            // it manually now
            notifyItemSelected(position);
        }
    }

    @Override
    public void setSelection(int position) {
        boolean sameSelected = (position == getSelectedItemPosition());
        super.setSelection(position);
        if (sameSelected) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do
            // it manually now
            notifyItemSelected(position);
        }
    }

    /**
     * Passes the current selected view and id, so call this only after super.setSelection has
     * updated them; a null listener is skipped.
     */
    private void notifyItemSelected(int position) {
        AdapterView.OnItemSelectedListener listener = getOnItemSelectedListener();
        if (listener != null) {
            listener.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
