/*
 * Shows one project, passed as the "bean" extra, and offers actions through a dialog opened by the
 * change button. Each dialog action checks the project's freeze state (bhzt), approval state
 * (spzt) or follow-up reason (zzgjyy) before opening another screen or calling the server. Adding
 * a closed-loop application needs an approved project, a declaration year after 2018 and no
 * existing unrejected application, the last checked by isSp with a server query. audit and diaohui
 * submit or recall approval, then post an EventBean "project" on EventBus and finish. The activity
 * itself subscribes to that message and finishes on it, registering in onCreate and unregistering
 * in onDestroy.
 */
package com.zennolia.gongniu.ui.project;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.EventBean;
import com.zennolia.gongniu.bean.ProjectBean;
import com.zennolia.gongniu.bean.ProjectClosedBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.utils.ImgUrl;
import com.zennolia.gongniu.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_project_detail)
public class ProjectDetailActivity extends BaseActivity {
    @ViewInject(R.id.tv_spzt)
    TextView tv_spzt;//审批状态
    @ViewInject(R.id.tv_title)
    TextView tv_title;//标题
    @ViewInject(R.id.tv_zzgjyy)
    TextView tv_zzgjyy;
    @ViewInject(R.id.iv_ztt)
    ImageView iv_ztt;
    @ViewInject(R.id.iv_nbt)
    ImageView iv_nbt;
    @ViewInject(R.id.iv_zbt)
    ImageView iv_zbt;
    @ViewInject(R.id.tv_no)
    TextView tv_no;//项目编号
    @ViewInject(R.id.tv_address)
    TextView tv_address;//地址
    @ViewInject(R.id.tv_type)
    TextView tv_type;//项目类型
    @ViewInject(R.id.tv_schedule)
    TextView tv_schedule;//项目阶段
    @ViewInject(R.id.tv_jia_name)
    TextView tv_jia_name;//甲方客户
    @ViewInject(R.id.tv_jia_tel)
    TextView tv_jia_tel;//甲方联系方式
    @ViewInject(R.id.tv_yi_name)
    TextView tv_yi_name;//乙方客户
    @ViewInject(R.id.tv_yi_tel)
    TextView tv_yi_tel;//乙方联系方式
    @ViewInject(R.id.tv_buy_type)
    TextView tv_buy_type;//采购方式
    @ViewInject(R.id.tv_area)
    TextView tv_area;//建筑面积
    @ViewInject(R.id.tv_buy_price)
    TextView tv_buy_price;//预计采购金额
    @ViewInject(R.id.tv_buy_time)
    TextView tv_buy_time;//预计采购时间
    @ViewInject(R.id.tv_jingpin)
    TextView tv_jingpin;
    @ViewInject(R.id.tv_tuijian)
    TextView tv_tuijian;
    @ViewInject(R.id.tv_bawo)
    TextView tv_bawo;//项目把握度
    @ViewInject(R.id.tv_order)
    TextView tv_order;
    @ViewInject(R.id.tv_rcc_code)
    TextView tv_rcc_code;//rcc代码
    @ViewInject(R.id.tv_region)
    TextView tv_region;
    @ViewInject(R.id.tv_shen_time)
    TextView tv_shen_time;//申报时间
    @ViewInject(R.id.tv_remark)
    TextView tv_remark;//备注
    /**
     * Set from the intent in initView and read by every action and request below; initView
     * dereferences it directly, so the launcher must supply it.
     */
    ProjectBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Registered after the views are filled; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }
    private void initView() {
        bean = (ProjectBean) getIntent().getSerializableExtra("bean");
        tv_no.setText(bean.getName());
        tv_address.setText(bean.getXmdz());
        tv_type.setText(bean.getXmlx());
        tv_schedule.setText(bean.getXmjd());
        tv_jia_name.setText(bean.getJfxm());
        tv_jia_tel.setText(bean.getJflxfs());
        tv_yi_tel.setText(bean.getYflxfs());
        tv_yi_name.setText(bean.getYfxm());
        tv_buy_type.setText(bean.getCgfs());
        tv_area.setText(bean.getJzmj());
        tv_buy_price.setText(bean.getYjcgje());
        tv_jingpin.setText(bean.getZyjp());
        tv_tuijian.setText(bean.getGnxltj());
        tv_bawo.setText(bean.getXmbwd());
        tv_order.setText(bean.getSfwtsdd());
        tv_region.setText(bean.getSfkqy());
        tv_shen_time.setText(bean.getSbsj());
        tv_remark.setText(bean.getBz());
        tv_buy_time.setText(bean.getYjcgsj());
        tv_spzt.setText(bean.getSpzt());
        tv_title.setText(bean.getXmmc());
        tv_zzgjyy.setText(bean.getZzgjyy());
        // The RCC code is shown only when the flag equals "是"; otherwise the view keeps its layout
        // text.
        if (bean.getSfrccxtxm() != null && bean.getSfrccxtxm().equals("是")) {
            tv_rcc_code.setText(bean.getRccxtxmbh());
        }
        // Each stored image value is turned into a load URL by ImgUrl.getUrl before Glide loads it
        // into its ImageView.
        Glide.with(this).load(ImgUrl.getUrl(this,bean.getZtt())).into(iv_ztt);
        Glide.with(this).load(ImgUrl.getUrl(this,bean.getNbf())).into(iv_nbt);
        Glide.with(this).load(ImgUrl.getUrl(this,bean.getZbt())).into(iv_zbt);
    }
    @Event({R.id.back,R.id.change})
    private void click(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.change:
                changeDia();
                break;
        }
    }
    /**
     * Replaced by a new dialog on each changeDia call; only the back action dismisses it, so other
     * actions leave it open behind the screen they start.
     */
    Dialog dialog;
    /**
     * Every case except back and ll_supplement first refuses a frozen project ("已冻结") with a toast
     * and returns.
     */
    View.OnClickListener dialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // This is the back view inside the dialog layout; it reaches this listener rather
                // than click() because changeDia registers it here.
                case R.id.back:
                    dialog.dismiss();
                    break;
                case R.id.re_change:
                    if ("已冻结".equals(bean.getBhzt())) {
                        Toast.makeText(ProjectDetailActivity.this,"此项目已冻结，请联系工程专员!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent1 = new Intent(ProjectDetailActivity.this, ChangeProActivity.class);
                    intent1.putExtra("bean", bean);
                    startActivity(intent1);
                    break;
                case R.id.add_closed:
                    if ("已冻结".equals(bean.getBhzt())) {
                        Toast.makeText(ProjectDetailActivity.this,"此项目已冻结，请联系工程专员!",Toast.LENGTH_SHORT).show();
                        return;
                    } else if ("已成交".equals(bean.getZzgjyy()) || "终止跟进".equals(bean.getZzgjyy())) {
                        Toast.makeText(ProjectDetailActivity.this,"该工程项目"+bean.getZzgjyy()+"不可进行此操作",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if ("审批通过".equals(bean.getSpzt())) {
                        isSp();
                    } else {
                        Toast.makeText(ProjectDetailActivity.this, "该工程项目还未审批通过不可进行此操作", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.view_closed_list:
                    if ("已冻结".equals(bean.getBhzt())) {
                        Toast.makeText(ProjectDetailActivity.this,"此项目已冻结，请联系工程专员!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(ProjectDetailActivity.this,ProjectClosedListActivity.class);
                    intent.putExtra("id",bean.getId());
                    intent.putExtra("name",bean.getXmmc());
                    startActivity(intent);
                    break;
                case R.id.re_audit:
                    if ("已冻结".equals(bean.getBhzt())) {
                        Toast.makeText(ProjectDetailActivity.this,"此项目已冻结，请联系工程专员!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Submission for approval is allowed only from draft or rejected status;
                    // recall below is allowed only while approval is pending.
                    if ("草稿".equals(bean.getSpzt()) || "审批拒绝".equals(bean.getSpzt())) {
                        audit();
                    } else {
                        Toast.makeText(ProjectDetailActivity.this, "当前状态不能审批！", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.re_turn:
                    if ("已冻结".equals(bean.getBhzt())) {
                        Toast.makeText(ProjectDetailActivity.this,"此项目已冻结，请联系工程专员!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if ("审批中".equals(bean.getSpzt())) {
                        diaohui();
                    } else {
                        Toast.makeText(ProjectDetailActivity.this, "当前状态不能调回！", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.ll_supplement:
                    Intent intent1s = new Intent(ProjectDetailActivity.this,ProjectSupplementListActivity.class);
                    intent1s.putExtra("bean",bean);
                    startActivity(intent1s);
                    break;
            }
        }
    };
    /**
     * Accepts a declaration date with exactly three dash-separated parts and a year after 2018:
     * "2019-03-01" gives true, "2018-12-31" false, "2019/03/01" false (one part). A non-numeric
     * first part makes Integer.parseInt throw.
     */
    private boolean isDeclareTimeValid() {
        //申报年份须晚于2018年
        String sbsj = bean.getSbsj();
        if (TextUtils.isEmpty(sbsj)) {
            return false;
        } else {
            String[] sbs = sbsj.split("-");
            if (sbs != null && sbs.length == 3) {
                if (Integer.parseInt(sbs[0]) <= 2018) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }

        }
    }

    private void changeDia() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.project_change_item, null);
        builder.setView(view);
        dialog = builder.create();
        view.findViewById(R.id.back).setOnClickListener(dialogListener);
        view.findViewById(R.id.re_change).setOnClickListener(dialogListener);
        // A hidden add_closed view receives no clicks, so the listener attached to it next has no
        // effect in that case.
        if (!isDeclareTimeValid()) {
            view.findViewById(R.id.add_closed).setVisibility(View.GONE);
        }
        view.findViewById(R.id.add_closed).setOnClickListener(dialogListener);
        view.findViewById(R.id.view_closed_list).setOnClickListener(dialogListener);
        view.findViewById(R.id.re_audit).setOnClickListener(dialogListener);
        view.findViewById(R.id.re_turn).setOnClickListener(dialogListener);
        view.findViewById(R.id.ll_supplement).setOnClickListener(dialogListener);
        // Gravity and width are set on the window after show(), pinning the dialog to the top at
        // the full display width.
        dialog.show();
        Window win = dialog.getWindow();
        win.setGravity(Gravity.TOP);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = d.getWidth(); // 宽度为屏幕宽度
        win.setAttributes(lp);
    }
    private void isSp() {
        XutilsHttp http = new XutilsHttp(this);
        // Only records that are not deleted and not rejected count, so a project whose earlier
        // applications were all rejected may create a new one.
        String expressions = "gcxmbh='" + escapeLiteral(bean.getId()) + "' and is_deleted <> '1' and spzt <> '审批拒绝' order by createdate desc";
        LogUtils.d("expressions",expressions);
        // Uses the cquery action with no page argument, unlike the paged query in the list screen.
        http.post("cquery","gcxmbhlc",expressions,null,new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject result) {
                String data = null;
                try {
                    data = result.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                List<ProjectClosedBean> list = gson.fromJson(data, new TypeToken<List<ProjectClosedBean>>() {
                }.getType());
                // Any matching record blocks creation with a toast; an empty result opens
                // AddProjectClosedActivity with the project.
                if (list.size()>0){
                    Toast.makeText(ProjectDetailActivity.this,"已有闭环申请记录不可再新建闭环申请！",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent(ProjectDetailActivity.this,AddProjectClosedActivity.class);
                    intent.putExtra("bean",bean);
                    startActivity(intent);
                }
            }

            @Override
            public void error() {
            }
        });
    }
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
    /**
     * Sends {"relateId": project id} as JSON to submitForApproval; on success it posts "project"
     * so subscribed screens can react, then closes.
     */
    private void audit() {
        //审批
        Map<String, Object> params = new HashMap<>();
        params.put("relateId", bean.getId());
        Gson gson = new Gson();
        String json = gson.toJson(params);
        XutilsHttp http = new XutilsHttp(this);
        http.postIns("submitForApproval", null, json, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject result) {
                Toast.makeText(ProjectDetailActivity.this, "提交审批成功！", Toast.LENGTH_LONG).show();
                EventBus.getDefault().post(new EventBean("project"));
                finish();
            }

            @Override
            public void error() {
                Toast.makeText(ProjectDetailActivity.this, "提交审批失败！", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Same flow as audit, but posts to reCall with an empty comments field.
     */
    private void diaohui() {
        //调回
        Map<String, Object> params = new HashMap<>();
        params.put("relateId", bean.getId());
        params.put("comments", "");
        Gson gson = new Gson();
        String json = gson.toJson(params);
        XutilsHttp http = new XutilsHttp(this);
        http.postIns("reCall", null, json, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject result) {
                Toast.makeText(ProjectDetailActivity.this, "调回提交成功！", Toast.LENGTH_LONG).show();
                EventBus.getDefault().post(new EventBean("project"));
                finish();
            }

            @Override
            public void error() {
                Toast.makeText(ProjectDetailActivity.this, "调回提交失败！", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * With EventBus's default thread mode this runs on the posting thread despite its name; any
     * "project" message, including this activity's own, finishes the screen.
     */
    @Subscribe
    public void onEventMainThread(EventBean bean){
        if (bean.getMsg().equals("project")){
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register in onCreate so the bus drops its reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
