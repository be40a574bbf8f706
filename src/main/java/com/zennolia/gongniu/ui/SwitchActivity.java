/*
 * Logs in with fixed credentials as soon as it is created. On a non-empty reply it stores the
 * credentials, the raw account JSON, and the first entry's id and dyqyry in preferences. It then
 * opens MainActivity with an AccountBean built from that entry's name and khmc.
 */
package com.zennolia.gongniu.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.AccountBean;
import com.zennolia.gongniu.bean.JxsInfo;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.utils.LogUtils;
import com.zennolia.gongniu.utils.SpInfo;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

/**
 * 账户切换页
 */

public class SwitchActivity extends BaseActivity {
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    AccountBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the extra under the key "accouts", so the sender must use exactly that spelling.
        bean= (AccountBean) getIntent().getSerializableExtra("accouts");
        initview();
    }

    private void initview() {
        // Both fields must be set before Login, because its callback writes through editor.
        editor= SpInfo.getEditor(this);
        sp= SpInfo.getSp(this);
        Login("user01@company.example", "YOUR_PASSWORD");
    }

    private void Login(final String un, final String pw) {
        XutilsHttp http=new XutilsHttp(this);
        http.postLogin(un, pw, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject jsonObject) {

                try {
                    String data=jsonObject.getString("data");

                    // These puts are committed only in the non-empty branch; otherwise they stay
                    // pending in the editor and are not saved.
                    editor.putString("un",un);
                    editor.putString("pw",pw);
                    editor.putString("jxsInfo",data);

                    Gson gson=new Gson();
                    Type type = new TypeToken<List<JxsInfo>>(){}.getType();
                    List<JxsInfo> jxsInfos=gson.fromJson(data,type);
                    // An empty list, or any exception such as a missing data key, malformed JSON
                    // or a null from Gson, shows the login-failure toast instead.
                    if (jxsInfos.size()>0){
                        String jxsId=jxsInfos.get(0).getId();
                        editor.putString("jxsId",jxsId);
                        editor.putString("dyqyry",jxsInfos.get(0).getDyqyry());
                        // commit writes synchronously, so MainActivity, started just after, reads
                        // the new jxsId and dyqyry.
                        editor.commit();
                        LogUtils.d("dyqyry",jxsInfos.get(0).getDyqyry());
                        AccountBean bean=new AccountBean();
                        bean.setName(jxsInfos.get(0).getName());
                        bean.setKhmc(jxsInfos.get(0).getKhmc());
                        Intent intent = new Intent(SwitchActivity.this, MainActivity.class);
                        // MainActivity receives the bean under the key "accountBean".
                        intent.putExtra("accountBean",bean);
                        startActivity(intent);
                    }else{
                        Toast.makeText(SwitchActivity.this, "登录失败", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(SwitchActivity.this, "登录失败", Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void error() {

            }
        });
    }



}
