/*
 * Collects a new name, responsible person and phone for the store passed as ShopBean "bean", plus
 * a status and a checkbox flag. It then creates a change record and submits it for approval with
 * two chained requests. save() builds the before and after values, using the current value for any
 * empty input. It posts "insert" on "mendianbiangeng" and reads the new record's id from the
 * reply. It then posts "submitForApproval" with that id as relateId. One loading dialog covers
 * both requests and is dismissed on either error or on final success. Final success also posts
 * EventBean("shop") and closes the screen.
 */
package com.zennolia.gongniu.ui.myshop;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.ChangeIdsBean;
import com.zennolia.gongniu.bean.EventBean;
import com.zennolia.gongniu.bean.ShopBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.utils.LogUtils;
import com.zennolia.gongniu.view.DialogLv;
import com.zennolia.gongniu.view.ProgressDialogUtils;
import com.zennolia.gongniu.view.SaveDia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 门店信息变更
 */
@ContentView(R.layout.activity_change_shop_info)
public class ChangeShopInfoActivity extends BaseActivity {
    @ViewInject(R.id.tv_shop_name)
    TextView tv_shop_name;
    @ViewInject(R.id.tv_persion_name)
    TextView tv_persion_name;
    @ViewInject(R.id.tv_tel)
    TextView tv_tel;
    @ViewInject(R.id.et_shop_name)
    EditText et_shop_name;
    @ViewInject(R.id.et_persion_name)
    EditText et_persion_name;
    @ViewInject(R.id.et_tel)
    EditText et_tel;
    @ViewInject(R.id.et_reason)
    EditText et_reason;
    @ViewInject(R.id.tv_zt)
    TextView tv_zt;
    @ViewInject(R.id.checkbox)
    CheckBox checkbox;
    /**
     * Set once in initView. save() reads it for the "before" values, for the fallback "after"
     * values, and for the store id and jxs fields.
     */
    ShopBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        bean = (ShopBean) getIntent().getSerializableExtra("bean");
        tv_shop_name.setText(bean.getName());
        tv_persion_name.setText(bean.getMdfzr());
        tv_tel.setText(bean.getLxdh());
        // Keeps the sfbgwz string in step with the checkbox. The field starts as "false" and
        // changes only through this listener.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    sfbgwz = "true";
                } else {
                    sfbgwz = "false";
                }
            }
        });
    }

    @Event({R.id.back, R.id.save, R.id.tv_zt})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                SaveDia.show(this, new SaveDia.Res() {
                    @Override
                    public void res() {
                        save();
                    }
                });
                break;
            // Offers two fixed status choices and copies the chosen text into tv_zt. save() later
            // sends that text as bgzt, or whatever tv_zt holds if nothing was chosen.
            case R.id.tv_zt:
                List<String> list = new ArrayList<>();
                list.add("正常");
                list.add("失效");
                DialogLv.show(this, list, new DialogLv.Res() {
                    @Override
                    public void result(String sel) {
                        tv_zt.setText(sel);
                    }
                });
                break;
        }
    }

    /**
     * Sent as the text "true" or "false", not as a JSON boolean.
     */
    String sfbgwz = "false";

    /**
     * 保存
     */
    private void save() {
        String shopName = et_shop_name.getText().toString();
        String shopPersionName = et_persion_name.getText().toString();
        String shopTel = et_tel.getText().toString();
        String reason = et_reason.getText().toString();
        // The save is refused only when all three inputs are empty, and the reason is never
        // checked. For example, entering only a phone passes, and the name and person fall back to
        // their current values.
        if ("".equals(shopName) && "".equals(shopPersionName) && "".equals(shopTel)) {
            Toast.makeText(ChangeShopInfoActivity.this, "至少填写一条信息", Toast.LENGTH_LONG).show();
            return;
        }
        final Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("bgyy", reason);
        map.put("bgqmdfzr", bean.getMdfzr());
        map.put("bgqmdlxdh", bean.getLxdh());
        map.put("bgqmdmc", bean.getName());
        // An empty input falls back to the current value, so all three "after" keys always carry a
        // value.
        if (!"".equals(shopName)) {
            map.put("bghmdmc", shopName);
        } else {
            map.put("bghmdmc", bean.getName());
        }
        if (!"".equals(shopPersionName)) {
            map.put("bghmdfzr", shopPersionName);
        } else {
            map.put("bghmdfzr", bean.getMdfzr());
        }
        if (!"".equals(shopTel)) {
            map.put("bghmdlxdh", shopTel);
        } else {
            map.put("bghmdlxdh", bean.getLxdh());
        }
        // Both keys get the same current dyjxs value, because this screen has no input for it.
        map.put("bghmdjxs", bean.getDyjxs());
        map.put("bgqmdjxs", bean.getDyjxs());
        map.put("dymendian", bean.getId());
        map.put("sfbgwz", sfbgwz);
        map.put("spzt", "草稿");
        map.put("bgzt", tv_zt.getText().toString());

        // The insert body is a one-object JSON array, while the approval request below sends a
        // plain object.
        String data = "[" + gson.toJson(map) + "]";
        LogUtils.d("data", data);
        final XutilsHttp http = new XutilsHttp(ChangeShopInfoActivity.this);
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(ChangeShopInfoActivity.this, "加载中,请稍后...");
        http.isLoginDia = false;
        // The dialog is shown before the first request and stays up through the second. Only the
        // final success or either error callback dismisses it.
        dialog.show();
        http.postIns("insert", "mendianbiangeng", data, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject response) {
                // The reply's "data" is a JSON string holding an object whose "ids" is itself a
                // JSON array text. That array is parsed into ChangeIdsBean items, and the first
                // item's id is used.
                String ids = null;
                try {
                    ids = response.getString("data");
                    JSONObject json = new JSONObject(ids);
                    ids = json.getString("ids");
                    LogUtils.d("res", ids);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                List<ChangeIdsBean> list = gson.fromJson(ids, new TypeToken<List<ChangeIdsBean>>() {
                }.getType());
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("relateId", list.get(0).getId());
                String data2 = gson.toJson(map);
                LogUtils.d("data2", data2);
                // The second request runs only after the insert succeeds and links to the new
                // record through relateId. If it fails, the inserted record has already been
                // created.
                http.postIns("submitForApproval", null, data2, new XutilsHttp.CommonCallback() {
                    @Override
                    public void result(JSONObject response) {
                        // The EventBus post and the dialog dismissal run before finish(), so
                        // subscribers see the event while this activity still exists.
                        EventBus.getDefault().post(new EventBean("shop"));
                        dialog.dismiss();
                        Toast.makeText(ChangeShopInfoActivity.this, "保存成功！", Toast.LENGTH_LONG).show();
                        finish();
                    }

                    @Override
                    public void error() {
                        // A failed approval request only dismisses the dialog, leaving the inputs
                        // in place.
                        dialog.dismiss();
                    }
                });

            }

            @Override
            public void error() {
                dialog.dismiss();
            }
        });
    }
}
