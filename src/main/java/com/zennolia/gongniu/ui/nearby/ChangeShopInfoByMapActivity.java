/*
 * Lets the user request a change to one store passed in through the intent, showing its current
 * name, manager and phone beside fields for new values, a status and a location-change checkbox.
 * Saving first asks for confirmation; save() then builds one record holding before and after
 * values, inserts it as a draft into mendianbiangeng and submits its new id for approval. On
 * success it posts an EventBus event tagged "shop" and closes.
 */
package com.zennolia.gongniu.ui.nearby;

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
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.ui.nearby.bean.shopBean;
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

@ContentView(R.layout.activity_change_shop_info)
public class ChangeShopInfoByMapActivity extends BaseActivity{
    @ViewInject(R.id.tv_shop_name)
    TextView tv_shop_name;
    @ViewInject(R.id.tv_persion_name)
    TextView tv_persion_name;
    @ViewInject(R.id.tv_tel)
    TextView tv_tel;
    @ViewInject(R.id.et_reason)
    EditText et_reason;
    @ViewInject(R.id.et_shop_name)
    EditText et_shop_name;
    @ViewInject(R.id.et_persion_name)
    EditText et_persion_name;
    @ViewInject(R.id.et_tel)
    EditText et_tel;
    @ViewInject(R.id.checkbox)
    CheckBox checkbox;
    @ViewInject(R.id.tv_zt)
    TextView tv_zt;

    /**
     * "true" or "false" as a string, kept in step with the checkbox by the listener in initView
     * and sent as sfbgwz.
     */
    String sfbgwz = "false";
    shopBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // initView and save() dereference the store without a null check, so the launching screen
        // must supply a "bean" extra.
        bean = (shopBean) getIntent().getSerializableExtra("bean");
        tv_shop_name.setText(bean.getName());
        tv_persion_name.setText(bean.getMdfzr());
        tv_tel.setText(bean.getLxdh());

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    sfbgwz = "true";
                }else{
                    sfbgwz = "false";
                }
            }
        });
    }

    @Event({R.id.back,R.id.save,R.id.tv_zt})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                // save() runs only from the confirmation dialog's callback, never directly from
                // the button.
                SaveDia.show(ChangeShopInfoByMapActivity.this, new SaveDia.Res() {
                    @Override
                    public void res() {
                        save();
                    }
                });
                break;
            case R.id.tv_zt:
                List<String> list = new ArrayList<>();
                list.add("正常");
                list.add("失效");
                DialogLv.show(this, list, new DialogLv.Res() {
                    @Override
                    public void result(String str) {
                        tv_zt.setText(str);
                    }
                });
                break;
        }
    }

    //提交
    private void save() {
        // The reason is read but never checked, so it may be sent empty.
        String bghmdmc = et_shop_name.getText().toString();
        String bghmdfzr = et_persion_name.getText().toString();
        String bghmdlxdh = et_tel.getText().toString();
        String bgyy = et_reason.getText().toString();
        // Refuses only when all three new values are blank; filling any one of them is enough.
        if ("".equals(bghmdmc) && "".equals(bghmdfzr) && "".equals(bghmdlxdh)) {
            Toast.makeText(ChangeShopInfoByMapActivity.this, "至少填写一条信息", Toast.LENGTH_LONG).show();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("bgyy", bgyy);
        map.put("bgqmdfzr", bean.getMdfzr());
        map.put("bgqmdlxdh", bean.getLxdh());
        map.put("bgqmdmc", bean.getName());
        // A blank field falls back to the current value, so every after field is filled: entering
        // only a phone number sends the old name and manager as both before and after.
        if (!"".equals(bghmdmc)) {
            map.put("bghmdmc", bghmdmc);
        } else {
            map.put("bghmdmc", bean.getName());
        }
        if (!"".equals(bghmdfzr)) {
            map.put("bghmdfzr", bghmdfzr);
        } else {
            map.put("bghmdfzr", bean.getMdfzr());
        }
        if (!"".equals(bghmdlxdh)) {
            map.put("bghmdlxdh", bghmdlxdh);
        } else {
            map.put("bghmdlxdh", bean.getLxdh());
        }
        //添加变更后经销商
        map.put("bghmdjxs", bean.getDyjxs());
        //添加变更前经销商
        map.put("bgqmdjxs", bean.getDyjxs());
        map.put("dymendian", bean.getId());
        map.put("sfbgwz",sfbgwz);
        map.put("spzt", "草稿");
        // Sends whatever tv_zt currently shows, whether or not a status was picked from the
        // dialog.
        map.put("bgzt",tv_zt.getText().toString());
        final Gson gson = new Gson();
        String data = gson.toJson(map);
        data = "[" + data + "]";
        LogUtils.d("data", data);
        final XutilsHttp http = new XutilsHttp(ChangeShopInfoByMapActivity.this);
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(this,"加载中,请稍后...");
        http.isLoginDia = false;
        dialog.show();
        // Same two-step sequence as other change screens: insert, read the new id from data.ids,
        // then call submitForApproval with it as relateId.
        http.postIns("insert", "mendianbiangeng", data, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject res) {
                String string = null;
                try {
                    string = res.getString("data");
                    JSONObject jsonObject = new JSONObject(string);
                    string = jsonObject.getString("ids");
                    LogUtils.d("res", string);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                List<ChangeIdsBean> objectList = gson.fromJson(string, new TypeToken<List<ChangeIdsBean>>() {
                }.getType());
                final Map<String, String> map = new HashMap<>();
                map.put("relateId", objectList.get(0).getId());
                String data = gson.toJson(map);
                LogUtils.d("data2", data);
                http.postIns("submitForApproval", null, data, new XutilsHttp.CommonCallback() {
                    @Override
                    public void result(JSONObject res) {
                        // Posted before finishing so that EventBus subscribers see the "shop"
                        // change.
                        EventBus.getDefault().post(new EventBean("shop"));
                        dialog.dismiss();
                        Toast.makeText(ChangeShopInfoByMapActivity.this, "保存成功！", Toast.LENGTH_LONG).show();
                        finish();
                    }

                    @Override
                    public void error() {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void error() {
                // On insert failure only the dialog closes; the screen keeps its input for another
                // attempt.
                dialog.dismiss();
            }
        });
    }
}
