/*
 * Shows a read-only view of a closed project record taken from the serialized ProjectClosedBean
 * extra "bean". Its text fields go into the labels, and the three ht image ids are turned into
 * URLs by ImgUrl.getUrl and loaded with Glide. Back closes the screen, while home opens
 * MainActivity and leaves this screen on the back stack.
 */
package com.zennolia.gongniu.ui.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.ProjectClosedBean;
import com.zennolia.gongniu.ui.MainActivity;
import com.zennolia.gongniu.utils.ImgUrl;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_project_closed_detail)
public class ProjectClosedDetaiActivity extends BaseActivity {
    @ViewInject(R.id.tv_name)
    TextView tv_name;
    @ViewInject(R.id.tv_spzt)
    TextView tv_spzt;
    @ViewInject(R.id.iv1_change)
    ImageView iv1_change;
    @ViewInject(R.id.iv2_change)
    ImageView iv2_change;
    @ViewInject(R.id.iv3_change)
    ImageView iv3_change;

    @ViewInject(R.id.tv_xmmc)
    TextView tv_xmmc;
    @ViewInject(R.id.tv_xmdz)
    TextView tv_xmdz;
    @ViewInject(R.id.tv_zsbh)
    TextView tv_zsbh;
    @ViewInject(R.id.tv_xmbwd)
    TextView tv_xmbwd;
    @ViewInject(R.id.tv_gncjxl)
    TextView tv_gncjxl;
    @ViewInject(R.id.tv_xjcgje)
    TextView tv_xjcgje;
    @ViewInject(R.id.tv_cjjppp)
    TextView tv_cjjppp;
    @ViewInject(R.id.tv_zzhjyy)
    TextView tv_zzhjyy;
    @ViewInject(R.id.tv_bz)
    TextView tv_bz;

    ProjectClosedBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // The bean is read right away, so opening this screen without a "bean" extra fails with a
        // NullPointerException.
        bean = (ProjectClosedBean) getIntent().getSerializableExtra("bean");
        tv_name.setText(bean.getName());
        tv_xmmc.setText(bean.getXmmc());
        tv_xmdz.setText(bean.getXmdz());
        tv_zsbh.setText(bean.getZsbh());
        tv_xmbwd.setText(bean.getXmbwd());
        tv_gncjxl.setText(bean.getGncjxl());
        tv_xjcgje.setText(bean.getXjcgje());
        tv_cjjppp.setText(bean.getCjjppp());
        tv_zzhjyy.setText(bean.getZzhjyy());
        tv_bz.setText(bean.getBz());
        tv_spzt.setText(bean.getSpzt());

        // Glide loads each image in the background and tied to this activity's lifecycle, so the
        // views can appear empty at first and fill in later.
        Glide.with(this).load(ImgUrl.getUrl(this, bean.getHt1())).into(iv1_change);
        Glide.with(this).load(ImgUrl.getUrl(this, bean.getHt2())).into(iv2_change);
        Glide.with(this).load(ImgUrl.getUrl(this, bean.getHt3())).into(iv3_change);
    }

    @Event({R.id.back, R.id.home})
    private void click(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.back:
                finish();
                break;
            case R.id.home:
                // MainActivity starts without Intent flags and this activity is not finished, so
                // pressing back from there returns to this detail screen.
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
    }
}
