package com.lanvonex.mobile.views;

import android.view.MotionEvent;
import android.view.View;

import kotlin.f_2;

/**
 * Classifies touch gestures and reports swipes and moves to a callback.
 */
public final class SwipeTouchListener implements View.OnTouchListener {
    /**
     * Thresholds in pixels, scaled from density-independent units in the constructor.
     */
    private final float tapSlop;
    private final float swipeDistance;
    private final kotlin.c.a.b_2<SwipeDirection, kotlin.j> swipeCallback;
    private f_2<Float, Float> startPoint;

    public SwipeTouchListener(kotlin.c.a.b_2<? super SwipeDirection, kotlin.j> swipeCallback, float density) {
        kotlin.c.b.i.b(swipeCallback, "swipeCallback");
        this.swipeCallback = (kotlin.c.a.b_2<SwipeDirection, kotlin.j>) swipeCallback;
        // At density 2.0 a tap stays within 20px and a swipe needs more than 200px.
        this.tapSlop = 10 * density;
        this.swipeDistance = 100 * density;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        kotlin.c.b.i.b(v, "v");
        kotlin.c.b.i.b(event, "event");

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startPoint = new f_2<Float, Float>(event.getX(), event.getY());
                break;
            }
            case MotionEvent.ACTION_UP: {
                f_2<Float, Float> start = startPoint;
                if (start != null) {
                    f_2<Float, Float> end = new f_2<>(event.getX(), event.getY());
                    SwipeResult result = classifySwipe(start, end);
                    // Taps and SwipeNone are not passed on; only direction results reach the
                    // callback.
                    if (!kotlin.c.b.i.a(result, SwipeTap.INSTANCE) && (result instanceof SwipeDirection)) {
                        swipeCallback.invoke((SwipeDirection) result);
                    }
                    // Resetting the start means later moves without a new touch-down are ignored.
                    startPoint = (f_2) null;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                f_2<Float, Float> start = startPoint;
                if (start != null) {
                    // Sends the running offset on every move event, before the gesture is
                    // classified.
                    swipeCallback.invoke(new SwipeMove(event.getX() - start.a(), event.getY() - start.b()));
                }
                break;
            }
        }


        // Always returns false, so the view still handles the touch itself, such as clicks and
        // scrolling.
        return false;
    }

    /**
     * Checks in order tap, right, down, left, up. Each swipe needs the threshold and a dominant
     * axis, e.g. dx 250, dy 240 with threshold 200 is right. Anything else is SwipeNone.
     */
    private SwipeResult classifySwipe(f_2<Float, Float> start, f_2<Float, Float> end) {
        float x = end.a() - start.a();
        float y = end.b() - start.b();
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
