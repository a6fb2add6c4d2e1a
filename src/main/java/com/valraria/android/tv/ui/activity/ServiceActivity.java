/*
 * Shows the admin site config's service text in one large padded TextView, or a fixed placeholder
 * when that text is null or empty.
 */
package com.valraria.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valraria.android.tv.R;
import com.valraria.android.tv.lvdou.HawkAdm;

/**
 * The service information from the admin config.
 */
public class ServiceActivity extends AppCompatActivity {
    public TextView text;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ServiceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setTextSize(20);
        text.setTextColor(getColor(R.color.white));
        // Read once in onCreate, so a later change to the admin config only appears when the
        // screen is reopened.
        String service = HawkAdm.getSiteConfig().service;
        text.setText(TextUtils.isEmpty(service) ? "暂无客服信息" : service);
        setContentView(text);
    }
}
