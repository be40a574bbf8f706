/*
 * Shows the app version name from AppUtil and closes when back is pressed.
 */
package com.zennolia.gongniu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.utils.AppUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 关于我们: the app's name and version.
 */
@ContentView(R.layout.activity_aboutus)
public class AboutusActivity extends BaseActivity {
    @ViewInject(R.id.tv_version)
    TextView tv_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must come first because BaseActivity injects the views there, so
        // tv_version is null before it runs.
        super.onCreate(savedInstanceState);
        tv_version.setText("版本号：" + AppUtil.getAppVersionName(this));
    }

    /**
     * Bound by xUtils to the back view; finishing returns to the screen below.
     */
    @Event(R.id.back)
    private void click(View v) {
        finish();
    }
}
