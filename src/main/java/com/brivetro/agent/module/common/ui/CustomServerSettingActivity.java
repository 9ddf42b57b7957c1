/*
 * Builds a small form in code, with no layout resource, for a server URL and an enable flag. Save
 * stores both in the private SharedPreferences file "url.xml", and each onCreate loads them back
 * into the widgets. createView must run before loadPreference, because it assigns the two widget
 * fields that loadPreference writes into.
 */
package com.brivetro.agent.module.common.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 设置自定义服务器地址
 */
public class CustomServerSettingActivity extends AppCompatActivity{

    /**
     * Both fields are assigned in createView and are null before it runs.
     */
    private EditText etUrl;
    private CheckBox checkBox;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = createView();
        setContentView(root);

        // Runs after createView so that etUrl and checkBox exist when the saved values are
        // applied.
        loadPreference();
    }

    private View createView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(rootParams);

        TextView tvUrl = new TextView(this);
        LinearLayout.LayoutParams elementParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes raw pixels, not dp, so the visible spacing changes with screen density.
        elementParams.setMargins(30, 30, 30, 30);
        tvUrl.setLayoutParams(elementParams);
        tvUrl.setText("服务器地址：");
        root.addView(tvUrl);

        etUrl = new EditText(this);
        elementParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        elementParams.setMargins(30, 30, 30, 30);
        etUrl.setLayoutParams(elementParams);
        etUrl.setHint("http://203.0.113.10:8080");
        root.addView(etUrl);

        checkBox = new CheckBox(this);
        elementParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        elementParams.setMargins(30, 30, 30, 30);
        checkBox.setLayoutParams(elementParams);
        checkBox.setText("启用自定义服务器地址");
        root.addView(checkBox);

        Button button = new Button(this);
        elementParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The larger top margin separates the save button from the checkbox.
        elementParams.setMargins(30, 90, 30, 30);
        button.setLayoutParams(elementParams);
        button.setText("保存");
        root.addView(button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveConfig();
            }
        });

        return root;
    }

    private void saveConfig() {
        boolean enable = checkBox.isChecked();
        // The URL is trimmed but not validated, so an empty or malformed address is saved even
        // when the box is checked.
        String url = etUrl.getText().toString().trim();
        // apply writes asynchronously. The keys "enable" and "url" must match the ones read in
        // loadPreference.
        getPreference().edit()
                .putBoolean("enable", enable)
                .putString("url", url)
                .apply();
        Toast.makeText(this, "请退出程序，并清空最近打开的应用，然后重新打开应用将按新设置的服务器地址获取数据", Toast.LENGTH_LONG).show();
    }

    private void loadPreference() {
        SharedPreferences sp = getPreference();
        // When nothing has been saved yet, the field shows an empty URL and the box is unchecked.
        etUrl.setText(sp.getString("url", ""));
        checkBox.setChecked(sp.getBoolean("enable", false));
    }

    private SharedPreferences getPreference() {
        // "url.xml" is the preferences name passed to getSharedPreferences. MODE_PRIVATE keeps the
        // file readable only by this app.
        return this.getSharedPreferences("url.xml", MODE_PRIVATE);
    }
}
