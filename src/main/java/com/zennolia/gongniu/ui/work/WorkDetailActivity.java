/*
 * Read-only view of one work request. The request arrives as a Serializable WorkBean under the
 * intent extra "bean". The bean's text values fill the labelled fields and the title. Its two
 * photo ids are turned into URLs by ImgUrl.getUrl and loaded with Glide. The only action is back,
 * which closes the screen.
 */
package com.zennolia.gongniu.ui.work;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.WorkBean;
import com.zennolia.gongniu.utils.ImgUrl;
import com.zennolia.gongniu.utils.LogUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_work_detail)
public class WorkDetailActivity extends BaseActivity {

    @ViewInject(R.id.tv_persion_name)
    TextView tv_persion_name;

    @ViewInject(R.id.tv_tel)
    TextView tv_tel;

    @ViewInject(R.id.tv_zhuti)
    TextView tv_zhuti;

    @ViewInject(R.id.tv_content)
    TextView tv_content;

    @ViewInject(R.id.tv_shop_name)
    TextView tv_shop_name;

    @ViewInject(R.id.iv1)
    ImageView iv1;

    @ViewInject(R.id.iv2)
    ImageView iv2;


    @ViewInject(R.id.tv_jingli)
    TextView tv_jingli;

    @ViewInject(R.id.tv_xiaoshou)
    TextView tv_xiaoshou;

    @ViewInject(R.id.tv_shichang)
    TextView tv_shichang;

    @ViewInject(R.id.tv_other)
    TextView tv_other;

    @ViewInject(R.id.tv_title)
    TextView tv_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
    // The launching intent must carry a WorkBean under "bean", because every line below reads from
    // it.
    WorkBean bean= (WorkBean) getIntent().getSerializableExtra("bean");

    tv_persion_name.setText(bean.getSqr());
    tv_tel.setText(bean.getLxdh());
    tv_shop_name.setText(bean.getDymendianccname());
    tv_zhuti.setText(bean.getZt());
    tv_content.setText(bean.getNr());
        // These four fields come from their own getters on the bean and are shown as given.
        tv_jingli.setText(bean.getQyjlyj());
        tv_xiaoshou.setText(bean.getXsbyj());
        tv_shichang.setText(bean.getSczxyj());
        tv_other.setText(bean.getQtxgbmyj());

        tv_title.setText(bean.getName());


        // Glide loads each image asynchronously, so the views fill in after the screen appears.
        // Each photo id goes through ImgUrl.getUrl first.
        Glide.with(WorkDetailActivity.this).load(ImgUrl.getUrl(WorkDetailActivity.this,bean.getTjtp1())).into(iv1);
        Glide.with(WorkDetailActivity.this).load(ImgUrl.getUrl(WorkDetailActivity.this,bean.getTjtp2())).into(iv2);

        // Logs the first photo's URL under the "url" tag, built the same way as the one loaded
        // into iv1.
        LogUtils.d("url",ImgUrl.getUrl(WorkDetailActivity.this,bean.getTjtp1()));
    }

    /**
     * Back is the only clickable view handled here; it finishes the activity.
     */
    @Event({R.id.back})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

}
