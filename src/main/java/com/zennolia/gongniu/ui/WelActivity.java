/*
 * Splash screen that initialises Bugly, then either logs in again with the saved un and pw or
 * opens LoginActivity after a 1.5-second delay. A successful automatic login commits the returned
 * account JSON and opens SystemListActivity so the user can pick a system. Each failure path opens
 * LoginActivity.
 */
package com.zennolia.gongniu.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.Bugly;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.JxsInfo;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.utils.SpInfo;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_wel)
public class WelActivity extends BaseActivity {
    /**
     * Any message opens LoginActivity and closes the splash; both delayed sends use what 0.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            startActivity(new Intent(WelActivity.this, LoginActivity.class));
            finish();
        }
    };
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sp= SpInfo.getSp(this);
        editor=SpInfo.getEditor(this);
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        initView();
        getUrl();
    }

    private void initView() {
        // islogin defaults to true, so when the flag was never stored the saved username alone
        // decides the path.
        if (sp.getBoolean("islogin",true)){
            if (!sp.getString("un","").isEmpty()){
                Login(sp.getString("un",""),sp.getString("pw",""));
            }else{
                // The 1500 ms delay keeps the splash visible when there are no saved credentials
                // to log in with.
                handler.sendEmptyMessageDelayed(0,1500);
            }
        }else{
            handler.sendEmptyMessageDelayed(0,1500);
        }

    }
    private void Login(final String un, final String pw) {
        XutilsHttp http=new XutilsHttp(this);
        http.isLoginDia=false;
        http.postLogin(un, pw, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject jsonObject) {

                try {
                    String data=jsonObject.getString("data");

                    editor.putString("un",un);
                    editor.putString("pw",pw);
                    editor.putString("jxsInfo",data);

                    Gson gson=new Gson();
                    Type type = new TypeToken<List<JxsInfo>>(){}.getType();
                    List<JxsInfo> jxsInfos=gson.fromJson(data,type);
                    // The credentials and data are committed only when the list is non-empty.
                    if (jxsInfos.size()>0){
                        editor.commit();
                        Toast.makeText(WelActivity.this, "登录成功", Toast.LENGTH_LONG).show();
                        startActivity(new Intent(WelActivity.this, SystemListActivity.class));
                        finish();
                    }else{
                        Toast.makeText(WelActivity.this, "登录失败", Toast.LENGTH_LONG).show();
                        startActivity(new Intent(WelActivity.this, LoginActivity.class));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(WelActivity.this, "登录失败", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(WelActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void error() {
                // Unlike the other failure paths this does not call finish, so the splash stays
                // beneath LoginActivity.
                startActivity(new Intent(WelActivity.this, LoginActivity.class));
            }
        });

    }
    public void getUrl(){
    }
}
