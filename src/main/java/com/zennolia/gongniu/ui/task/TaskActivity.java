/*
 * Hosts the task screens by swapping fragments into R.id.frame: a TaskListFragment built for a
 * filter option, or the single TaskMenuFragment. The menu fragment calls reShopView with the
 * chosen option, and the list fragment calls reMenuView to return to the menu. The screen opens on
 * option 4, and the current option is passed on to SearchActivity.
 */
package com.zennolia.gongniu.ui.task;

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

@ContentView(R.layout.activity_task)
public class TaskActivity extends BaseActivity {
    /**
     * Created once in initView and reused by every reMenuView call.
     */
    TaskMenuFragment menu;
    FragmentTransaction transaction;
    FragmentManager manager;

    /**
     * Set by each reShopView call, so the search screen always receives the option currently
     * shown.
     */
    int option;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Giving the back view focus at start keeps initial focus off the other views in the
        // layout.
        View back=findViewById(R.id.back);
        back.setFocusable(true);
        back.setFocusableInTouchMode(true);
        back.requestFocus();
        menu=new TaskMenuFragment();
        manager=getSupportFragmentManager();
        reShopView(4);
        option=4;
    }

    @Event({R.id.back,R.id.sys,R.id.et_search})
    private void click(View view){
        switch (view.getId()){
            case R.id.et_search:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("type",3);
                intent.putExtra("option",option);
                startActivity(intent);
                break;

            case R.id.sys:
                Intent intent2 = new Intent(this, com.zbar.lib.CaptureActivity.class);
                startActivityForResult(intent2, 1);
                break;
            case R.id.back:
                finish();
                break;
                default:
                    break;

        }
    }

    public void reMenuView(){
        transaction=manager.beginTransaction();
        transaction.replace(R.id.frame,menu);
        transaction.commit();
    }

    public void reShopView(int option){
        this.option=option;
        transaction=manager.beginTransaction();
        // A new list fragment is built on each call, so a switch always reloads from page 1.
        TaskListFragment fragment=new TaskListFragment(option);
        transaction.replace(R.id.frame,fragment);
        transaction.commit();
    }
}
