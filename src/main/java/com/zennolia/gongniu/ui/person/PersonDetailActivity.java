/*
 * Shows one person record read-only and leads to its edit screen. initView fills the labels from
 * the PersonBean extra and from the first stored JxsInfo entry. change passes the same bean on to
 * ChangePersonActivity, and the EventBus subscription closes this screen once an edit is saved.
 */
package com.zennolia.gongniu.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.EventBean;
import com.zennolia.gongniu.bean.JxsInfo;
import com.zennolia.gongniu.ui.person.bean.PersonBean;
import com.zennolia.gongniu.utils.SpInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_person_detail)
public class PersonDetailActivity extends BaseActivity {

    PersonBean personBean;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_agent_name)
    TextView tvAgentName;
    @Bind(R.id.tv_person_name)
    TextView tvPersonName;
    @Bind(R.id.tv_dept_name)
    TextView tvDeptName;
    @Bind(R.id.tv_position_name)
    TextView tvPositionName;
    @Bind(R.id.tv_phone_name)
    TextView tvPhoneName;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_remark)
    TextView tvRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        // Registered after the views are filled and unregistered in onDestroy, so the subscription
        // lasts only as long as this activity.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        String jsoninfo = SpInfo.getSp(this).getString("jxsInfo", "");
        List<JxsInfo> jxsInfo = new Gson().fromJson(jsoninfo, new TypeToken<List<JxsInfo>>() {
        }.getType());
        personBean = (PersonBean) getIntent().getSerializableExtra("bean");
        tvTitle.setText(personBean.getName());
        // Requires the stored "jxsInfo" list to hold at least one entry; the person's name appears
        // both as the title and in the name row.
        tvAgentName.setText(jxsInfo.get(0).getKhmc());
        tvPersonName.setText(personBean.getName());
        tvDeptName.setText(personBean.getBm());
        tvPositionName.setText(personBean.getZw());
        tvPhoneName.setText(personBean.getSjh());
        tvStatus.setText(personBean.getZt());
        tvRemark.setText(personBean.getBeizhu());
    }

    @OnClick({R.id.back, R.id.change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.change:
                Intent intent = new Intent(this, ChangePersonActivity.class);
                // Passes the bean under "bean", the key that ChangePersonActivity reads.
                intent.putExtra("bean", personBean);
                startActivity(intent);
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBean event) {
        if (event.getMsg().equals("person")) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
