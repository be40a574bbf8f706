/*
 * Hosts one of two fragments in R.id.frame: a shop list for a given option, or a single shared
 * menu fragment. On start it shows the list for option 1 when opened from the main screen, which
 * is also the default when that extra is absent. Otherwise it uses the position extra, which also
 * defaults to 1. The option field tracks the list currently shown and is forwarded to
 * SearchActivity together with type 1.
 */
package com.zennolia.gongniu.ui.myshop;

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

/*
*门店
* 继承自 BaseActivity
 */
@ContentView(R.layout.activity_my_shaop)
public class MyShopActivity extends BaseActivity {


    FragmentManager manager;
    ShopMenuFragment menu;
    FragmentTransaction transaction;
    Boolean isFromMain;

    private int position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
    int option;
    private void initView() {

        // Moves the initial focus onto the back view so that no other focusable view in the layout
        // takes it when the screen opens.
        View vi=findViewById(R.id.back);
        vi.setFocusable(true);
        vi.setFocusableInTouchMode(true);
        vi.requestFocus();

        menu = new ShopMenuFragment();
        manager = this.getSupportFragmentManager();
        isFromMain=getIntent().getBooleanExtra("isFromMain",true);
        if(isFromMain){
            reShopView(1);
            option=1;
        }else {
            position=getIntent().getIntExtra("position",1);
            reShopView(position);
            option=position;

        }

    }


    @Event({R.id.back,R.id.add,R.id.et_search})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.et_search:
                Intent search = new Intent(this, SearchActivity.class);
                search.putExtra("type", 1);
                search.putExtra("option",option);
                startActivity(search);
                break;
            case R.id.add:
                startActivity(new Intent(this, AddShopActivity.class));
                break;
        }
    }

    /**
     * reMenuView();//切换到菜单的view
     */
    public void reMenuView() {
        // Reuses the one menu instance created in initView; it needs manager, so it is valid only
        // after initView has run.
        transaction = manager.beginTransaction();
        transaction.replace(R.id.frame, menu);
        transaction.commit();
    }

    /*
     * 切换到对应选项的门店列表
     */
    public void reShopView(int option) {
        // Updates option first so that a later search uses the list now on screen. Each call
        // builds a new ShopListFragment, which replaces whatever fragment occupies the frame.
        this.option=option;
        transaction = manager.beginTransaction();
        ShopListFragment show = new ShopListFragment(option);
        transaction.replace(R.id.frame, show);
        transaction.commit();
    }

}
