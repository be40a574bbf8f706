/*
 * Changes the logged-in user's password in two server calls. A shared text watcher enables the
 * confirm button only while all three fields are filled. On click the two new entries must match,
 * and then Login re-sends the stored user name with the MD5 of the old password as a login check.
 * Only a "true" result leads to changePw, which sends an update statement through XutilsHttp. On
 * success it clears the saved preferences and returns to LoginActivity.
 */
package com.zennolia.gongniu.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.utils.Contans;
import com.zennolia.gongniu.utils.SpInfo;
import com.zennolia.gongniu.view.ProgressDialogUtils;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.MD5;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_change_pw)
public class ChangePwActivity extends BaseActivity {

    @ViewInject(R.id.et_old_pw)
    EditText et_old_pw;
    @ViewInject(R.id.et_new_pw1)
    EditText et_new_pw1;
    @ViewInject(R.id.et_new_pw2)
    EditText et_new_pw2;
    @ViewInject(R.id.btn_sure)
    Button btn_sure;

    /**
     * Set only by btnBg, so it stays false until an edit leaves all three fields non-empty; before
     * that, the click listener does nothing.
     */
    boolean isClick=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private  void initView(){
        // One watcher serves all three fields, since btnBg re-reads every field whichever one
        // changed.
        et_old_pw.addTextChangedListener(tw);
        et_new_pw1.addTextChangedListener(tw);
        et_new_pw2.addTextChangedListener(tw);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPw=et_old_pw.getText().toString();
                String newPw=et_new_pw1.getText().toString();
                // Checked before isClick, so a mismatch toasts even when the old field is empty.
                // Two empty new fields match and then stop at the isClick check.
                if(newPw.equals(et_new_pw2.getText().toString())){
                    if(isClick){
                        Login(oldPw,newPw);
                    }

                }else{
                    Toast.makeText(ChangePwActivity.this,"两次新密码输入不一致！",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Event(R.id.back)
    private void click(View v){
        if(v.getId()==R.id.back){
            finish();
        }

    }

    private void Login(final String oldPw, final String newPw) {

        RequestParams params = new RequestParams(Contans.BASE_URL);
        params.addBodyParameter("serviceName", "clogin");
        // The name saved by LoginActivity, including its domain suffix; empty if nothing was
        // saved.
        params.addBodyParameter("userName", SpInfo.getSp(ChangePwActivity.this).getString("un", ""));
        // The old password is sent as its MD5 hex digest and flagged with isMD5.
        params.addBodyParameter("password", MD5.md5(oldPw));
        params.addBodyParameter("isMD5", "true");

        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(ChangePwActivity.this, "加载中,请稍后...");
        // Dismissed in onFinished, which xUtils calls after success, error or cancellation, so the
        // dialog closes on every outcome.
        dialog.show();
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // Only "true" leads to changePw. A missing key throws and is swallowed here,
                    // so no toast is shown.
                    if ("true".equals(result.getString("result"))) {
                        changePw(newPw);                                         //登录成功
                    } else {
                        Toast.makeText(ChangePwActivity.this,"旧密码验证失败",Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }
        });
    }

    private void changePw(String newPw){
        // The statement below sets pwd to the lowercased MD5 of the new password. It applies to
        // each login name whose contact belongs to an account named by the trimmed stored khname.
        // Each nested select also requires is_deleted = '0'.
        XutilsHttp http=new XutilsHttp(this);
        // single quotes are doubled so the values stay inside their SQL string literals
        String cond="update tp_sys_user set pwd= lower(md5('" + newPw.replace("'", "''") + "')) where login_name in (select login_name from tp_sys_user  where usercontact in (select id from contact  where  khmc in (select id from account where name = trim('" + SpInfo.getSp(ChangePwActivity.this).getString("khname", "" ).replace("'", "''") + "') and is_deleted = '0' ) and is_deleted = '0') and is_deleted = '0')";

        http.post("cqlQuery","account",cond,null,new XutilsHttp.CommonCallback(){

            @Override
            public void result(JSONObject result) {
                try {
                    // getString throws when either key is absent, which skips to the catch below
                    // with no toast.
                    String res=result.getString("result");
                    String returnInfo=result.getString("returnInfo");
                    if("true".equals(res)){
                        // Clearing every preference removes the saved name, password and dealer
                        // id, so LoginActivity starts empty and the new password must be typed.
                        SpInfo.getEditor(ChangePwActivity.this).clear().commit();
                        Toast.makeText(ChangePwActivity.this,"修改成功，请重新登录！",Toast.LENGTH_SHORT).show();
                        finishAllNotThis(ChangePwActivity.this);
                        Intent intent=new Intent(ChangePwActivity.this,LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }else{
                        Toast.makeText(ChangePwActivity.this,returnInfo,Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error() {

            }
        });
    }

    TextWatcher tw=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            btnBg();
        }
    };

    private void btnBg() {
        String oldPw=et_old_pw.getText().toString();
        String newPw1=et_new_pw1.getText().toString();
        String newPw2=et_new_pw2.getText().toString();
        // Emptiness is the only check; whitespace-only entries count as filled.
        if (!oldPw.isEmpty()&&!newPw1.isEmpty()&&!newPw2.isEmpty()) {
            btn_sure.setBackgroundResource(R.drawable.btn_bg);
            btn_sure.setClickable(true);
            isClick=true;
        } else {
            btn_sure.setBackgroundResource(R.drawable.btn_not_click);
            btn_sure.setClickable(false);
            isClick=false;
        }
    }

}
