/*
 * Shows a six-character code as six separate text boxes that mirror one hidden EditText, and
 * reports the code to a listener once exactly six characters are typed. Views are bound in
 * onCreateView, the boxes are cleared and the text watcher installed in onActivityCreated, and the
 * bindings are released in onDestroyView. Each edit of etPwd runs the watcher, which copies
 * characters into the boxes in order and blanks the rest. Callers drive it through focusEdit,
 * clear and getPassword, and receive the finished code through OnPasswordDoneListener.
 */
package com.brivetro.agent.module.setting.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sjz.libraty.module.view.BaseFragment;

import com.brivetro.agent.R;

/**
 * 密码输入框
 *
 */
public class PasswordFragment extends BaseFragment {

    @BindView(R.id.et_pwd_1)
    TextView etPwd1;
    @BindView(R.id.et_pwd_2)
    TextView etPwd2;
    @BindView(R.id.et_pwd_3)
    TextView etPwd3;
    @BindView(R.id.et_pwd_4)
    TextView etPwd4;
    @BindView(R.id.et_pwd_5)
    TextView etPwd5;
    @BindView(R.id.et_pwd_6)
    TextView etPwd6;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are only usable
     * between these two calls.
     */
    Unbinder unbinder;

    /**
     * Display boxes in on-screen order; index i shows character i of etPwd. Built in setupView, so
     * it is null until onActivityCreated has run.
     */
    private TextView[] texts;
    private OnPasswordDoneListener onPasswordDoneListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_setting_password, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reset();
        setupView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideSoftKeyboard();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void setupView() {
        texts = new TextView[]{etPwd1, etPwd2, etPwd3, etPwd4, etPwd5, etPwd6};

        etPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    reset();
                } else {
                    int i = 0;
                    // Example: text "123" fills boxes 0 to 2 in this loop, and the next loop
                    // blanks boxes 3 to 5, so deleting a character also clears its box. Both loops
                    // stop at 6, so extra characters are not shown.
                    for (; i < s.length() && i < 6; i++) {
                        texts[i].setText(String.valueOf(s.charAt(i)));
                    }
                    for (; i < 6; i++) {
                        texts[i].setText("");
                    }
                    // Fires only when the length is exactly 6, so a seventh character or a
                    // deletion back to 5 does not report again; an emptied field goes through
                    // reset instead.
                    if (s.length() == 6 && onPasswordDoneListener != null) {
                        onPasswordDoneListener.onPasswordDone(s.toString());
                    }
                }
            }
        });
    }

    /**
     * Returns the raw field text, which can be shorter than six characters.
     */
    public String getPassword() {
        return etPwd.getText().toString();
    }


    public void focusEdit() {
        etPwd.setFocusable(true);
        etPwd.setFocusableInTouchMode(true);
        etPwd.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) etPwd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etPwd, 0);
    }

    /**
     * Emptying the field runs the watcher's empty branch, which blanks all six boxes.
     */
    public void clear() {
        etPwd.setText("");
    }

    private void reset() {
        etPwd1.setText("");
        etPwd2.setText("");
        etPwd3.setText("");
        etPwd4.setText("");
        etPwd5.setText("");
        etPwd6.setText("");
    }

    public void setOnPasswordDoneListener(OnPasswordDoneListener listener) {
        this.onPasswordDoneListener = listener;
    }

    private abstract class SimpleTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    public interface OnPasswordDoneListener {
        void onPasswordDone(String password);
    }

}
