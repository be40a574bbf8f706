/*
 * Hosts the records screen: one container, R.id.frame, holds either the JlMenuFragment or a
 * JlListFragment, and those fragments call reMenuView and reShopView here to swap between them.
 * The screen opens on the list with type 2; the header buttons finish it, open AddJlActivity, or
 * open SearchActivity with type 7.
 */
package com.zennolia.gongniu.ui.workjl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.ui.SearchActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 工作记录
 */


@ContentView(R.layout.activity_work)
public class WorkJlActivity extends BaseActivity {

    @ViewInject(R.id.et_search)
    TextView et_search;

    /**
     * Built once in initView and reused each time the menu is shown.
     */
    JlMenuFragment menu;
    FragmentManager manager;
    FragmentTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        et_search.setText("请输入门店名称或工作类型");
        View v = findViewById(R.id.back);
        // Focus is moved to the back view at start, away from the search field.
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();

        menu = new JlMenuFragment();
        manager = getSupportFragmentManager();
        // The first view is the list with type 2.
        reShopView(2);

    }

    @Event({R.id.back, R.id.add, R.id.et_search})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add:
                startActivity(new Intent(this, AddJlActivity.class));
                break;
            case R.id.et_search:
                Intent search = new Intent(this, SearchActivity.class);
                search.putExtra("type", 7);
                startActivity(search);
                break;
        }
    }

    public void reMenuView() {
        // Each swap uses a new transaction and replace, so only one fragment sits in the frame;
        // nothing goes on the back stack, so Back leaves the activity.
        transaction = manager.beginTransaction();
        transaction.replace(R.id.frame, menu);
        transaction.commit();
    }

    public void reShopView(int type) {
        transaction = manager.beginTransaction();
        // A new fragment each time, so its page and rows start empty and it loads page 1.
        JlListFragment listFragment = new JlListFragment(type);
        transaction.replace(R.id.frame, listFragment);
        transaction.commit();
    }

}
