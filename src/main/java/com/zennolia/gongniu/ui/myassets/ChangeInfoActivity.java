/*
 * Shows one asset change request read-only. The ChangeAssetsBean passed as the bean extra fills
 * six text views, and the back button closes the screen.
 */
package com.zennolia.gongniu.ui.myassets;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.ChangeAssetsBean;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_change_info)
public class ChangeInfoActivity extends BaseActivity {

    @ViewInject(R.id.tv_zt_change)
    TextView tv_zt;
    @ViewInject(R.id.et_num)
    TextView et_num;
    @ViewInject(R.id.et_reason)
    TextView et_reason;
    @ViewInject(R.id.tv_shop)
    TextView tv_shop;
    @ViewInject(R.id.tv_spzt)
    TextView tv_spzt;
    @ViewInject(R.id.tv_dyyxzc)
    TextView tv_dyyxzc;
    String shopId;

    ChangeAssetsBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Requires the bean extra, which ChangeListActivity supplies. Without it, bean is null and
        // the first getter call throws NullPointerException.
        bean= (ChangeAssetsBean) getIntent().getSerializableExtra("bean");
        et_reason.setText(bean.getBgyyms());
        tv_zt.setText(bean.getBghzt());

        et_num.setText(bean.getBghsl());
        tv_shop.setText(bean.getDymendianccname());
        tv_dyyxzc.setText(bean.getDyyxzcccname());
        tv_spzt.setText(bean.getSpzt());
    }
    /**
     * Bound by xUtils to the back view; only that id is handled.
     */
    @Event(value = {R.id.back})
    private void click(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }

    }
}
