package com.lanvonex.mobile.components.channel.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.bbv.player.R;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.util.Logger;
import com.lanvonex.mobile.views.CustomSwipeRefreshLayout;

public class ChannelListView extends ExpandableListView implements ChannelListAdapter.ChannelClickListener, ChannelListAdapter.ModeListener {
    private static final String TAG = "ChannelListView";

    /**
     * The base distance used to compute each auto scroll step.
     */
    private final int scrollThresholdDp = 50;

    /**
     * The duration in ms for animations.
     */
    private final int animationDuration = 150;

    /**
     * The adapter managing the channel list.
     */
    private ChannelListAdapter adapter;

    /**
     * The current Y position of the active pointer.
     */
    private int currentY = -1;

    /**
     * The Y position from where the drag operation started.
     */
    private int startY = -1;

    /**
     * The offset of the drag shadow accumulated by swaps.
     */
    private int dragOffset = 0;

    /**
     * True if the user is dragging an item around.
     */
    private boolean dragging = false;

    /**
     * True if auto scrolling is taking place
     */
    private boolean autoScrolling = false;

    /**
     * The bitmap of the drag shadow.
     */
    private BitmapDrawable dragDrawable;

    /**
     * The bounds of the dragged item.
     */
    private Rect dragBounds;

    /**
     * The original bounds of the dragged item.
     */
    private Rect originalBounds;

    /**
     * The current vertical step for auto scrolling.
     */
    private int scrollStep = 0;

    /**
     * The height of the drag shadow in px.
     */
    private int dragShadowHeight;

    /**
     * Because there is no id for nothing when you retrieve the dragged, id
     * above or id below.
     */
    private final int noId = -1;

    /**
     * The Id of the id above the dragged.
     */
    private long idAbove = noId;

    /**
     * The Id of the dragged item.
     */
    private long draggedId = noId;

    /**
     * The Id of the id below the dragged.
     */
    private long idBelow = noId;

    /**
     * Because there is no position for nothing when you retrieve the dragged,
     * position above or position below.
     */
    private final int noPosition = -1;

    /**
     * The id of the pointer (finger) that is currently touching the view.
     */
    private int activePointerId = noPosition;

    /**
     * True while the list is waiting to be scrolled and released after a drag.
     */
    private boolean dropPending = false;

    /**
     * The current scroll state of the view.
     */
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;

    /**
     * A {@link TypeEvaluator} for animating {@link Rect} objects.
     */
    private static final TypeEvaluator<Rect> RECT_EVALUATOR = new TypeEvaluator<Rect>() {

        @Override public Rect evaluate(float fraction, Rect startValue, Rect endValue) {
            return interpolateRect(fraction, startValue, endValue);
        }

        // Only the parameter names are swapped here: evaluate passes the start Rect first, so
        // fraction 0 gives startValue and 1 gives endValue. A new Rect is returned each frame, so
        // the animated bounds never alias the end value.
        public Rect interpolateRect(float fraction, Rect to, Rect from) {
            return new Rect(interpolateValue(to.left, from.left, fraction),
                    interpolateValue(to.top, from.top, fraction),
                    interpolateValue(to.right, from.right, fraction),
                    interpolateValue(to.bottom, from.bottom, fraction));
        }

        public int interpolateValue(int from, int to, float fraction) {
            // Rounds toward zero by the int cast, e.g. from 0, to 10, fraction 0.55 gives 5.
            return (int) (from + (to - from) * fraction);
        }
    };

    /**
     * True if the adapter reported mode 3, in which the swipe refresh state
     * is left unchanged while scrolling.
     */
    private boolean swipeRefreshing = false;

    private CustomSwipeRefreshLayout swipeRefreshView;


    private void init(Context context) {
        setOnScrollListener(scrollListener);

        // Divides rather than multiplies by density, so the step shrinks on denser screens: 50 at
        // density 2.0 gives 25 px, at 3.0 gives 16 px.
        scrollStep = (int) (scrollThresholdDp / context.getResources().getDisplayMetrics().density);

        dragShadowHeight = (int) getResources().getDimension(R.dimen.mobile_channel_list_drag_shadow);
    }

    public void setSwipeRefreshView(CustomSwipeRefreshLayout swipeRefreshView) {
        this.swipeRefreshView = swipeRefreshView;
    }

    public ChannelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public void onModeChanged(int newMode) {
        swipeRefreshing = newMode == 3;
    }

