/*
 * Hosts asset-management screens in one frame, swapping between a shared menu fragment and a list
 * fragment built for each option. It remembers the option of the list last shown and passes it to
 * the search screen, so a search targets the same option. Opening the screen shows option 2. The
 * header also offers back and a scan screen started for result with request code 1.
 */
package com.zennolia.gongniu.ui.assadmin;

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

/**
 * 资产管理控制类
 */
@ContentView(R.layout.activity_ass_admin)
public class AssAdminActivity extends BaseActivity {

    AssAdminMenuFragment menu;
    FragmentManager manager;
    FragmentTransaction transaction;

    /**
     * Option of the list currently in the frame, set by reShopView and read when a search is
     * started.
     */
    int option;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Focus is moved to the back view as the screen opens.
        View view=findViewById(R.id.back);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        menu = new AssAdminMenuFragment();
        // The manager must be set before reShopView runs, since that method begins its transaction
        // on it.
        manager = getSupportFragmentManager();
        reShopView(2);
        option=2;
    }


    @Event({R.id.back,R.id.et_search,R.id.sys})
    private void click(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.et_search:
                Intent i = new Intent(this, SearchActivity.class);
                // Type 4 together with the current option tells the search screen what to query.
                i.putExtra("type", 4);
                i.putExtra("option",option);
                startActivity(i);
                break;
            case R.id.sys:
                Intent intent_sys = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent_sys, 1);
                break;

        }
    }



    /**
     * Reuses the single menu fragment built in initView, unlike reShopView, which builds a new
     * list fragment on each call.
     */
    public void reMenuView() {
        transaction = manager.beginTransaction();
        transaction.replace(R.id.frame, menu);
        transaction.commit();

    }


    /**
     * Each call builds a fresh list fragment for the option and records it, so a later search matches
     * the visible list.
     */
    public void reShopView(int option) {

        this.option=option;
        transaction = manager.beginTransaction();
        AssAdminListFragment lf = new AssAdminListFragment(option);
        transaction.replace(R.id.frame, lf);
        transaction.commit();
    }

}
