/*
 * Hosts one fragment in `R.id.frame` and swaps it between an `AssetsListFragment` built for a
 * position number and a shared `AssetsMenuFragment`. It starts on list 1 unless it is opened with
 * `isFromMain` false, in which case it uses the "position" extra (default 1). `option` tracks the
 * list currently shown and is passed to the search screen.
 */
package com.zennolia.gongniu.ui.myassets;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.ui.SearchActivity;
import com.zbar.lib.CaptureActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.activity_my_assets)
public class MyAssetsActivity extends BaseActivity {
    AssetsMenuFragment menu;
    FragmentManager manager;
    FragmentTransaction transaction;
    Boolean isFromMain;
    private int position;
    int option;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Requests focus on the back view so it, not another focusable view in the layout, holds
        // the initial focus.
        View v = findViewById(R.id.back);
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        menu = new AssetsMenuFragment();
        manager = getSupportFragmentManager();
        // Defaults to true when the extra is absent.
        isFromMain = getIntent().getBooleanExtra("isFromMain", true);
        if (isFromMain) {
            reShopView(1);
            option = 1;
        } else {
            position = getIntent().getIntExtra("position", 1);
            reShopView(position);
            option = position;
        }
    }

    @Event({R.id.back,R.id.et_search,R.id.add})
    private void click(View v) {
        switch (v.getId()){
            case R.id.add:
                // Opens the scanner with request code 1.
                Intent intent1 = new Intent(this,CaptureActivity.class);
                startActivityForResult(intent1,1);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.et_search:
                Intent intent = new Intent(this,SearchActivity.class);
                // Passes type 2 and the current list `option` to the search screen.
                intent.putExtra("type",2);
                intent.putExtra("option",option);
                startActivity(intent);
                break;
        }
    }
    /**
     * Reuses the single menu fragment created in `initView` each time it is shown.
     */
    public void reMenuView() {
        transaction = manager.beginTransaction();
        transaction.replace(R.id.frame, menu);
        transaction.commit();
    }

    /**
     * Each call creates a new list fragment and records its position in `option`. `replace`
     * removes whatever fragment was in the frame, and `commit` takes effect asynchronously.
     */
    public void reShopView(int position) {
        option = position;
        transaction = manager.beginTransaction();
        AssetsListFragment shop = new AssetsListFragment(position);
        transaction.replace(R.id.frame, shop);
        transaction.commit();
    }
}
