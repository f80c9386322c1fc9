package com.lanvonex.core.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

// Measures its height from the current view if one is set, otherwise from the tallest child.
public class CustomViewPager extends ViewPager {

    private static final String TAG = "CustomViewPager";
    private View currentView = null;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stays 0 when there is no current view and no children, so the pager collapses to zero
        // height.
        int height = 0;
        if (currentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // UNSPECIFIED lets each child report its natural height instead of being limited
                // by the incoming spec.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();
                if (h > height) height = h;
            }
            // EXACTLY makes the pager use this height whatever height the parent offered.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            currentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int childHeight = currentView.getMeasuredHeight();
            // Negative measured heights are clamped to zero.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((childHeight > 0 ? childHeight : 0), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Sets the currently visible view and re-measures the viewpager.
     * @param view in the viewpager that will be visible
     */
    public void setCurrentView(View view) {
        currentView = view;
        // requestLayout runs onMeasure again, so the height follows the newly set view.
        requestLayout();
    }
}
