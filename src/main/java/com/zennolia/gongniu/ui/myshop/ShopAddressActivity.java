/*
 * Opens the shop-address screen from the layout bound by @ContentView and adds nothing beyond the
 * base activity's onCreate.
 */
package com.zennolia.gongniu.ui.myshop;

import android.os.Bundle;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;

import org.xutils.view.annotation.ContentView;

/*
* 门店地址
 */
@ContentView(R.layout.activity_shop_address)
public class ShopAddressActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }



}
