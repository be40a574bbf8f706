/*
 * Hosts the person list screen. A frame holds either a PersonListFragment built for an option
 * value or the single PersonMenuFragment. The intent's isFromMain flag picks the starting option,
 * and the click handler opens search or the add screen, passing the current option to search.
 */
package com.zennolia.gongniu.ui.person;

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

@ContentView(R.layout.activity_person)
public class PersonActivity extends BaseActivity {
    PersonMenuFragment menu;
    FragmentTransaction transaction;
    FragmentManager manager;
    int option;
    /**
     * Defaults to true when the extra is absent, which selects option 1.
     */
    Boolean isFromMain;
    private int position;//定义接收值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Gives the back button initial focus so that no other view in the layout starts focused.
        View back = findViewById(R.id.back);
        back.setFocusable(true);
        back.setFocusableInTouchMode(true);
        back.requestFocus();
        menu = new PersonMenuFragment();
        manager = getSupportFragmentManager();
        isFromMain = getIntent().getBooleanExtra("isFromMain", true);
        if (isFromMain) {
            reShopView(1);
            option = 1;
        } else {
            // position falls back to 1 when it is missing, so both branches start on option 1
            // unless a position is sent.
            position = getIntent().getIntExtra("position", 1);
            option = position;
            reShopView(option);
        }
    }

    @Event({R.id.back, R.id.et_search, R.id.add})
    private void click(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.et_search:
                intent = new Intent(this, SearchActivity.class);
                // Type 9 and the current option are passed to SearchActivity as extras; option
                // holds the value from the last reShopView call.
                intent.putExtra("type", 9);
                intent.putExtra("option", option);
                startActivity(intent);
                break;
            case R.id.add:
                intent = new Intent(this, AddPersonActivity.class);
                startActivity(intent);
                break;
        }
    }

    public void reMenuView() {
        transaction = manager.beginTransaction();
        transaction.replace(R.id.frame, menu);
        transaction.commit();
    }

    public void reShopView(int option) {
        this.option = option;
        transaction = manager.beginTransaction();
        // A new fragment is built on every call, so switching options discards the previous list
        // instead of reusing it.
        PersonListFragment shop = new PersonListFragment(option);
        transaction.replace(R.id.frame, shop);
        transaction.commit();
    }
}
