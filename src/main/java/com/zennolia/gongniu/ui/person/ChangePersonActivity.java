/*
 * Edits one person record handed over by the previous screen and submits the change. initView
 * fills the form from the PersonBean extra and from the first JxsInfo entry stored in shared
 * preferences. onViewClicked drives three things: the back confirmation, the status picker, and a
 * bottom save sheet whose save button calls save. save checks the required fields and posts them
 * as a one-element JSON array for an update of jxsryxx. On success it broadcasts
 * EventBean("person") and closes, which also closes PersonDetailActivity.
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
import com.zennolia.gongniu.ui.person.bean.PersonBean;
import com.zennolia.gongniu.utils.SpInfo;
import com.zennolia.gongniu.view.CusDialog;
import com.zennolia.gongniu.view.DialogLv;
import com.zennolia.gongniu.view.ProgressDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_change_person)
public class ChangePersonActivity extends BaseActivity {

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
    /**
     * Set from the "bean" extra in initView; its id is sent with every save, so the update targets
     * this record.
     */
    PersonBean personBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Expects a JSON list under "jxsInfo" with at least one entry, and a PersonBean under
        // "bean" in the intent; the agent line shows the first entry's khmc.
        String jsoninfo = SpInfo.getSp(this).getString("jxsInfo", "");
        List<JxsInfo> jxsInfo = new Gson().fromJson(jsoninfo, new TypeToken<List<JxsInfo>>() {
        }.getType());
        personBean = (PersonBean) getIntent().getSerializableExtra("bean");
        tvAgentId.setText(jxsInfo.get(0).getKhmc());
        edtPersonName.setText(personBean.getName());
        edtDepetmentName.setText(personBean.getBm());
        edtPositionName.setText(personBean.getZw());
        edtPhoneName.setText(personBean.getSjh());
        // The status starts as the stored value and can be changed only through the two-item
        // picker in onViewClicked.
        tvStatus.setText(personBean.getZt());
        etRemark.setText(personBean.getBeizhu());
    }

    @OnClick({R.id.back, R.id.save, R.id.tv_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Asks before leaving; only sure finishes, and cancel leaves the edits in place.
                CusDialog.show(this, "退出", "确认放弃修改？", new CusDialog.Res() {
                    @Override
                    public void sure() {
                        finish();
                    }

                    @Override
                    public void cancle() {

                    }
                });
                break;
            case R.id.save:
                final AlertDialog.Builder builder_save = new AlertDialog.Builder(this,
                        R.style.MyDialogTheme);
                View saveView = LayoutInflater.from(this).inflate(R.layout.shop_save_item, null);
                builder_save.setView(saveView);
                final Dialog dialog_save = builder_save.create();
                saveView.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sheet closes whether or not save passes validation, so a failed
                        // check returns the user to the form with a toast.
                        save();
                        dialog_save.dismiss();
                    }
                });
                // The sheet layout has a tv_put action that this screen hides, which leaves only
                // save and cancel.
                saveView.findViewById(R.id.tv_put).setVisibility(View.GONE);
                saveView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_save.dismiss();
                    }
                });
                dialog_save.show();
                Window windowsave = dialog_save.getWindow();
                // Pins the sheet to the bottom edge; the width lines below override the theme's
                // dialog width.
                windowsave.setGravity(Gravity.BOTTOM);
                Display d = this.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
                WindowManager.LayoutParams p = dialog_save.getWindow().getAttributes();  //获取对话框当前的参数值
                p.width = d.getWidth(); //宽度设置为屏幕宽度
                windowsave.setAttributes(p);
                break;
            case R.id.tv_status:
                // The picked string becomes the status text as it is, and save sends it unchanged
                // as zt.
                List<String> status = new ArrayList<>();
                status.add("在职");
                status.add("离职");
                DialogLv.show(this, status, new DialogLv.Res() {
                    @Override
                    public void result(String str) {
                        tvStatus.setText(str);
                    }
                });
                break;
        }
    }

    //保存修改
    private void save() {
        String ssjxs = SpInfo.getJxsId(this);
        String name = edtPersonName.getText().toString();
        String bm = edtDepetmentName.getText().toString();
        String zw = edtPositionName.getText().toString();
        String sjh = edtPhoneName.getText().toString();
        String zt = tvStatus.getText().toString();
        String bz = etRemark.getText().toString();

        // The checks run in the order name, department, position, phone, status, and only the
        // first empty one is reported. Whitespace counts as filled, and the remark may be empty.
        if ("".equals(name)) {
            Toast.makeText(ChangePersonActivity.this, "姓名不能为空", Toast.LENGTH_LONG).show();
            return;
        } else if ("".equals(bm)) {
            Toast.makeText(ChangePersonActivity.this, "部门不能为空", Toast.LENGTH_LONG).show();
            return;
        } else if ("".equals(zw)) {
            Toast.makeText(ChangePersonActivity.this, "职位不能为空", Toast.LENGTH_LONG).show();
            return;
        } else if ("".equals(sjh)) {
            Toast.makeText(ChangePersonActivity.this, "手机号不能为空", Toast.LENGTH_LONG).show();
            return;
        } else if ("".equals(zt)) {
            Toast.makeText(ChangePersonActivity.this, "状态不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("id", personBean.getId());
        map.put("ssjxs", ssjxs);
        map.put("name", name);
        map.put("bm", bm);
        map.put("zw", zw);
        map.put("sjh", sjh);
        map.put("zt", zt);
        map.put("beizhu", bz);
        // Wraps the single object in brackets, e.g. [{"id":"12","name":"A",...}]; the key order
        // follows the HashMap and is not fixed.
        String info = "[" + new Gson().toJson(map) + "]";
        XutilsHttp http = new XutilsHttp(this);
        // The loading dialog is shown before the request and dismissed in both result and error.
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(this, "加载中,请稍后...");
        http.isLoginDia = false;
        dialog.show();
        http.postIns("update", "jxsryxx", info, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject info) {
                Toast.makeText(ChangePersonActivity.this, "修改人员成功！", Toast.LENGTH_LONG).show();
                dialog.dismiss();
                // PersonDetailActivity finishes on this event, so after a successful save both
                // this screen and the detail screen close together.
                EventBus.getDefault().post(new EventBean("person"));
                finish();
            }

            @Override
            public void error() {
                // On error the form stays open with its edits, so the user can try again.
                dialog.dismiss();
            }
        });
    }

    /**
     * 重写手机的物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key shows the same confirmation as the on-screen back button;
        // super.onKeyDown is not called, and false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CusDialog.show(this, "退出", "确认放弃修改？", new CusDialog.Res() {
                @Override
                public void sure() {
                    finish();
                }

                @Override
                public void cancle() {

                }
            });
        }
        return false;
    }
}