    /**
     * This is a helper method to create the one dragged item we'll want to
     * draw in the listview. We do that by creating a copy of the view we are
     * clicking on to a bitmap and return that bitmap to be added to a drawable
     * animation.
     *
     * @param v the view we want to capture
     * @return the drawable holding the captured bitmap of the dragged view
     */
    private BitmapDrawable createDragDrawable(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        int top = v.getTop();
        int left = v.getLeft();

        Bitmap source = createShadowBitmap(v);

        BitmapDrawable drawable = new BitmapDrawable(getResources(), source);

        originalBounds = new Rect(left, top, left + w, top + h);
        // Only dragBounds includes the shadow strip; originalBounds keeps the row's own height and
        // serves as the fixed anchor for all later drag offsets.
        dragBounds = new Rect(left, top, left + w, top + h + dragShadowHeight);

        drawable.setBounds(dragBounds);

        return drawable;
    }

    private Bitmap createShadowBitmap(View v) {
        Bitmap source = captureViewBitmap(v);
        Canvas canvas = new Canvas(source);

        Rect shadowBounds = new Rect(0, source.getHeight() - dragShadowHeight, source.getWidth(), source.getHeight());

        Paint shadow = new Paint();
        shadow.setAntiAlias(true);
        shadow.setStyle(Paint.Style.FILL);

        shadow.setShader(new LinearGradient(0, source.getHeight() - dragShadowHeight, 0, source.getHeight(), getResources().getColor(R.color.nuance20),
                Color.TRANSPARENT, Shader.TileMode.CLAMP));

        // Draws the bitmap onto a canvas backed by itself; the pixels come from captureViewBitmap,
        // and this call is what the gradient is layered over.
        canvas.drawBitmap(source, 0, 0, null);
        canvas.drawRect(shadowBounds, shadow);

        return source;
    }

    private Bitmap captureViewBitmap(View v) {
        // The bitmap is taller than the view by dragShadowHeight so the gradient strip can be
        // painted below the captured row without covering it.
        Bitmap source = Bitmap.createBitmap(v.getWidth(), v.getHeight() + dragShadowHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(source);
        v.draw(canvas);
        return source;
    }

    private void updateNeighborIds(long id) {
        int position = getPositionForItemId(id);
        // Positions one past either end, or -1 when the dragged id is not visible, are handed to
        // flatChildId as they are; the neighbor ids then depend on what it returns for such
        // positions.
        idAbove = adapter.flatChildId(position - 1);
        idBelow = adapter.flatChildId(position + 1);
    }

    /**
     * Searches the currently visible item views returns the view that matches
     * the given item id. Returns null if the id cannot be found.
     *
     * @param itemId the id to find the view
     * @return the view matching the item id
     */
    public View findViewForItemId(long itemId) {
        if (itemId == noId) {
            return null;
        }
        // Only attached children are searched, so an item scrolled off screen is reported as not
        // found even if it is still in the adapter.
        int firstVisiblePosition = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            View visibleView = getChildAt(i);
            long flatChildId = adapter.flatChildId(firstVisiblePosition + i);
            if (flatChildId == itemId) {
                return visibleView;
            }
        }
        return null;
    }

