/*
 * Login screen that restores saved credentials, persists its two checkboxes, checks for app
 * updates, and logs in through XutilsHttp. The typed name gets a fixed domain suffix before
 * sending. On success that full name, the password and the returned dealer list are saved, with
 * the first dealer's id and dyqyry, before SystemListActivity opens. initview strips the suffixes
 * when refilling the name field, and btnBg ties the button state to the two fields.
 */
package com.zennolia.gongniu.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.JxsInfo;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.utils.AppUtil;
import com.zennolia.gongniu.utils.LogUtils;
import com.zennolia.gongniu.utils.SpInfo;
import com.zennolia.gongniu.view.NewDialog;

import java.util.List;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    @ViewInject(R.id.et_un)
    EditText et_un;                                          //用户名编辑框

    @ViewInject(R.id.et_pass)
    EditText et_pass;                                          //密码编辑框

    @ViewInject(R.id.btn_login)
    Button btn_login;                                         //登录按钮

    @ViewInject(R.id.cb_login)
    CheckBox cb_login;                                       //保持登录状态

    @ViewInject(R.id.cb_pass)
    CheckBox cb_pass;                                        //保存密码

    @ViewInject(R.id.tv_version)
    TextView tv_version;


    SharedPreferences sp;
    SharedPreferences.Editor editor;
     /**
      * Click gate. btnBg sets it true when both fields are filled; initview sets it true when a
      * password is restored and a name was saved.
      */
     boolean isClick=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
        initNewVersion();
    }

    @Event(R.id.btn_login)
    private void click(View v){
        if(isClick){
            // The suffix is added here, so the name saved on success includes it; typing "abc"
            // sends and stores "abc" plus the suffix.
            Login(et_un.getText().toString()+"@maker.example", et_pass.getText().toString());
        }
    }

    private void initNewVersion() {
        // Not forced, no retry after a failed download, and old downloaded APKs kept; register
        // starts the check and the listener receives its outcome.
        new PgyUpdateManager.Builder()
                .setForced(false)                //设置是否强制更新
                .setUserCanRetry(false)         //失败后是否提示重新下载
                .setDeleteHistroyApk(false)     // 检查更新前是否删除本地历史 Apk
                .setUpdateManagerListener(new UpdateManagerListener() {
                    @Override
                    public void onNoUpdateAvailable() {
                        //没有更新是回调此方法
                        Log.d("pgyer", "there is no new version");
                    }

                    @Override
                    public void onUpdateAvailable(AppBean appBean) {

                        //有新版本
                        Log.d("pgyer", "there is new version can update" +
                                "new versionCode is " + appBean.getVersionCode());

                        // Confirming opens the download page in a browser through ACTION_VIEW;
                        // cancelling does nothing here, so login stays usable.
                        NewDialog.show(LoginActivity.this, "您使用的APP不是最新版本，请更新！", new NewDialog.Res() {
                            @Override
                            public void sure() {
                                Uri content_url = Uri.parse("https://www.pgyer.com/APP_SHORT_KEY");
                                Intent intent = new Intent(Intent.ACTION_VIEW,content_url);
                                startActivity(intent);
                            }

                            @Override
                            public void cancle() {
                            }
                        });

                    }

                    @Override
                    public void checkUpdateFailed(Exception e) {
                        //更新检测失败回调
                        Log.e("pgyer", "check update failed ", e);
                    }
                })
                .register();                                        //注册
    }

    private void initview(){
        tv_version.setText("app版本号:"+AppUtil.getAppVersionName(this));

        editor= SpInfo.getEditor(LoginActivity.this);              //初始化sharedpreferences

        sp=SpInfo.getSp(this);
        String un= sp.getString("un", "");
        if(!"".equals(un)){
            // Both known suffixes are removed so the field shows the bare name; a saved "abc" with
            // either suffix appears as "abc".
            un=un.replace("@maker.example","").replace("@maker-cn.example","");

            et_un.setText(un);
        }

        // Both flags default to true when absent, so on first run both boxes are checked and an
        // empty password is restored.
        if(sp.getBoolean("ispw",true)){
            cb_pass.setChecked(true);
            et_pass.setText(sp.getString("pw", ""));
            // Depends on the saved name only, so a saved empty password still enables the login
            // click.
            if(!sp.getString("un","").isEmpty()){
                isClick=true;
            }
        }else{
            cb_pass.setChecked(false);
        }

        if (sp.getBoolean("islogin",true)) {
            cb_login.setChecked(true);
        } else {
            cb_login.setChecked(false);
        }

        // Each toggle is committed at once through the shared editor field, which also writes any
        // puts still pending on it.
        cb_login.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editor.putBoolean("islogin", isChecked);
                editor.commit();
            }
        });
        cb_pass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editor.putBoolean("ispw", isChecked);
                editor.commit();
            }
        });
        // Starts clickable; only the text watchers below change this, after an edit.
        btn_login.setClickable(true);
        et_un.addTextChangedListener(new TextWatcher() {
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
        });

        et_pass.addTextChangedListener(new TextWatcher() {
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
        });
    }

    private void Login(final String un, final  String pw) {

        final XutilsHttp ht=new XutilsHttp(this);

        // Success needs data to parse as a JSON array with at least one dealer; a parse error, a
        // missing key or an empty list all show the same failure toast.
        ht.postLogin(un, pw, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject result) {
                try {
                    String res=result.getString("data");
                    // Staged before parsing but committed only in the non-empty branch. Otherwise
                    // they stay pending on the editor until its next commit, such as a checkbox
                    // toggle.
                    editor.putString("un", un);
                    editor.putString("pw", pw);
                    editor.putString("jxsInfo",res);

                    List<JxsInfo> jxsInfo=new Gson().fromJson(res,new TypeToken<List<JxsInfo>>(){}.getType());              //将json解析为bean

                    if(jxsInfo.size()>0){
                        // Only the first dealer in the list is used; its id and dyqyry are saved.
                        String jxsId=jxsInfo.get(0).getId();                      //经销商Id
                        editor.putString("jxsId",jxsId);                                                                   //保存经销商id,之后都用
                        editor.putString("dyqyry",jxsInfo.get(0).getDyqyry());                                             //区域联系人类型
                        editor.commit();
                        LogUtils.e("LoginInfo",jxsId);

                        // finish removes this screen, so going back from SystemListActivity does
                        // not return here.
                        Intent intent=new Intent(LoginActivity.this, SystemListActivity.class);
                        startActivity(intent);
                        finish();
                    }else{
                        Toast.makeText(LoginActivity.this,"登录失败",Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(LoginActivity.this,"登录失败",Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void error() {
                Toast.makeText(LoginActivity.this,"登录失败",Toast.LENGTH_LONG).show();
            }
        });

    }

    private void btnBg() {
        String un=et_un.getText().toString();
        String pw=et_pass.getText().toString();
        // Both fields must be non-empty to restore the enabled look, make the button clickable and
        // set isClick.
        if (!un.isEmpty() && !pw.isEmpty()) {
            btn_login.setBackgroundResource(R.drawable.btn_bg);
            btn_login.setClickable(true);
            isClick=true;
        } else {
            btn_login.setBackgroundResource(R.drawable.btn_not_click);
            btn_login.setClickable(false);
        }
    }

}
