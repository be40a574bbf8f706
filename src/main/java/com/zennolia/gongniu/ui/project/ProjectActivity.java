/*
 * Hosts a project list inside R.id.frame. On open it shows list 2 when the "isFromMain" extra is
 * true or missing; otherwise it shows the "position" extra, which defaults to 1. reShopView swaps
 * in a new ProjectListFragment and records its number in option, and the search button forwards
 * that number to SearchActivity with type 5. reMenuView puts back the single ProjectMenuFragment
 * created in initView.
 */
package com.zennolia.gongniu.ui.project;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.ui.SearchActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.activity_project)
public class ProjectActivity extends BaseActivity {

    ProjectMenuFragment menu;
    FragmentManager manager;
    FragmentTransaction transaction;

    Boolean isFromMain;
    int option;

    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Focus starts on the back button, so no other view takes focus when the screen opens.
        View child = findViewById(R.id.back);
        child.setFocusable(true);
        child.setFocusableInTouchMode(true);
        child.requestFocus();
        menu = new ProjectMenuFragment();
        manager = getSupportFragmentManager();
        isFromMain = getIntent().getBooleanExtra("isFromMain", true);
        if (isFromMain) {
            reShopView(2);
            // reShopView has already set option to 2, so this assignment keeps the same value.
            option = 2;
        } else {
            position = getIntent().getIntExtra("position", 1);
            reShopView(position);
            option = position;
        }
    }

    @Event({R.id.back, R.id.add, R.id.et_search})
    private void click(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.back:
                finish();
                break;
            case R.id.add:
                startActivity(new Intent(this, AddProjectActivity.class));
                break;
            case R.id.et_search:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("type", 5);
                intent.putExtra("option", option);
                startActivity(intent);
                break;
        }
    }

    public void reMenuView() {
        transaction = manager.beginTransaction();
        // This reuses the same menu instance each time instead of creating a new one.
        transaction.replace(R.id.frame, menu);
        transaction.commit();
    }

    public void reShopView(int i) {
        this.option = i;
        transaction = manager.beginTransaction();
        // A new list fragment is built on every call with the list number i, and replace removes
        // whichever fragment was in the frame before.
        ProjectListFragment list = new ProjectListFragment(i);
        transaction.replace(R.id.frame, list);
        transaction.commit();
    }
}