    /**
     * Searches the currently visible item views and returns the position of
     * the given item id. Returns -1 if the id cannot be found.
     *
     * @param itemId the id to find the position.
     * @return the position of the item.
     */
    public int getPositionForItemId(long itemId) {
        View view = findViewForItemId(itemId);
        return view == null ? -1 : getPositionForView(view);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragDrawable != null) {
            // Drawn after the children so the drag shadow always sits above the list rows.
            dragDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startY = (int) event.getY();
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                if (activePointerId == noPosition) {
                    break;
                }
                int pointerIndex = event.findPointerIndex(activePointerId);
                currentY = (int) event.getY(pointerIndex);

                int totalDeltaY = currentY - startY;

                if (dragging) {
                    // While dragging, the event is consumed here and never reaches the list's own
                    // scrolling.
                    return handleDragMove(totalDeltaY);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Extracts the index of the lifted pointer from the action bits; only lifting the
                // pointer that started the gesture ends the drag.
                int pointerId = event.getPointerId((event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                if (pointerId == activePointerId) {
                    finishDrag();
                }
                break;
            case MotionEvent.ACTION_UP:
                finishDrag();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * @param totalDeltaY How much has the drag shadow moved
     */
    private boolean handleDragMove(int totalDeltaY) {
        // The shadow's top is original top plus finger travel since the last swap plus the offset
        // gathered by earlier swaps, e.g. 300 + 20 + 80 = 400.
        dragBounds.offsetTo(originalBounds.left, originalBounds.top + totalDeltaY + dragOffset);

        if (dragDrawable != null) {
            dragDrawable.setBounds(dragBounds);
        }
        invalidate();

        swapDraggedItem();

        // Reset before updateAutoScroll so the flag reflects only whether this move started a
        // scroll.
        autoScrolling = false;

        updateAutoScroll();
        return false;
    }

    /**
     * This is the main logic of swapping neighboring items. If the top of the
     * drag shadow passes the top of one of its neighbors, the dragged item is
     * swapped with that neighbor.
     *
     * <p> This is triggered by move events and by scrolling. </p>
     */
    private void swapDraggedItem() {
        final int deltaY = currentY - startY;

        int draggedTop = originalBounds.top + dragOffset + deltaY;

        View belowView = findViewForItemId(idBelow);
        View draggedView = findViewForItemId(draggedId);
        View aboveView = findViewForItemId(idAbove);

        // Swapping is decided by the shadow's top edge alone; passing a neighbor's top triggers
        // the swap, with no hysteresis.
        boolean isBelow = (belowView != null) && draggedTop > belowView.getTop();
        boolean isAbove = (aboveView != null) && draggedTop < aboveView.getTop();

        if (isBelow || isAbove) {
            final long idSwap = isBelow ? idBelow : idAbove;
            View targetView = isBelow ? belowView : aboveView;

            int dragPosition = getPositionForView(draggedView);

            // If the neighbor view has gone off screen, neighbor ids are refreshed and no swap
            // happens on this event.
            if (targetView == null) {
                updateNeighborIds(draggedId);
                return;
            }

            int dropPosition = getPositionForView(targetView);

            adapter.swapFavorites(dragPosition, dropPosition);

            // Resets the travel baseline; the distance moved so far is carried into dragOffset
            // once layout has run.
            startY = currentY;

            final int top = targetView.getTop();

            // On Android 4.4 only, the visibility of both views is swapped here.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                draggedView.setVisibility(VISIBLE);
                targetView.setVisibility(INVISIBLE);
            }

            updateNeighborIds(draggedId);

            final ViewTreeObserver observer = getViewTreeObserver();
            // The swapped row's new top is only known after the adapter change is laid out, so its
            // slide animation is set up in the next pre-draw pass. The listener removes itself so
            // it runs once.
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    observer.removeOnPreDrawListener(this);

                    View swappedView = findViewForItemId(idSwap);

                    dragOffset += deltaY;
                    final int topAfterMove = swappedView.getTop();

                    // Starts the swapped row at its old place and animates the translation to 0,
                    // so it visibly slides into the vacated slot.
                    swappedView.setTranslationY(top - topAfterMove);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(swappedView, View.TRANSLATION_Y, 0);

                    animator.setDuration(animationDuration);

                    animator.start();

                    return true;
                }
            });

        }

    }

