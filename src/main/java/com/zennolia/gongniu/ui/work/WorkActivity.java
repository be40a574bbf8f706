/*
 * Screen that hosts a swappable fragment in R.id.frame. It starts on a WorkListFragment of type 2.
 * reShopView puts a new list fragment of a given type into the frame, and reMenuView puts back the
 * one WorkMenuFragment created at start. Buttons close the screen, open AddWorkActivity, or open
 * SearchActivity with type 6.
 */
package com.zennolia.gongniu.ui.work;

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

@ContentView(R.layout.activity_work)
public class WorkActivity extends BaseActivity {
    FragmentManager manager;
    FragmentTransaction transaction;
    WorkMenuFragment menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        View v=findViewById(R.id.back);
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        // A single menu instance is created once and reused by every reMenuView call.
        menu=new WorkMenuFragment();
        // The manager has to be set before reShopView, which builds its transaction from it.
        manager = getSupportFragmentManager();
        reShopView(2);
    }

    @Event({R.id.back,R.id.add,R.id.et_search})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add:
                startActivity(new Intent(this, AddWorkActivity.class));
                break;
            case R.id.et_search:
                Intent intent=new Intent(WorkActivity.this,SearchActivity.class);
                // SearchActivity reads the "type" extra; this screen sends 6.
                intent.putExtra("type",6);
                startActivity(intent);
                break;
        }
    }

    public void reMenuView(){
        // Each swap begins and commits its own transaction. The field only keeps the most recent
        // one.
        transaction = manager.beginTransaction();
        transaction.replace(R.id.frame, menu);
        transaction.commit();
    }

    public void reShopView(int type) {
        transaction = manager.beginTransaction();
        // Each call builds a new list fragment, with the type passed to its constructor.
        WorkListFragment shopListFragment = new WorkListFragment(type);
        transaction.replace(R.id.frame, shopListFragment);
        transaction.commit();
    }
}
