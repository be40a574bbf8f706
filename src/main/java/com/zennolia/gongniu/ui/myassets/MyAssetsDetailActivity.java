/*
 * Displays the fields of the `MyassBean` passed in the "bean" extra and offers a top-aligned
 * action dialog. The dialog's "sure" action opens `AddAssetsActivity`, but only if the asset has a
 * dispatch time. The "change" action checks the asset's status and type, then asks the server for
 * pending `yxzcbgsq` change requests before opening `AssetsChangeActivity`. The other two actions
 * open the asset's record list (`MyAssAdminListActivity` with type "zc") or its change list.
 */
package com.zennolia.gongniu.ui.myassets;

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
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.ChangeShopBean;
import com.zennolia.gongniu.bean.MyassBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.ui.assadmin.AddAssetsActivity;
import com.zennolia.gongniu.utils.LogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_assets_detail)
public class MyAssetsDetailActivity extends BaseActivity {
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
    @ViewInject(R.id.tv_market)
    TextView tv_market;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    Dialog dialog;
    /**
     * Set from the intent in `initView` and read by every dialog action, so the "bean" extra must
     * be present.
     */
    MyassBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        bean = (MyassBean)getIntent().getSerializableExtra("bean");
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
        tv_new_zt.setText(bean.getZt());
        tv_remark.setText(bean.getBz());
        // Only the market name is null-checked; the other values go to the views as they are.
        tv_market.setText(bean.getSsbazyscmc()!=null?bean.getSsbazyscmc():"");
    }

    @Event({R.id.back,R.id.change})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.change:
                changeDia();
                break;
        }
    }
    private void changeDia() {
        // The inflated layout's buttons all route to `dialogListener`. Each call builds a new
        // dialog and stores it in `dialog`.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.assets_change_item,null);
        builder.setView(view);
        dialog = builder.create();
        view.findViewById(R.id.back).setOnClickListener(dialogListener);
        view.findViewById(R.id.re_sure).setOnClickListener(dialogListener);
        view.findViewById(R.id.re_note).setOnClickListener(dialogListener);
        view.findViewById(R.id.re_change).setOnClickListener(dialogListener);
        view.findViewById(R.id.re_change_list).setOnClickListener(dialogListener);
        dialog.show();
        // Pins the dialog to the top and widens it to the full display width; the window
        // attributes are adjusted after `show()`.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.TOP);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth(); // 宽度
        // 设置生效
        dialogWindow.setAttributes(lp);
    }


    View.OnClickListener dialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // `dialog` is only set by `changeDia`, so clicks arriving before any dialog exists are
            // ignored.
            if (dialog == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.back:
                    dialog.dismiss();
                    break;
                case R.id.re_sure:
                    // An asset without a dispatch time (`pfsj` null or empty) cannot be confirmed.
                    if(bean.getPfsj()==null||"".equals(bean.getPfsj())){
                        Toast.makeText(MyAssetsDetailActivity.this, "该资产尚未派发", Toast.LENGTH_LONG).show();
                        return;
                    }else {
                        Intent intent1 = new Intent(MyAssetsDetailActivity.this, AddAssetsActivity.class);
                        intent1.putExtra("bean",bean);
                        // `shopId` and `shopName` are forwarded from this activity's own intent;
                        // the request code is 1.
                        intent1.putExtra("shopId",getIntent().getStringExtra("shopId"));
                        intent1.putExtra("shopName",getIntent().getStringExtra("shopName"));
                        startActivityForResult(intent1,1);
                    }
                    break;
                case R.id.re_change:
                    // Status "正常" or "限期整改" allows a change for any type. Status "过期" or "过期->正常"
                    // allows it only for the four listed types. For example, type "展柜" with "过期"
                    // reaches `isSp`, while any other type with "过期" gets the toast that names its
                    // status.
                    if ("正常".equals(bean.getZt())||"限期整改".equals(bean.getZt())) {
                        isSp();
                    } else if (("普通店招".equals(bean.getZclx()) || "高档门头".equals(bean.getZclx())||"展柜".equals(bean.getZclx())||"新展柜".equals(bean.getZclx()))&& ("过期".equals(bean.getZt()) || "过期->正常".equals(bean.getZt()))) {
                        isSp();
                    } else {
                    	// A null status gets its own message instead of one built from the status.
                    	if(bean.getZt()==null) {
                    		Toast.makeText(MyAssetsDetailActivity.this, "该资产异常，不可以操作", Toast.LENGTH_SHORT).show();
                    	}else {
                    		Toast.makeText(MyAssetsDetailActivity.this, "该资产"+bean.getZt()+"不可进行此操作", Toast.LENGTH_SHORT).show();
                    	}
                    }
                    break;
                case R.id.re_note:
                    // Type "zc" makes the list screen filter by this asset's id and dealer, which
                    // leaves its store filter unused.
                    Intent intent = new Intent(MyAssetsDetailActivity.this, MyAssAdminListActivity.class);
                    intent.putExtra("zc", bean.getId());
                    intent.putExtra("name", bean.getZcmc());
                    intent.putExtra("type", "zc");
                    intent.putExtra("jxs",bean.getSsjxs());
                    startActivity(intent);
                    break;
                case R.id.re_change_list:
                    Intent intent1 = new Intent(MyAssetsDetailActivity.this, ChangeListActivity.class);
                    intent1.putExtra("id", bean.getId());
                    intent1.putExtra("name", bean.getZcmc());
                    startActivity(intent1);
                    break;
            }
        }
    };
    /**
     * Looks for this asset's change requests that are not deleted and whose `spzt` is one of the
     * two in-progress states.
     */
    private void isSp() {
        XutilsHttp http = new XutilsHttp(this);
        String entity = "yxzcbgsq";
        String expression = "dyyxzc='"+bean.getId()+"' and spzt in ('审批中','业务已审批') and is_deleted <> '1' order by createdate desc" ;
        LogUtils.d("expressions",expression);
        // `cquery` with a null page argument, so it is not a paged query.
        http.post("cquery", entity,expression, null, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject obj) {
                String data = null;
                try {
                    data = obj.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                List<ChangeShopBean> lists = new Gson().fromJson(data, new TypeToken<List<ChangeShopBean>>() {
                }.getType());
                // Any single match blocks the change; with none, the change screen opens.
                if(lists.size() > 0){
                    Toast.makeText(MyAssetsDetailActivity.this,"已有变更或业务已审批不可再进行操作！",Toast.LENGTH_SHORT).show();
                }else {
                	 Intent intent = new Intent(MyAssetsDetailActivity.this, AssetsChangeActivity.class);
                     intent.putExtra("bean",bean);
                     startActivity(intent);
                }
            }
            @Override
            public void error() {
            	 // When the check request fails, the change screen still opens, the same as when
            	 // no match is found.
            	 Intent intent = new Intent(MyAssetsDetailActivity.this, AssetsChangeActivity.class);
                 intent.putExtra("bean",bean);
                 startActivity(intent);
            }
        });
    }
}
