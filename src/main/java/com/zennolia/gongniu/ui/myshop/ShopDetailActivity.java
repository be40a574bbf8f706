/*
 * Shows the fields of a shop that arrives as a serialized bean, and offers an actions dialog that
 * opens related screens or sends approval requests for the shop. The bean read in initView is the
 * only shop state, and every dialog action takes the shop's id, name, dealer or status from it.
 * Submitting for approval or recalling posts the shop id and, on success, broadcasts an EventBean
 * with message "shop" through EventBus before finishing. Every registered instance of this screen
 * finishes on that message. Registration happens in onCreate after the views are filled, and
 * unregistration happens in onDestroy.
 */
package com.zennolia.gongniu.ui.myshop;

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
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.ChangeShopBean;
import com.zennolia.gongniu.bean.EventBean;
import com.zennolia.gongniu.bean.ShopBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.ui.myassets.MyAssAdminListActivity;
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

/*
*门店详情界面
*消息推送，提交审批，调回
* 可跳转至变更界面,并判断该门店是否可以修改
 */
@ContentView(R.layout.activity_shop_detail)
public class ShopDetailActivity extends BaseActivity {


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
    @ViewInject(R.id.tv_notes)
    TextView tv_notes;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tv_type)
    TextView tv_type;
    @ViewInject(R.id.tv_spzt)
    TextView tv_spzt;
    ShopBean bean;
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        initView();
        // Registered after initView, so the subscriber below can close this screen when the "shop"
        // event is posted, whether by this screen or by another one.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        // The bean extra is required; without it bean is null and the next line throws.
        bean= (ShopBean) getIntent().getSerializableExtra("bean");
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
        // The cast expects bz to hold a String or null.
        tv_notes.setText((String) bean.getBz());

    }


    @Event({R.id.back, R.id.change})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.change:
                changeDia();
                break;
        }
    }

    Dialog dialog;

    /**
     * Builds a new dialog on each call and stores it in the dialog field that the listener checks.
     * Every row shares dialogListener, and the submit and recall rows are hidden in this dialog.
     */
    private void changeDia() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this,R.style.MyDialogTheme);
        View inflate = LayoutInflater.from(this).inflate(R.layout.shop_change_item, null);
        builder.setView(inflate);
        dialog = builder.create();
        inflate.findViewById(R.id.back).setOnClickListener(dialogListener);
        inflate.findViewById(R.id.re_ref_assert_info).setOnClickListener(dialogListener);
        inflate.findViewById(R.id.re_shop_info).setOnClickListener(dialogListener);
        inflate.findViewById(R.id.re_address).setOnClickListener(dialogListener);
        inflate.findViewById(R.id.re_history).setOnClickListener(dialogListener);
        inflate.findViewById(R.id.re_ass_list).setOnClickListener(dialogListener);
        inflate.findViewById(R.id.re_audit).setOnClickListener(dialogListener);
        inflate.findViewById(R.id.re_turn).setOnClickListener(dialogListener);
        inflate.findViewById(R.id.re_ass_admin_list).setOnClickListener(dialogListener);
        inflate.findViewById(R.id.re_audit).setVisibility(View.GONE);
        inflate.findViewById(R.id.re_turn).setVisibility(View.GONE);

        // Window attributes are changed after show(): gravity pins the dialog to the top edge, and
        // the width is set to the full display width and written back with setAttributes.
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.TOP);
        Display display = getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        lp.width = display.getWidth();
        dialogWindow.setAttributes(lp);
    }

    /*
    *设置dialog的点击监听事件
     */
    View.OnClickListener dialogListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Ignores clicks until a dialog has been built.
            if(dialog==null)return;
            Intent changeIntent;
            switch (v.getId()) {

                case R.id.re_ref_assert_info:
                    //扫码页面
                    changeIntent = new Intent(ShopDetailActivity.this, CaptureActivity.class);
                    changeIntent.putExtra("shopId", bean.getId());
                    changeIntent.putExtra("shopName", bean.getName());
                    startActivity(changeIntent);
                    break;

                case R.id.re_shop_info:
                    //门店的变更页面
                    isSp();
                    break;

                case R.id.re_address:
                    // 门店的坐标位置图
                    if(bean.getDzzb()!=null){
                        Toast.makeText(context, "已经上传过门店位置，不能再次上传", Toast.LENGTH_LONG).show();
                    }else {
                        changeIntent = new Intent(context, ChangeShopAddressActivity.class);
                        changeIntent.putExtra("id",bean.getId());
                        changeIntent.putExtra("name",bean.getName());
                        startActivity(changeIntent);

                    }
                    break;
                case R.id.re_history:
                    //门店的变更历史列表
                    changeIntent = new Intent(context, ChangeShopListActivity.class);
                    changeIntent.putExtra("id",bean.getId());
                    changeIntent.putExtra("name",bean.getName());
                    startActivity(changeIntent);
                    break;
                case R.id.re_ass_list:
                    //门店的资产列表
                    changeIntent = new Intent(context, MyAssListActivity.class);
                    // "shop" selects the dealer-and-shop filter in MyAssListActivity, with jxs set
                    // to the shop's dealer and md to its id.
                    changeIntent.putExtra("type","shop");
                    changeIntent.putExtra("jxs", bean.getDyjxs());
                    changeIntent.putExtra("md", bean.getId());
                    changeIntent.putExtra("name", bean.getName());
                    startActivity(changeIntent);
                    break;
                case R.id.re_ass_admin_list:
                    //门店的资产管理
                    changeIntent = new Intent(context, MyAssAdminListActivity.class);
                    changeIntent.putExtra("jxs", bean.getDyjxs());
                    changeIntent.putExtra("md", bean.getId());
                    changeIntent.putExtra("name", bean.getName());
                    startActivity(changeIntent);
                    break;
                case R.id.re_turn:
                    // 调回

                    if("审批中".equals(bean.getSpzt())){
                        diaohui();
                    }else Toast.makeText(ShopDetailActivity.this,"当前状态不能调回！",Toast.LENGTH_LONG).show();
                    break;
                case R.id.re_audit:
                    //提交审批
                    if("草稿".equals(bean.getSpzt())
                                    ||"审批拒绝".equals(bean.getSpzt())){
                        audit();
                    }else Toast.makeText(ShopDetailActivity.this,"当前状态不能审批！",Toast.LENGTH_LONG).show();

                    break;
                case R.id.back:
                    // Only the back row closes the dialog; the other rows leave it open behind the
                    // screen they start.
                    dialog.dismiss();
                    break;
            }

        }
    };

    /*
    *判断该门店是否已有审批中的变更，如果是则不能进行操作
     */
    private void isSp() {
        XutilsHttp http = new XutilsHttp(this);
        // Matches this shop's change records that are still 审批中, newest first.
        String filter="dymendian='" + bean.getId()+ "' and spzt='审批中' order by createdate desc";
        LogUtils.d("expressions", filter);
        http.post("cquery", "mendianbiangeng", filter
                , null, new XutilsHttp.CommonCallback() {
                    @Override
                    public void result(JSONObject data) {
                        String result=null;
                        try {
                            result=data.getString("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        List<ChangeShopBean> listList = new Gson().fromJson(result
                                , new TypeToken<List<ChangeShopBean>>() {
                                }.getType());
                        // If any pending change record exists, the edit screen is blocked; an
                        // empty list opens ChangeShopInfoActivity with the current bean.
                        if(listList.size()>0){
                            Toast.makeText(context, "已有变更不可再进行操作！", Toast.LENGTH_SHORT).show();
                        }else {
                            Intent changeIntent = new Intent(context, ChangeShopInfoActivity.class);
                            changeIntent.putExtra("bean",  bean);
                            startActivity(changeIntent);
                        }
                    }

                    @Override
                    public void error() {
                        // When the query fails, the edit screen opens anyway, so the
                        // pending-change check applies only when the server answers.
                        Intent changeIntent = new Intent(context, ChangeShopInfoActivity.class);
                        changeIntent.putExtra("bean",  bean);
                        startActivity(changeIntent);
                    }

                });
    }

    /*
    *提交审批，调用submitForApproval接口，传入id
     */
    private void audit() {
        // The body is a JSON object holding only relateId, set to the shop id, and it is sent
        // through postIns with null as the second argument.
        String url = "submitForApproval";
        Map<String, Object> params = new HashMap<>();
        params.put("relateId", bean.getId());
        String json = new Gson().toJson(params);
        new XutilsHttp(this).postIns(url, null, json, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject response) {
                Toast.makeText(ShopDetailActivity.this, "提交审批成功！", Toast.LENGTH_LONG).show();
                // The event reaches every registered subscriber, including onEventMainThread
                // below, which also finishes this screen.
                EventBus.getDefault().post(new EventBean("shop"));
                finish();
            }
            @Override
            public void error() {
                Toast.makeText(ShopDetailActivity.this, "提交审批失败！", Toast.LENGTH_LONG).show();

            }
        });

    }

    /*
    *调回
     */
    private void diaohui() {
        String url = "reCall";
        Map<String, Object> params = new HashMap<>();
        params.put("relateId", bean.getId());
        // comments is sent as an empty string alongside relateId.
        params.put("comments", "");
        String json = new Gson().toJson(params);
        new XutilsHttp(this).postIns(url, null, json, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject response) {
                Toast.makeText(ShopDetailActivity.this, "调回提交成功！", Toast.LENGTH_LONG).show();
                EventBus.getDefault().post(new EventBean("shop"));
                finish();
            }
            @Override
            public void error() {
                Toast.makeText(ShopDetailActivity.this, "调回提交失败！", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Subscribe//定义事件响应函数
    public void onEventMainThread(EventBean event){
        if(event.getMsg().equals("shop")){//在该处finish()
            finish();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so EventBus no longer holds this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