    /**
     * Clean up variables and animate the dragged view into its final place. At
     * the end of the animation the adapter is told that the favorites changed.
     * The drop is postponed while the list is still scrolling.
     *
     * @return false if neither a drag nor a pending drop was active
     */
    private boolean finishDrag() {
        // Looked up before any state is cleared, because onAnimationEnd uses this view after
        // draggedId is reset.
        final View draggedView = findViewForItemId(draggedId);
        if (!dragging && !dropPending) {
            cancelDrag();
            return false;
        }
        dragging = false;
        dropPending = false;
        autoScrolling = false;
        activePointerId = noPosition;

        // we must delay this drop if there is a scroll still occurring
        if (scrollState != ExpandableListView.OnScrollListener.SCROLL_STATE_IDLE) {
            dropPending = true;
            return true;
        }

        if (draggedView != null) {
            dragBounds.offsetTo(originalBounds.left, draggedView.getTop());
        }

        // Animate dropping of the dragged view
        ObjectAnimator animator = ObjectAnimator.ofObject(dragDrawable, "bounds", RECT_EVALUATOR, dragBounds);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                invalidate();
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationStart(Animator animation) {
                // The list is disabled during the drop animation so no new touch can start another
                // drag mid-animation.
                setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                idAbove = noId;
                draggedId = noId;
                idBelow = noId;

                if (draggedView != null) {
                    draggedView.setVisibility(VISIBLE);
                    draggedView.setSelected(false);
                }
                dragDrawable = null;
                setEnabled(true);

                invalidate();

                // The adapter is told of the reorder only once, after the drop animation, not on
                // every swap.
                adapter.markFavoritesChanged();
            }
        });

        animator.start();

        return true;
    }

    /**
     * Cancel a potential ongoing drag operation.
     */
    private void cancelDrag() {
        final View draggedView = findViewForItemId(draggedId);
        if (dragging) {
            idAbove = noId;
            draggedId = noId;
            idBelow = noId;

            if (draggedView != null) {
                draggedView.setVisibility(VISIBLE);
            }
            dragDrawable = null;
            invalidate();
        }
        dragging = false;
        autoScrolling = false;
        activePointerId = noPosition;
    }

    /**
     * Auto scrolls the list if the drag shadow reached its top or bottom edge.
     */
    private void updateAutoScroll() {
        autoScrolling = autoScroll(dragBounds);
    }

    /**
     * This function checks if we are at the bottom or top of the listview and
     * scrolls the list accordingly.
     *
     * @param listBounds The bounds of the drag shadow.
     * @return true if a scroll was started
     */
    public boolean autoScroll(Rect listBounds) {
        // These are scroll-bar units, not item positions: offset 0 means the top is reached, and
        // offset plus extent reaching the range means the bottom is reached.
        int firstPosition = computeVerticalScrollOffset();
        int lastPosition = firstPosition + computeVerticalScrollExtent();

        int viewHeight = getHeight();
        int listHeight = computeVerticalScrollRange();

        int topSpace = listBounds.top;
        // Despite the name this is the shadow's height, so height plus top is the shadow's bottom
        // edge compared with the view height.
        int bottomSpace = listBounds.height();

        if (topSpace <= 0 && firstPosition > 0) {
            smoothScrollBy(-scrollStep, 0);
            return true;
        } else if (bottomSpace + topSpace >= viewHeight && lastPosition < listHeight) {
            smoothScrollBy(scrollStep, 0);
            return true;
        }

        return false;
    }

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        /**
         * The first visible cell of the latest scroll event.
         */
        private int firstVisible;
        private int visibleCount;
        private int currentScrollState;

        private int prevFirst = -1;
        private int prevCount = -1;

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            firstVisible = firstVisibleItem;
            visibleCount = visibleItemCount;

            // On the first callback the previous values are seeded with the current ones, so no
            // swap fires before any real scroll.
            prevFirst = (prevFirst == -1) ? firstVisible : prevFirst;
            prevCount = (prevCount == -1) ? visibleCount : prevCount;

            updateIdsOnScroll();
            updateIdsOnScrollEnd();

            prevFirst = firstVisible;
            prevCount = visibleCount;

            View topChild = (getChildCount() == 0) ? null : getChildAt(0);
            if (swipeRefreshView != null && !swipeRefreshing) {
                // Pull-to-refresh is enabled only when the first row is at the very top and not
                // cut off; in mode 3 the refresh layout is left as it is.
                swipeRefreshView.setEnabled(firstVisibleItem == 0 && (topChild == null ? 0 : topChild.getTop()) >= 0);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            currentScrollState = scrollState;
            ChannelListView.this.scrollState = scrollState;
            onScrollIdle();
        }

        private void onScrollIdle() {
            if (visibleCount > 0 && currentScrollState == ExpandableListView.OnScrollListener.SCROLL_STATE_IDLE) {
                if (dragging && autoScrolling) {
                    // After a scroll settles with the finger held at an edge, scrolling is
                    // continued by another step.
                    updateAutoScroll();
                } else if (dropPending) {
                    finishDrag();
                }
            }
        }

        /**
         * Updates the neighbors and swaps if the scroll changed the first
         * visible view.
         */
        public void updateIdsOnScroll() {
            if (firstVisible != prevFirst && dragging && draggedId != noId) {
                updateNeighborIds(draggedId);
                swapDraggedItem();
            }
        }

        /**
         * Updates the neighbors and swaps if the scroll changed the last
         * visible view.
         */
        public void updateIdsOnScrollEnd() {
            if ((firstVisible + visibleCount) != (prevFirst + prevCount) && dragging && draggedId != noId) {
                updateNeighborIds(draggedId);
                swapDraggedItem();
            }
        }
    };

    @Override public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);

        // The base adapter is set before the type check, so a wrong adapter is already installed
        // when the exception is thrown.
        if (!(adapter instanceof ChannelListAdapter)) {
            throw new IllegalStateException("Adapter must be of class ChannelListAdapter");
        }

        this.adapter = (ChannelListAdapter) adapter;
        this.adapter.setChannelClickListener(this);
        this.adapter.setModeListener(this);
    }

    public void clearAdapter() {
        adapter.setChannelClickListener(null);
        adapter = null;
        super.setAdapter(adapter);
    }

    @Override
    public void onChannelClicked(ChannelData channel) {
        Logger.debug(TAG, "onDragStarted: " + channel.getCid());
        dragOffset = 0;

        // Converts the adapter index into a child index; the clicked row must be on screen or
        // getChildAt returns null.
        View childView = getChildAt(adapter.indexOfChannel(channel) - getFirstVisiblePosition());
        childView.setSelected(true);
        childView.setBackgroundColor(childView.getResources().getColor(R.color.nuance40));
        ChannelListView.this.draggedId = channel.getChannelId();
        dragDrawable = createDragDrawable(childView);
        childView.setVisibility(INVISIBLE);
        dragging = true;

        updateNeighborIds(draggedId);
    }

    public void release(){
        setSwipeRefreshView(null);
        setOnChildClickListener(null);
        setOnScrollListener(null);
        for(int i=0;i<getChildCount();i++)
        {
            View child = getChildAt(i);
            // Visible rows are handed back to the adapter before it is detached, since children
            // are still attached at this point.
            adapter.recycleView(child);
        }
        clearAdapter();
    }
}
