/*
 * Turns raw touch events into swipe results for one callback. A down event records the start
 * point, each move reports its offset from that point as a SwipeMove, and an up event classifies
 * the total offset and clears the start point. Only results that are SwipeDirection instances and
 * not a tap reach the callback.
 */
package com.lanvonex.mobile.views;

import android.view.MotionEvent;
import android.view.View;

import kotlin.Pair;

/**
 * Classifies touch gestures and reports swipes and moves to a callback.
 */
public final class SwipeTouchListener implements View.OnTouchListener {
    private final float tapSlop;
    private final float swipeDistance;
    private final kotlin.jvm.functions.Function1<SwipeDirection, kotlin.Unit> swipeCallback;
    /**
     * Null outside a gesture; move and up events are ignored until a down event sets it.
     */
    private Pair<Float, Float> startPoint;

    public SwipeTouchListener(kotlin.jvm.functions.Function1<? super SwipeDirection, kotlin.Unit> swipeCallback, float density) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(swipeCallback, "swipeCallback");
        // Widening the Function1 parameter type is sound because a callback accepting a supertype
        // of SwipeDirection accepts every SwipeDirection passed to it.
        this.swipeCallback = (kotlin.jvm.functions.Function1<SwipeDirection, kotlin.Unit>) swipeCallback;
        // Thresholds scale with display density; at density 2 a tap must stay within 20 px on both
        // axes and a swipe needs more than 200 px.
        this.tapSlop = 10 * density;
        this.swipeDistance = 100 * density;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(v, "v");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(event, "event");

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startPoint = new Pair<Float, Float>(event.getX(), event.getY());
                break;
            }
            case MotionEvent.ACTION_UP: {
                Pair<Float, Float> start = startPoint;
                if (start != null) {
                    Pair<Float, Float> end = new Pair<>(event.getX(), event.getY());
                    SwipeResult result = classifySwipe(start, end);
                    // SwipeNone is not a SwipeDirection, so the instanceof check drops it.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(result, SwipeTap.INSTANCE) && (result instanceof SwipeDirection)) {
                        swipeCallback.invoke((SwipeDirection) result);
                    }
                    // Clearing after each up event stops later stray moves from being measured
                    // against an old start.
                    startPoint = (Pair) null;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                Pair<Float, Float> start = startPoint;
                if (start != null) {
                    // Offsets are measured from the down point each time, not from the previous
                    // move, so they accumulate across the gesture.
                    swipeCallback.invoke(new SwipeMove(event.getX() - start.getFirst(), event.getY() - start.getSecond()));
                }
                break;
            }
        }


        // Returning false leaves the event to the view's own handling; move and up events reach
        // this listener only if that handling consumes the down event.
        return false;
    }

    /**
     * Checks run in order tap, right, down, left, up; with density 2, an offset of (250, 50) is
     * SwipeRight, (150, 30) is SwipeNone, and (300, 300) is SwipeNone because a strict
     * greater-than test fails on equal axes.
     */
    private SwipeResult classifySwipe(Pair<Float, Float> start, Pair<Float, Float> end) {
        float x = end.getFirst() - start.getFirst();
        float y = end.getSecond() - start.getSecond();
        return
                (Math.abs(x) < tapSlop && Math.abs(y) < tapSlop)
                        ? SwipeTap.INSTANCE :
                        (x > swipeDistance && x > Math.abs(y))
                                ? SwipeRight.INSTANCE :
                                (y > swipeDistance && y > Math.abs(x))
                                        ? SwipeDown.INSTANCE :
                                        (x < -swipeDistance && Math.abs(x) > Math.abs(y))
                                                ? SwipeLeft.INSTANCE :
                                                (y < -swipeDistance && Math.abs(y) > Math.abs(x))
                                                        ? SwipeUp.INSTANCE :
                                                        SwipeNone.INSTANCE;
    }
}
