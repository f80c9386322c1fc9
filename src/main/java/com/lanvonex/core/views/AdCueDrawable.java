/*
 * Draws a filled background across its bounds, then a brand-coloured bar for each ad cue at a
 * fraction of the width. setMarkerPositions stores the fractions and triggers a redraw. On each
 * draw, markerStart and markerEnd clamp markers near either edge so they stay inside the bounds.
 * Colours and marker width come from resources only in the Context constructor; the no-arg
 * constructor leaves them at zero.
 */
package com.lanvonex.core.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.bbv.player.R;

import java.util.List;

/**
 * Draws a progress background with ad cue markers at the given relative positions.
 */
public class AdCueDrawable extends Drawable {

    /**
     * Full marker width in pixels; only its integer half is used when drawing.
     */
    private int markerWidth = 0;
    private int brandColor = 0;
    private int backgroundColor = 0;
    /**
     * Null or empty means only the background is drawn.
     */
    private List<Float> markerPositions = null;

    /**
     * One paint is shared by every rectangle; its colour is switched before each group of draws.
     */
    private Paint paint = new Paint();

    public AdCueDrawable() {
    }

    public AdCueDrawable(Context context) {
        markerWidth = context.getResources().getDimensionPixelSize(R.dimen.player_controls_ad_marker_width);
        brandColor = context.getResources().getColor(R.color.brand_primary);
        backgroundColor = context.getResources().getColor(R.color.progress_control_background);
    }

    /**
     * @param markerPositions fractions of the drawable's width at which ad markers are drawn
     */
    public void setMarkerPositions(List<Float> markerPositions) {
        this.markerPositions = markerPositions;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect clipBounds = getBounds();
        float width = clipBounds.width();

        paint.setColor(backgroundColor);
        canvas.drawRect(clipBounds.left, clipBounds.top, clipBounds.right, clipBounds.bottom, paint);

        // With zero width every offset would be zero, so markers are skipped.
        if (markerPositions == null || markerPositions.isEmpty() || width <= 0) {
            return;
        }

        paint.setColor(brandColor);
        for (float position : markerPositions) {
            // Example: markerWidth 10, width 200, position 0.5 gives offset 100, start and end
            // both left+100, and a bar from left+95 to left+105.
            float offset = position * width;
            float start = markerStart(offset, clipBounds);
            float end = markerEnd(offset, clipBounds);
            canvas.drawRect(start - markerWidth / 2, clipBounds.top,
                    end + markerWidth / 2, clipBounds.bottom, paint);
        }
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Level changes only trigger a redraw; draw does not read the level.
        invalidateSelf();
        return true;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        // Drawables made from this state use the no-arg constructor, so they have zero colours,
        // zero width and no positions.
        return new Drawable.ConstantState() {
            @Override
            public Drawable newDrawable() {
                return new AdCueDrawable();
            }

            @Override
            public int getChangingConfigurations() {
                return 0;
            }
        };
    }

    private float markerStart(float offset, Rect clipBounds) {
        // With markerWidth 10 and offset 3, the start is moved to left+5, so the bar begins
        // exactly at the left bound.
        if (offset < markerWidth / 2) {
            return clipBounds.left + markerWidth / 2;
        }

        return clipBounds.left + offset;
    }

    private float markerEnd(float offset, Rect clipBounds) {
        // With width 200, markerWidth 10 and offset 198, the end becomes right-5, so the bar ends
        // exactly at the right bound.
        if (offset > clipBounds.width() - markerWidth / 2) {
            return clipBounds.right - markerWidth / 2;
        }

        return clipBounds.left + offset;
    }
}
