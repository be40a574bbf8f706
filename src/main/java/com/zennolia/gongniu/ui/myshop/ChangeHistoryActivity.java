/*
 * Shows one store change record passed in the Intent extra "bean" as a ChangeShopBean;
 * ChangeShopListActivity sends it when a row is tapped. onCreate calls initView, which copies the
 * record's before and after values, status and reason into read-only views and sets the checkbox
 * from the sfbgwz text. click handles the back and home buttons.
 */
package com.zennolia.gongniu.ui.myshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.ChangeShopBean;
import com.zennolia.gongniu.ui.MainActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 门店变更历史详情
 */
@ContentView(R.layout.activity_change_history)
public class ChangeHistoryActivity extends BaseActivity {
    @ViewInject(R.id.tv_shop_name)
    TextView tv_shop_name;
    @ViewInject(R.id.tv_persion_name)
    TextView tv_persion_name;
    @ViewInject(R.id.tv_tel)
    TextView tv_tel;
    @ViewInject(R.id.tv_c_shop_name)
    TextView tv_c_shop_name;
    @ViewInject(R.id.tv_c_persion_name)
    TextView tv_c_persion_name;
    @ViewInject(R.id.tv_c_tel)
    TextView tv_c_tel;
    @ViewInject(R.id.tv_status)
    TextView tv_status;
    @ViewInject(R.id.tv_c_reasion)
    TextView tv_c_reasion;
    @ViewInject(R.id.checkbox)
    CheckBox checkbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // The extra must be a ChangeShopBean, because the cast fails on any other Serializable
        // type. Every view below is filled from this single object.
        ChangeShopBean bean= (ChangeShopBean) getIntent().getSerializableExtra("bean");
        tv_shop_name.setText(bean.getBgqmdmc());
        tv_persion_name.setText(bean.getBgqmdfzr());
        tv_tel.setText(bean.getBgqmdlxdh());
        tv_c_shop_name.setText(bean.getBghmdmc());
        tv_c_persion_name.setText(bean.getBghmdfzr());
        tv_c_tel.setText(bean.getBghmdlxdh());
        tv_status.setText(bean.getSpzt());
        tv_c_reasion.setText(bean.getBgyy());
        // The checkbox is ticked only when the value is exactly the string "true". A null, "false"
        // or "TRUE" all leave it unticked.
        if("true".equals(bean.getSfbgwz())){
            checkbox.setChecked(true);
        }else {
            checkbox.setChecked(false);
        }
    }

    @Event({R.id.back,R.id.home})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
           case R.id.home:
               // MainActivity is started without finishing this activity, so this screen is not
               // closed by this branch.
               startActivity(new Intent(this,MainActivity.class));
               break;
        }
    }
}
