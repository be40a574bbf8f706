/*
 * Shows the fields of one ProjectSupplementBean, received as the "bean" extra, in text views, and
 * loads its three images with Glide from URLs built by ImgUrl.getUrl. Back closes the screen, and
 * home opens MainActivity.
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
import com.zennolia.gongniu.bean.ProjectSupplementBean;
import com.zennolia.gongniu.ui.MainActivity;
import com.zennolia.gongniu.utils.ImgUrl;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_project_supplement_detail)
public class ProjectSupplementDetailActivity extends BaseActivity {
    @ViewInject(R.id.tv_name)
    TextView tv_name;
    @ViewInject(R.id.tv_xmmc)
    TextView tv_xmmc;
    @ViewInject(R.id.tv_xmdz)
    TextView tv_xmdz;
    @ViewInject(R.id.tv_zsbh)
    TextView tv_zsbh;
    @ViewInject(R.id.tv_gncjxl)
    TextView tv_gncjxl;
    @ViewInject(R.id.tv_xjcgje)
    TextView tv_xjcgje;
    @ViewInject(R.id.tv_bz)
    TextView tv_bz;
    @ViewInject(R.id.tv_spzt)
    TextView tv_spzt;
    @ViewInject(R.id.iv1_change)
    ImageView iv1_change;
    @ViewInject(R.id.iv2_change)
    ImageView iv2_change;
    @ViewInject(R.id.iv3_change)
    ImageView iv3_change;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    ProjectSupplementBean projectSupplementBean;

    private void initView() {
        // The launching intent must carry a ProjectSupplementBean under "bean"; without it this is
        // null and the next line throws NullPointerException.
        projectSupplementBean = (ProjectSupplementBean) getIntent().getSerializableExtra("bean");
        tv_name.setText(projectSupplementBean.getName());
        tv_xmmc.setText(projectSupplementBean.getXmmc());
        tv_xmdz.setText(projectSupplementBean.getXmdz());
        tv_zsbh.setText(projectSupplementBean.getZsbh());
        tv_gncjxl.setText(projectSupplementBean.getGncjxl());
        tv_xjcgje.setText(projectSupplementBean.getXjcgje());
        tv_bz.setText(projectSupplementBean.getBz());
        tv_spzt.setText(projectSupplementBean.getSpzt());
        // Each image loads asynchronously into its own view, and the three loads are independent
        // of one another.
        Glide.with(this).load(ImgUrl.getUrl(this,projectSupplementBean.getHt1())).into(iv1_change);
        Glide.with(this).load(ImgUrl.getUrl(this,projectSupplementBean.getHt2())).into(iv2_change);
        Glide.with(this).load(ImgUrl.getUrl(this,projectSupplementBean.getHt3())).into(iv3_change);

    }

    @Event({R.id.back,R.id.home})
    private void click(View v){
        switch (v.getId()){
            case  R.id.back:
                finish();
                break;
            case  R.id.home:
                // MainActivity is started without finishing this activity, so this activity stays
                // on the back stack beneath it.
                startActivity(new Intent(this,MainActivity.class));
                break;
        }
    }
}
