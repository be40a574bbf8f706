/*
 * Shows one asset, received as the "bean" intent extra, as read-only text fields, and opens an
 * action dialog when the change icon is tapped. Every dialog button goes through a single listener
 * that switches on the view id. Depending on the button, it opens the map distribution screen, the
 * installation notes list, the change history, or a change request. A change request is gated
 * twice: first by the asset's status on the device, then by a server query for change requests
 * that are already open.
 */
package com.zennolia.gongniu.ui.nearby;

import android.app.Dialog;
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
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.ui.myassets.ChangeListActivity;
import com.zennolia.gongniu.ui.myassets.MyAssAdminListActivity;
import com.zennolia.gongniu.ui.nearby.bean.assetsBean;
import com.zennolia.gongniu.utils.LogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 附近资产-详情
 */
@ContentView(R.layout.activity_my_assets_detail)
public class NearByAssetsDetailActivity extends BaseActivity {


    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tv_assets_name)
    TextView tv_assets_name;
    @ViewInject(R.id.tv_assets_guige)
    TextView tv_assets_guige;
    @ViewInject(R.id.tv_assets_type)
    TextView tv_assets_type;
    @ViewInject(R.id.tv_ad_caizhi)
    TextView tv_ad_caizhi;
    @ViewInject(R.id.tv_ad_type)
    TextView tv_ad_type;
    @ViewInject(R.id.tv_shop_name)
    TextView tv_shop_name;
    @ViewInject(R.id.tv_tf_num)
    TextView tv_tf_num;
    @ViewInject(R.id.tv_xc_num)
    TextView tv_xc_num;
    @ViewInject(R.id.tv_pf_time)
    TextView tv_pf_time;
    @ViewInject(R.id.tv_tf_time)
    TextView tv_tf_time;
    @ViewInject(R.id.tv_tf_address)
    TextView tv_tf_address;
    @ViewInject(R.id.tv_end_time)
    TextView tv_end_time;
    @ViewInject(R.id.tv_new_zt)
    TextView tv_new_zt;
    @ViewInject(R.id.tv_remark)
    TextView tv_remark;
    @ViewInject(R.id.change)
    ImageView change;
    @ViewInject(R.id.tv_market)
    TextView tv_market;

    /**
     * Set once in initView from the intent. Every dialog action reads its id, name and status from
     * here, so the activity needs the "bean" extra to be present.
     */
    assetsBean bean;

    /**
     * Holds the dialog built by the most recent changeDia call. Each tap on the change icon
     * replaces it, and the listener does nothing while it is still null.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // The extra must have been stored as a Serializable assetsBean, or this cast fails.
        bean = (assetsBean) getIntent().getSerializableExtra("bean");
        tv_title.setText(bean.getZcmc());
        tv_assets_name.setText(bean.getZcmc());
        tv_assets_guige.setText(bean.getZcgg());
        tv_assets_type.setText(bean.getZclx());
        tv_ad_caizhi.setText(bean.getGgcz());
        tv_ad_type.setText(bean.getTflx());
        tv_shop_name.setText(bean.getSsmendianccname());
        tv_tf_num.setText(bean.getTfsl());
        tv_xc_num.setText(bean.getScsl());
        tv_pf_time.setText(bean.getPfsj());
        tv_tf_time.setText(bean.getTfsj());
        tv_tf_address.setText(bean.getTfdz());
        tv_end_time.setText(bean.getZhpdsj());
        tv_new_zt.setText(bean.getZt());//最新状态
        tv_remark.setText(bean.getBz());//资产备注
        tv_market.setText(bean.getSsbazyscmc());
    }

    /**
     * Binds the activity layout's back and change views. The dialog's own back view is wired
     * separately in changeDia.
     */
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

    //        弹出选择类型dialog
    private void changeDia() {
        // A fresh dialog and view are built on every tap, so listeners are re-attached each time.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.assets_change_item, null);
        builder.setView(view);
        dialog = builder.create();
        view.findViewById(R.id.back).setOnClickListener(dialogListener);
        view.findViewById(R.id.re_sure).setOnClickListener(dialogListener);
        view.findViewById(R.id.re_note).setOnClickListener(dialogListener);
        view.findViewById(R.id.re_change).setOnClickListener(dialogListener);
        view.findViewById(R.id.re_change_list).setOnClickListener(dialogListener);
        dialog.show();

        // The window is adjusted after show(), pinning the dialog to the top of the screen.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP);
        // 以下这两句是为了保证按钮可以水平满屏
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        // Pixel width of the default display, so the dialog spans the full screen width while its
        // height stays as laid out.
        params.width = display.getWidth(); // 宽度设置为屏幕宽度
        window.setAttributes(params);
    }

    View.OnClickListener dialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Guards clicks that arrive before any dialog has been created.
            if (dialog == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.back:
                    dialog.dismiss();
                    break;
                case R.id.re_sure:
                    //提交数据
                    if (bean.getPfsj() == null || "".equals(bean.getPfsj())) {
                        Toast.makeText(NearByAssetsDetailActivity.this, "该资产尚未派发", Toast.LENGTH_LONG).show();
                        return;
                    }
                    Intent intent1 = new Intent(NearByAssetsDetailActivity.this, AddAssetsByMapActivity.class);
                    intent1.putExtra("bean", bean);
                    // Launched with request code 1, carrying the whole asset bean.
                    startActivityForResult(intent1, 1);
                    break;
                case R.id.re_note:
                    //资产安装说明

                    Intent intent = new Intent(NearByAssetsDetailActivity.this, MyAssAdminListActivity.class);
                    intent.putExtra("zc", bean.getId());
                    intent.putExtra("name", bean.getZcmc());
                    intent.putExtra("type", "zc");
                    intent.putExtra("jxs", bean.getSsjxs());
                    startActivity(intent);
                    break;
                case R.id.re_change:
                    //资产变更
                    if ("正常".equals(bean.getZt()) || "限期整改".equals(bean.getZt())) {
                        isSp();
                    } else {
                        if (bean.getZt() != null) {
                            Toast.makeText(NearByAssetsDetailActivity.this, "该资产" + bean.getZt() + "不可进行此操作", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(NearByAssetsDetailActivity.this, "该资产异常，不可以操作", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case R.id.re_change_list:
                    //变更历史列表
                    Intent intent2 = new Intent(NearByAssetsDetailActivity.this, ChangeListActivity.class);
                    intent2.putExtra("id", bean.getId());
                    intent2.putExtra("name", bean.getZcmc());
                    startActivity(intent2);
                    break;

            }
        }
    };

    private void isSp() {
        XutilsHttp xutilsHttp = new XutilsHttp(this);
        // Looks for change requests on this asset's id that are in either of the two approval
        // states and not marked deleted, newest first. The id is written between single quotes in
        // the expression.
        String query = "dyyxzc='" + bean.getId() + "' and spzt in ('审批中','业务已审批') and is_deleted <> '1' order by createdate desc";
        LogUtils.d("expressions", query);
        // The query runs asynchronously, and the decision about whether to open the change screen
        // is made in the callback.
        xutilsHttp.post("cquery", "yxzcbgsq", query, null, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject s) {
                String data = null;
                try {
                    data = s.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The "data" field is parsed as a JSON array of ChangeShopBean.
                List<ChangeShopBean> list = new Gson().fromJson(data, new TypeToken<List<ChangeShopBean>>() {
                }.getType());
                // Any match blocks the change. For example, one request still in approval gives a
                // size of 1 and shows the toast, while an empty array opens the change screen.
                if (list.size() > 0) {
                    Toast.makeText(NearByAssetsDetailActivity.this, "已有变更或业务已审批不可再进行操作！", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent3 = new Intent(NearByAssetsDetailActivity.this, AssetsChangeByMapActivity.class);
                    intent3.putExtra("bean", bean);
                    startActivity(intent3);
                }
            }

            @Override
            public void error() {
                // When the request fails, the change screen is opened without the pending-request
                // check.
                Intent intent3 = new Intent(NearByAssetsDetailActivity.this, AssetsChangeByMapActivity.class);
                intent3.putExtra("bean", bean);
                startActivity(intent3);
            }
        });
    }

}
