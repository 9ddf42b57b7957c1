/*
 * Builds a bottom sheet entirely in code, with no layout file. builder creates the grey root: a
 * scrollable column for the items, plus a 48 dp cancel row 8 dp below it. It then wraps that root
 * in a full-width dialog pinned to the bottom of the screen. Each addSheetItem appends a white row
 * whose listener gets that row's index. show only displays the dialog, so builder must run before
 * any other call.
 */
package com.brivetro.agent.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivetro.agent.R;

/**
 * A sheet of choices at the bottom of the screen with 取消 under them. Tapping an item closes the
 * sheet and then calls that item's listener with the item's index, counted from 0.
 * <p>
 * Usage: {@code new ActionSheetDialog(context).builder().addSheetItem(...).show()}.
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        /**
         * Hex strings that addSheetItem parses with Color.parseColor.
         */
        Blue("#037BFF"), Red("#FD4A2E");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout itemsLayout;
    /**
     * Index that the next added item will receive; it grows by one per addSheetItem.
     */
    private int itemCount;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /** Builds the empty sheet; call before the other methods. */
    public ActionSheetDialog builder() {
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Grey shows through the gaps between the white rows, so the gaps look like dividers.
        root.setBackgroundColor(Color.parseColor("#EEEEEE"));

        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        // The ScrollView lets a long list of items scroll while the cancel row stays below it.
        scroll.addView(itemsLayout);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = newItemView("取消", Color.BLACK);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density));
        cancelParams.topMargin = (int) (8 * density);
        root.addView(cancel, cancelParams);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is only assigned further down, but this runs on a tap, after show, when
                // it is set.
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        // Android requires the window feature to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            // Full width, and only as tall as the content needs.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
                                          final OnSheetItemClickListener listener) {
        // Captured per item: the first item gets 0, the second 1, and so on.
        final int which = itemCount++;
        float density = context.getResources().getDisplayMetrics().density;
        TextView item = newItemView(strItem,
                Color.parseColor((color == null ? SheetItemColor.Blue : color).color));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density));
        if (which > 0) {
            // One raw pixel, not dp, so the grey divider is one pixel thick at any density.
            params.topMargin = 1;
        }
        itemsLayout.addView(item, params);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the listener runs, so anything the listener opens
                // appears after the sheet is gone.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView newItemView(String text, int textColor) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(textColor);
        // The single-argument setTextSize takes sp.
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        return view;
    }
}
