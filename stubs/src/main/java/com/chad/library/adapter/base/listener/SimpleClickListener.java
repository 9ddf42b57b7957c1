/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base, 2.x API), which no
 * registry serves: turns a tap on a RecyclerView into a row (or registered child view) and position.
 */
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Watches the RecyclerView's touches without taking them. A single tap (GestureDetector's
 * onSingleTapUp: DOWN then UP within the touch slop) is resolved to the row under it
 * (findChildViewUnder) and its adapter position; the adapter is read from the RecyclerView at each
 * tap, so a swapped adapter is the one reported.
 */
abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private RecyclerView recyclerView;
    private GestureDetector gestureDetector;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetector == null || recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent ev) {
                    onTap(ev.getX(), ev.getY());
                    return false;
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void onTap(float x, float y) {
        View row = recyclerView.findChildViewUnder(x, y);
        if (row == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        int position = recyclerView.getChildAdapterPosition(row);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        onRowTap((BaseQuickAdapter) recyclerView.getAdapter(), row,
                recyclerView.getChildViewHolder(row), position,
                x - row.getLeft() - row.getTranslationX(), y - row.getTop() - row.getTranslationY());
    }

    /** (rowX, rowY) is the tap in the row's own coordinates. */
    abstract void onRowTap(BaseQuickAdapter adapter, View row, RecyclerView.ViewHolder holder,
                           int position, float rowX, float rowY);

    /**
     * The registered child view (or the row's topmost visible view under the point, or one of its
     * parents) that the tap lands on, or null when it lands on none of them.
     */
    static View findClickedChild(View row, BaseViewHolder holder, float rowX, float rowY) {
        View hit = topmostViewAt(row, rowX, rowY);
        for (View v = hit; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getId() != View.NO_ID && holder.getChildClickViewIds().contains(v.getId())) {
                return v;
            }
            if (v == row) {
                break;
            }
        }
        return null;
    }

    /** The last drawn visible view containing (x, y), given in view's own coordinates. */
    private static View topmostViewAt(View view, float x, float y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != View.VISIBLE) {
                    continue;
                }
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
                    return topmostViewAt(child, cx, cy);
                }
            }
        }
        return view;
    }
}
