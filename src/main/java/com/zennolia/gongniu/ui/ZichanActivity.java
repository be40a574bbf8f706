/*
 * Shows the activity_zichan layout through @ContentView and adds no behaviour beyond
 * BaseActivity's onCreate.
 */
package com.zennolia.gongniu.ui;

import android.os.Bundle;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;

import org.xutils.view.annotation.ContentView;

/**
 * 资产信息
 */
@ContentView(R.layout.activity_zichan)
public class ZichanActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
