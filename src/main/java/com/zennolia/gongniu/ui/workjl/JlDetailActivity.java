/*
 * Shows one record read-only: the JlBean passed in the launching Intent under the key "bean" is
 * copied field by field into text views, and four image paths are turned into URLs by
 * ImgUrl.getUrl and loaded by Glide. The layout and the views come from the xUtils annotations on
 * the class and fields.
 */
package com.zennolia.gongniu.ui.workjl;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.JlBean;
import com.zennolia.gongniu.utils.ImgUrl;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 工作记录详情
 */

@ContentView(R.layout.activity_jl_detail)
public class JlDetailActivity extends BaseActivity {

    @ViewInject(R.id.tv_work_type)
    TextView tv_work_type;

    @ViewInject(R.id.tv_shop_name)
    TextView tv_shop_name;

    @ViewInject(R.id.tv_s_time)
    TextView tv_s_time;

    @ViewInject(R.id.tv_e_time)
    TextView tv_e_time;

    @ViewInject(R.id.tv_ms)
    TextView tv_ms;

    @ViewInject(R.id.tv_address)
    TextView tv_address;

    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @ViewInject(R.id.iv1)
    ImageView iv1;

    @ViewInject(R.id.iv2)
    ImageView iv2;

    @ViewInject(R.id.iv3)
    ImageView iv3;

    @ViewInject(R.id.iv4)
    ImageView iv4;

    /**
     * Set once in initView from the Intent extra that JlListFragment fills with the tapped row.
     */
    JlBean bean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Requires the launcher to have put a JlBean under "bean"; the cast and every setter call
        // below rely on it.
        bean = (JlBean) getIntent().getSerializableExtra("bean");

        tv_work_type.setText(bean.getGzlx());
        tv_shop_name.setText(bean.getDymdccname());
        tv_s_time.setText(bean.getSj());
        tv_e_time.setText(bean.getJssj());
        tv_ms.setText(bean.getQkms());
        tv_address.setText(bean.getDd());
        tv_title.setText(bean.getName());
        // Each photo slot loads on its own; Glide fetches in the background and binds to this
        // activity's lifecycle, so loads stop when it finishes.
        Glide.with(this).load(ImgUrl.getUrl(this, bean.getXctp1())).into(iv1);
        Glide.with(this).load(ImgUrl.getUrl(this, bean.getXctp2())).into(iv2);
        Glide.with(this).load(ImgUrl.getUrl(this, bean.getXctp3())).into(iv3);
        Glide.with(this).load(ImgUrl.getUrl(this, bean.getXctp4())).into(iv4);
    }


    /**
     * xUtils binds this handler to the back view only; the switch handles just that id and
     * finishes the activity.
     */
    @Event(R.id.back)
    private void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
