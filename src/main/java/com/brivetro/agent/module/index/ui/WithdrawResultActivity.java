/*
 * Confirms that a withdrawal was submitted, using a layout built in code rather than XML. The
 * screen shows a centred message and a full-width "完成" button that reports RESULT_OK and closes
 * the screen.
 */
package com.brivetro.agent.module.index.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sjz.libraty.module.view.BaseActivity;

/**
 * "提现申请已提交": shown after a withdrawal is submitted; "完成" closes it back to its caller with
 * RESULT_OK.
 */
public class WithdrawResultActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts 24dp to pixels for the current screen. For example, density 1.5 gives 36.0, so
        // pad is 36; the int cast truncates any fraction.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // The top inset is three times the side padding (72dp) so the message sits lower on the
        // screen.
        root.setPadding(pad, pad * 3, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        TextView tvResult = new TextView(this);
        tvResult.setText("提现申请已提交");
        tvResult.setTextColor(Color.BLACK);
        tvResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tvResult.setGravity(Gravity.CENTER);
        root.addView(tvResult, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button btnDone = new Button(this);
        btnDone.setText("完成");
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setResult must come before finish so the caller's onActivityResult sees
                // RESULT_OK. Leaving by the back key instead gives the default RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Puts 48dp between the message and the button.
        lp.topMargin = pad * 2;
        root.addView(btnDone, lp);

        setContentView(root);
    }
}
