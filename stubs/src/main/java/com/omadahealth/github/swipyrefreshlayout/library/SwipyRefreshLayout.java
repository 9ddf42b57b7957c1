/*
 * Stand-in for the SwipyRefreshLayout library (com.omadahealth.github.swipyrefreshlayout), which no
 * registry serves: a refresh layout around one scrolling child that reports which edge was pulled.
 * The pull down at the top is the support library's SwipeRefreshLayout gesture; the pull up at the
 * end is detected here.
 */
package com.omadahealth.github.swipyrefreshlayout.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * TOP: SwipeRefreshLayout decides (its own drag distance, 64dp by default); when its gesture has
 * turned refreshing on by the time the finger lifts, onRefresh(TOP) is called.
 * <p>
 * BOTTOM: from the moment the child can no longer scroll down ({@code canScrollVertically(1)} is
 * false), the finger has to travel up by more than {@link #BOTTOM_PULL_DP} dp before it lifts; then
 * refreshing is turned on and onRefresh(BOTTOM) is called. Both are judged from the events that
 * reach {@link #dispatchTouchEvent(MotionEvent)} (DOWN, MOVEs, UP), as a user's drag would send.
 */
public class SwipyRefreshLayout extends SwipeRefreshLayout {

    /** Upward travel past the child's end that starts a bottom refresh, in dp. */
    private static final int BOTTOM_PULL_DP = 64;

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    private final View progressView;
    private final float bottomPullPx;
    private SwipyRefreshLayoutDirection direction = SwipyRefreshLayoutDirection.TOP;
    private OnRefreshListener listener;

    private boolean refreshingAtDown;
    /** Y of the touch when the child was last seen able to scroll further down. */
    private float endAnchorY;

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // SwipeRefreshLayout adds its spinner view first; the scrolling child comes after it.
        progressView = getChildCount() > 0 ? getChildAt(0) : null;
        bottomPullPx = BOTTOM_PULL_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setDirection(SwipyRefreshLayoutDirection direction) {
        this.direction = direction;
        // Only the bottom edge: the support library's top gesture is switched off.
        super.setEnabled(direction != SwipyRefreshLayoutDirection.BOTTOM);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            refreshingAtDown = isRefreshing();
            endAnchorY = ev.getY();
        }
        boolean handled = super.dispatchTouchEvent(ev);
        View child = getScrollingChild();
        if (action == MotionEvent.ACTION_MOVE) {
            if (child != null && child.canScrollVertically(1)) {
                endAnchorY = ev.getY();
            }
        } else if (action == MotionEvent.ACTION_UP && !refreshingAtDown) {
            if (allows(SwipyRefreshLayoutDirection.TOP) && isRefreshing()) {
                notifyRefresh(SwipyRefreshLayoutDirection.TOP);
            } else if (allows(SwipyRefreshLayoutDirection.BOTTOM) && !isRefreshing() && child != null
                    && !child.canScrollVertically(1) && endAnchorY - ev.getY() > bottomPullPx) {
                setRefreshing(true);
                notifyRefresh(SwipyRefreshLayoutDirection.BOTTOM);
            }
        }
        return handled;
    }

    private boolean allows(SwipyRefreshLayoutDirection edge) {
        return direction == edge || direction == SwipyRefreshLayoutDirection.BOTH;
    }

    private void notifyRefresh(SwipyRefreshLayoutDirection edge) {
        if (listener != null) {
            listener.onRefresh(edge);
        }
    }

    private View getScrollingChild() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != progressView) {
                return child;
            }
        }
        return null;
    }
}
