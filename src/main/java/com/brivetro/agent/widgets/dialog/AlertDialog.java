/*
 * Builds a plain alert dialog in code. builder lays out a white column holding a hidden title, a
 * hidden message and a row of two hidden buttons. setTitle and setMsg reveal their view only for
 * non-empty text. Each button setter shows its button and wraps the listener so the dialog closes
 * first. show must follow builder.
 */
package com.brivetro.agent.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A centred question with a title, a message and up to two buttons (negative on the left,
 * positive on the right). Each button closes the dialog, then calls its listener.
 * <p>
 * Usage: {@code new AlertDialog(context).builder().setTitle(...).setPositiveButton(...).show()}.
 */
public class AlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView msgView;
    private Button negativeButton;
    private Button positiveButton;

    public AlertDialog(Context context) {
        this.context = context;
    }

    /** Builds the empty dialog; call before the other methods. */
    public AlertDialog builder() {
        // 16 dp in pixels; it is used as the outer padding, and halved for the bottom edge and the
        // message's top.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad / 2);

        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);

        msgView = new TextView(context);
        msgView.setTextSize(16);
        msgView.setTextColor(Color.DKGRAY);
        msgView.setGravity(Gravity.CENTER);
        msgView.setPadding(0, pad / 2, 0, 0);
        msgView.setVisibility(View.GONE);
        root.addView(msgView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, pad, 0, 0);
        negativeButton = newButton();
        positiveButton = newButton();
        // Width 0 with weight 1 splits the row evenly between the buttons; a GONE button takes no
        // space, so a lone button fills the row.
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        // Default dialog theme, centred, unlike the sheet's style.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        return this;
    }

    public AlertDialog setTitle(String title) {
        titleView.setText(title);
        // TextUtils.isEmpty is true for null and for the empty string, so either hides the title
        // again.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        msgView.setText(msg);
        msgView.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        bind(negativeButton, text, listener);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        bind(positiveButton, text, listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private void bind(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        // Buttons start GONE, so only those given a setter appear.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    // The listener receives the tapped button as its view.
                    listener.onClick(v);
                }
            }
        });
    }

    private Button newButton() {
        Button button = new Button(context);
        button.setVisibility(View.GONE);
        return button;
    }
}
