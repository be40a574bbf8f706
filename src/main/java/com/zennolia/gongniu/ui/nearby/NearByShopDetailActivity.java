/*
 * Shows one shop, received as the "bean" intent extra, and offers a dialog of shop actions from
 * the change icon. These include scanning to update asset info, requesting a shop change,
 * uploading the shop's location once, and opening change history, the shop's assets, or
 * installation notes. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy. While registered, any "shop" event finishes it, including the event it posts itself
 * after a successful approval submission or recall. A shop change is gated by a server query for
 * changes already in approval, much like the asset detail screen.
 */
package com.zennolia.gongniu.ui.nearby;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.ChangeShopBean;
import com.zennolia.gongniu.bean.EventBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.ui.myassets.MyAssAdminListActivity;
import com.zennolia.gongniu.ui.myshop.ChangeShopAddressActivity;
import com.zennolia.gongniu.ui.myshop.ChangeShopListActivity;
import com.zennolia.gongniu.ui.myshop.MyAssListActivity;
import com.zennolia.gongniu.ui.nearby.bean.shopBean;
import com.zennolia.gongniu.utils.LogUtils;
import com.zbar.lib.CaptureActivity;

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

/**
 * 附近门店-详情
 */
@ContentView(R.layout.activity_shop_detail)
public class NearByShopDetailActivity extends BaseActivity {


    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tv_shop_name)
    TextView tv_shop_name;
    @ViewInject(R.id.tv_province)
    TextView tv_province;
    @ViewInject(R.id.tv_city)
    TextView tv_city;
    @ViewInject(R.id.tv_area)
    TextView tv_area;
    @ViewInject(R.id.tv_no)
    TextView tv_no;
    @ViewInject(R.id.tv_persion_name)
    TextView tv_persion_name;
    @ViewInject(R.id.tv_tel)
    TextView tv_tel;
    @ViewInject(R.id.tv_address)
    TextView tv_address;
    @ViewInject(R.id.tv_type)
    TextView tv_type;
    @ViewInject(R.id.tv_notes)
    TextView tv_notes;
    @ViewInject(R.id.change)
    ImageView change;
    @ViewInject(R.id.tv_spzt)
    TextView tv_spzt;//审批状态

    /**
     * Filled once in initView. Every dialog action and server request reads the shop's id, name
     * and other fields from it.
     */
    shopBean bean;

    /**
     * The dialog built by the latest changeDia call; the listener ignores clicks while it is null.
     */
    Dialog dialog;
    /**
     * Holds this activity, so the anonymous listener and HTTP callbacks can build intents and
     * toasts from it.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initView();
        // Registration is paired with the unregister in onDestroy. Without that pairing, the bus
        // would keep a reference to a finished activity.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        bean = (shopBean) getIntent().getSerializableExtra("bean");
        tv_title.setText(bean.getName());
        tv_shop_name.setText(bean.getName());
        tv_province.setText(bean.getSf());
        tv_city.setText(bean.getCs());
        tv_area.setText(bean.getXq());
        tv_no.setText(bean.getMdbh());
        tv_persion_name.setText(bean.getMdfzr());
        tv_tel.setText(bean.getLxdh());
        tv_address.setText(bean.getMddz());
        tv_type.setText(bean.getZt());
        tv_spzt.setText(bean.getSpzt());
        // bz is cast to String, so it must hold a String or null, or this line throws.
        tv_notes.setText((String) bean.getBz());
    }

    @Event(value = {R.id.back, R.id.change})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.change:
                //变更
                changeDia();
                break;
        }
    }

    private void changeDia() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.shop_change_item, null);
        builder.setView(view);
        dialog = builder.create();
        // All nine rows share one listener that dispatches on the clicked view's id.
        view.findViewById(R.id.back).setOnClickListener(dialogListener);
        view.findViewById(R.id.re_ref_assert_info).setOnClickListener(dialogListener);
        view.findViewById(R.id.re_shop_info).setOnClickListener(dialogListener);
        view.findViewById(R.id.re_address).setOnClickListener(dialogListener);
        view.findViewById(R.id.re_history).setOnClickListener(dialogListener);
        view.findViewById(R.id.re_ass_list).setOnClickListener(dialogListener);
        view.findViewById(R.id.re_audit).setOnClickListener(dialogListener);
        view.findViewById(R.id.re_turn).setOnClickListener(dialogListener);
        view.findViewById(R.id.re_ass_admin_list).setOnClickListener(dialogListener);
        // The submit-for-approval and recall rows are hidden before the dialog is shown, although
        // their listeners stay attached.
        view.findViewById(R.id.re_audit).setVisibility(View.GONE);
        view.findViewById(R.id.re_turn).setVisibility(View.GONE);
        dialog.show();

        // Window gravity and width are set after show(): the dialog is pinned to the top and given
        // the full display width in pixels.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP);
        // 以下这两句是为了保证按钮可以水平满屏
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        params.width = display.getWidth(); // 宽度设置为屏幕宽度
        window.setAttributes(params);
    }

    View.OnClickListener dialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignores clicks that arrive before any dialog exists.
            if (dialog == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.back:
                    dialog.dismiss();
                    break;
                case R.id.re_ref_assert_info:
                    //扫码更新资产信息
                    Intent intent3 = new Intent(NearByShopDetailActivity.this, CaptureActivity.class);
                    // The scanner screen gets the shop id and name, so the scan can be tied to
                    // this shop.
                    intent3.putExtra("shopId", bean.getId());
                    intent3.putExtra("shopName", bean.getName());
                    startActivity(intent3);
                    break;
                case R.id.re_shop_info:
                    //变更门店
                    isSp();
                    break;
                case R.id.re_address:
                    //上传位置
                    if (bean.getDzzb() == null) {//无地址坐标
                        Intent intent = new Intent(context, ChangeShopAddressActivity.class);
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("name", bean.getName());
                        startActivity(intent);
                    } else {
                        Toast.makeText(context, "已经上传过门店位置，不能再次上传", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.re_history:
                    //变更历史
                    Intent intent1 = new Intent(context, ChangeShopListActivity.class);
                    intent1.putExtra("id", bean.getId());
                    intent1.putExtra("name", bean.getName());
                    startActivity(intent1);
                    break;
                case R.id.re_ass_list:
                    //门店已有资产查询
                    Intent intent = new Intent(context, MyAssListActivity.class);
                    intent.putExtra("type", "shop");
                    // The asset list is scoped by dyjxs and the shop id, and its type extra is
                    // "shop".
                    intent.putExtra("jxs", bean.getDyjxs());
                    intent.putExtra("md", bean.getId());
                    intent.putExtra("name", bean.getName());
                    startActivity(intent);
                    break;
                case R.id.re_ass_admin_list:
                    //资产安装说明
                    Intent intent2 = new Intent(context, MyAssAdminListActivity.class);
                    intent2.putExtra("jxs", bean.getDyjxs());
                    intent2.putExtra("md", bean.getId());
                    intent2.putExtra("name", bean.getName());
                    startActivity(intent2);
                    break;
                case R.id.re_audit:
                    //门店提交审批
                    if ("草稿".equals(bean.getSpzt()) || "审批拒绝".equals(bean.getSpzt())) {
                        audit();
                    } else {
                        Toast.makeText(NearByShopDetailActivity.this, "当前状态不能审批！", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.re_turn:
                    //门店撤回
                    if ("审批中".equals(bean.getSpzt())) {
                        diaohui();
                    } else {
                        Toast.makeText(NearByShopDetailActivity.this, "当前状态不能调回！", Toast.LENGTH_LONG).show();
                    }
                    break;

            }
        }
    };

    private void isSp() {
        XutilsHttp xutilsHttp = new XutilsHttp(this);
        // Finds change requests for this shop id whose approval state is the in-progress value,
        // newest first. Unlike the asset screen, it checks one state and has no deleted filter.
        String query = "dymendian='" + bean.getId() + "' and spzt='审批中' order by createdate desc";
        LogUtils.d("expressions", query);
        xutilsHttp.post("cquery", "mendianbiangeng", query, null, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject s) {
                String data = null;
                try {
                    data = s.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The "data" field is parsed as a JSON array of change records.
                List<ChangeShopBean> list = new Gson().fromJson(data, new TypeToken<List<ChangeShopBean>>() {
                }.getType());
                // Any record blocks a new change; for example, one pending record gives a size of
                // 1 and shows the toast. An empty array opens the change screen.
                if (list.size() > 0) {
                    Toast.makeText(context, "已有变更不可再进行操作！", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(context, ChangeShopInfoByMapActivity.class);
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                }
            }

            @Override
            public void error() {
                // If the request fails, the change screen opens without the pending-change check.
                Intent intent = new Intent(context, ChangeShopInfoByMapActivity.class);
                intent.putExtra("bean", bean);
                startActivity(intent);
            }
        });
    }


    /**
     * Sends a JSON body holding only relateId, the shop id, to the submitForApproval action. On
     * success it shows a toast, posts a "shop" event so every subscribed screen closes, and
     * finishes itself. On failure it only shows a toast, and the screen stays open.
     */
    private void audit() {
        Map<String, Object> map = new HashMap<>();
        map.put("relateId", bean.getId());
        String json = new Gson().toJson(map);
        XutilsHttp http = new XutilsHttp(this);
        http.postIns("submitForApproval", null, json, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject s) {
                Toast.makeText(NearByShopDetailActivity.this, "提交审批成功！", Toast.LENGTH_LONG).show();
                // This activity is still registered, so its own subscriber also receives the
                // event.
                EventBus.getDefault().post(new EventBean("shop"));
                finish();
            }

            @Override
            public void error() {
                Toast.makeText(NearByShopDetailActivity.this, "提交审批失败！", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Recall works like audit but calls reCall, and its body carries relateId plus an empty
     * comments field. Success closes subscribed screens through the "shop" event.
     */
    private void diaohui() {
        Map<String, Object> map = new HashMap<>();
        map.put("relateId", bean.getId());
        map.put("comments", "");
        String json = new Gson().toJson(map);
        XutilsHttp http = new XutilsHttp(this);
        http.postIns("reCall", null, json, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject s) {
                Toast.makeText(NearByShopDetailActivity.this, "调回提交成功！", Toast.LENGTH_LONG).show();
                EventBus.getDefault().post(new EventBean("shop"));
                finish();
            }

            @Override
            public void error() {
                Toast.makeText(NearByShopDetailActivity.this, "调回提交失败！", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * No thread mode is given, so EventBus uses its default and delivers on the posting thread,
     * whatever the method name suggests.
     */
    @Subscribe
    public void onEventMainThread(EventBean msg) {
        // Only a "shop" message closes this screen; other EventBean messages are ignored.
        if (msg.getMsg().equals("shop")) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
