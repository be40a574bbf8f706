/*
 * Form for adding one staff record. It shows a label taken from the stored jxsInfo list and
 * collects name, department, position, phone, status and an optional remark. On confirmation it
 * posts them as a one-element JSON array through an insert call. On success it posts an EventBean
 * over EventBus and finishes. Leaving by the back view or the back key first asks for
 * confirmation.
 */
package com.zennolia.gongniu.ui.person;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.EventBean;
import com.zennolia.gongniu.bean.JxsInfo;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.utils.SpInfo;
import com.zennolia.gongniu.view.CusDialog;
import com.zennolia.gongniu.view.DialogLv;
import com.zennolia.gongniu.view.ProgressDialogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_add_person)
public class AddPersonActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before it runs.
     */
    @Bind(R.id.tv_agent_id)
    TextView tvAgentId;
    @Bind(R.id.edt_person_name)
    EditText edtPersonName;
    @Bind(R.id.edt_depetment_name)
    EditText edtDepetmentName;
    @Bind(R.id.edt_position_name)
    EditText edtPositionName;
    @Bind(R.id.edt_phone_name)
    EditText edtPhoneName;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.et_remark)
    EditText etRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, because initView writes to tvAgentId.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // jxsInfo is a JSON list kept in shared preferences. A missing key yields an empty string.
        String json = SpInfo.getSp(this).getString("jxsInfo", "");

        Type type = new TypeToken<List<JxsInfo>>() {}.getType();
        List<JxsInfo> dataList = new Gson().fromJson(json, type);

        // Only the first stored entry is used; its getKhmc value fills tvAgentId.
        tvAgentId.setText(dataList.get(0).getKhmc());
    }

    @OnClick({R.id.back, R.id.save, R.id.tv_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save:
                // Save opens a confirmation dialog inflated from shop_save_item. Its tv_put option
                // is hidden here, which leaves only save and cancel.
                AlertDialog.Builder saveBuilder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
                View saveView = LayoutInflater.from(this).inflate(R.layout.shop_save_item, null);
                saveBuilder.setView(saveView);
                final Dialog showSaveDialog = saveBuilder.create();

                saveView.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes even when save stops on an empty field. The user stays
                        // on the form with that field's toast.
                        save();
                        showSaveDialog.dismiss();
                    }
                });

                saveView.findViewById(R.id.tv_put).setVisibility(View.GONE);

                saveView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSaveDialog.dismiss();
                    }
                });
                showSaveDialog.show();

                // Gravity and width are applied after show. Width is set to the display width and
                // gravity to bottom, so the dialog spans the bottom edge of the screen.
                Window dialogWindow = showSaveDialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);

                WindowManager m = getWindowManager();
                Display d = m.getDefaultDisplay();
                WindowManager.LayoutParams p = showSaveDialog.getWindow().getAttributes();
                p.width = d.getWidth();

                dialogWindow.setAttributes(p);

                break;
            case R.id.tv_status:
                // Status is chosen from two fixed strings through DialogLv. The chosen text goes
                // into tvStatus and is later sent as zt.
                List<String> dataList = new ArrayList<>();
                dataList.add("在职");
                dataList.add("离职");
                DialogLv.show(this, dataList, new DialogLv.Res() {
                    @Override
                    public void result(String s) {
                        tvStatus.setText(s);
                    }
                });
                break;
            case R.id.back:
                CusDialog.show(this, "退出", "确认放弃保存？", new CusDialog.Res() {
                    @Override
                    public void sure() {
                        finish();
                    }

                    @Override
                    public void cancle() {}});
                break;
        }
    }

    //保存
    private void save() {
        // ssjxs comes from preferences, not from the form.
        String ssjxs = SpInfo.getJxsId(this);
        String name = edtPersonName.getText().toString();
        String bumen = edtDepetmentName.getText().toString();
        String zhiwei = edtPositionName.getText().toString();
        String shoujihao = edtPhoneName.getText().toString();
        String status = tvStatus.getText().toString();
        String beizhu = etRemark.getText().toString();

        // Checks run in field order and stop at the first empty field, so only one toast appears.
        // Input made only of spaces passes, because nothing is trimmed.
        if ("".equals(name)) {
            Toast.makeText(this, "姓名不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if ("".equals(bumen)) {
            Toast.makeText(this, "部门不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if ("".equals(zhiwei)) {
            Toast.makeText(this, "职位不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if ("".equals(shoujihao)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if ("".equals(status)) {
            Toast.makeText(this, "状态不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        // HashMap gives no fixed key order. For example, name X with every other field filled
        // serializes to a single object such as {"name":"X","bm":...}.
        Map<String, String> map = new HashMap<>();

        map.put("ssjxs", ssjxs);
        map.put("name", name);
        map.put("bm", bumen);
        map.put("zw", zhiwei);
        map.put("sjh", shoujihao);
        map.put("zt", status);
        // A blank remark is left out of the map entirely rather than sent as an empty string.
        if (!"".equals(beizhu)) {
            map.put("beizhu", beizhu);
        }
        String record = new Gson().toJson(map);
        // The brackets turn the single record into a one-element array, e.g. {"name":"X"} becomes
        // [{"name":"X"}].
        String json = "[" + record + "]";
        XutilsHttp http = new XutilsHttp(this);
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(this, "加载中,请稍后...");
        http.isLoginDia = false;
        // The progress dialog shown here is dismissed in both callbacks.
        dialog.show();

        http.postIns("insert", "jxsryxx", json, new XutilsHttp.CommonCallback() {
            // The result body is not examined; any call to result counts as success.
            @Override
            public void result(JSONObject result) {
                Toast.makeText(AddPersonActivity.this, "增加人员成功！", Toast.LENGTH_LONG).show();
                dialog.dismiss();
                // This is posted before finish, so any EventBus subscriber to EventBean hears of
                // the new record as this screen closes.
                EventBus.getDefault().post(new EventBean("person"));
                finish();
            }
            @Override
            public void error() {
                // On error only the dialog closes, and the form keeps its input for another try.
                dialog.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key gets the same confirmation as the back view. The method returns
        // false for every key, so it never marks a key event as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CusDialog.show(this, "退出", "确认放弃保存？", new CusDialog.Res() {
                @Override
                public void sure() {
                    finish();
                }

                @Override
                public void cancle() {}});
        }

        return false;
    }

}
