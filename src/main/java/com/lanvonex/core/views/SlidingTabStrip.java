package com.lanvonex.core.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tab views inside SlidingTabLayout. It draws the selected tab's indicator, moving it
 * between two tabs while the pager is dragged, and an optional underline along the bottom.
 */
class SlidingTabStrip extends LinearLayout {

    private static final int SELECTED_INDICATOR_THICKNESS_DIPS = 3;
    private static final int UNDERLINE_THICKNESS_DIPS = 1;
    private static final int DEFAULT_INDICATOR_COLOR = 0xFF33B5E5;
    private static final int UNDERLINE_COLOR = 0x26000000;

    private final int selectedIndicatorThickness;
    private final int underlineThickness;
    private final Paint selectedIndicatorPaint = new Paint();
    private final Paint underlinePaint = new Paint();
    private final SimpleTabColorizer defaultTabColorizer = new SimpleTabColorizer();

    private SlidingTabLayout.TabColorizer customTabColorizer;
    private int selectedPosition;
    private float selectionOffset;
    private boolean withUnderline;
    private boolean highlighted;

    SlidingTabStrip(Context context) {
        super(context);
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;
        selectedIndicatorThickness = (int) (SELECTED_INDICATOR_THICKNESS_DIPS * density);
        underlineThickness = (int) (UNDERLINE_THICKNESS_DIPS * density);
        underlinePaint.setColor(UNDERLINE_COLOR);
        defaultTabColorizer.setIndicatorColors(DEFAULT_INDICATOR_COLOR);
    }

    void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    void setSelectedIndicatorColors(int... colors) {
        // A custom colorizer set earlier is dropped so that these colors are used.
        customTabColorizer = null;
        defaultTabColorizer.setIndicatorColors(colors);
        invalidate();
    }

    void setWithUnderline(boolean withUnderline) {
        this.withUnderline = withUnderline;
        invalidate();
    }

    void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        invalidate();
    }

    int getSelectedPosition() {
        return selectedPosition;
    }

    void onViewPagerPageChanged(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        final SlidingTabLayout.TabColorizer tabColorizer = customTabColorizer != null
                ? customTabColorizer
                : defaultTabColorizer;

        if (withUnderline) {
            canvas.drawRect(0, height - underlineThickness, getWidth(), height, underlinePaint);
        }

        // The indicator is drawn only while the layout is highlighted.
        if (highlighted && childCount > 0 && selectedPosition < childCount) {
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            if (selectionOffset > 0f && selectedPosition < (childCount - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    color = blendColors(nextColor, color, selectionOffset);
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                left = (int) (selectionOffset * nextTitle.getLeft() + (1.0f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight() + (1.0f - selectionOffset) * right);
            }

            selectedIndicatorPaint.setColor(color);
            canvas.drawRect(left, height - selectedIndicatorThickness, right, height, selectedIndicatorPaint);
        }
    }

    /**
     * Blends color1 and color2 by ratio: 1.0 gives color1, 0.0 gives color2.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRation = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRation);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRation);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRation);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    private static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
        private int[] indicatorColors;

        @Override
        public final int getIndicatorColor(int position) {
            return indicatorColors[position % indicatorColors.length];
        }

        void setIndicatorColors(int... colors) {
            indicatorColors = colors;
        }
    }
}
