package com.zennolia.gongniu.ui.myassets;

import android.os.Bundle;

import com.google.gson.Gson;
import com.zennolia.gongniu.ui.nearby.AssetsChangeByMapActivity;
import com.zennolia.gongniu.ui.nearby.bean.assetsBean;

/**
 * The change request of one of my assets: the map's change request screen, handed the asset
 * (a MyassBean "bean", the same yxzc row) as the map's asset bean.
 */
public class AssetsChangeActivity extends AssetsChangeByMapActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Gson gson = new Gson();
        getIntent().putExtra("bean", gson.fromJson(gson.toJson(getIntent().getSerializableExtra("bean")), assetsBean.class));
        super.onCreate(savedInstanceState);
    }
}
