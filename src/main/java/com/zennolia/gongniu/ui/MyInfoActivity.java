/*
 * Shows the current account's details. On creation, initView fills the injected text views from
 * the first JxsInfo entry cached as JSON under the "jxsInfo" preference, then calls getSw and
 * getDysw. Both send network requests with no ordering between them, and both callbacks write
 * tv_dysw, so the reply that lands last sets its text. The click handler can finish, post a
 * "tomain" event and open MainActivity, or ask for confirmation before handing the text of tv_tel
 * or tv_lxsw to TelUtils.tel.
 */
package com.zennolia.gongniu.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.EventBean;
import com.zennolia.gongniu.bean.JxsBean;
import com.zennolia.gongniu.bean.JxsInfo;
import com.zennolia.gongniu.bean.SwInfo;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.utils.SpInfo;
import com.zennolia.gongniu.utils.TelUtils;
import com.zennolia.gongniu.view.CusDialog;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的信息
 */
@ContentView(R.layout.activity_my_info)
public class MyInfoActivity extends BaseActivity {
    @ViewInject(R.id.tv_name)
    TextView tv_name;
    @ViewInject(R.id.tv_no)
    TextView tv_no;
    @ViewInject(R.id.tv_jc)
    TextView tv_jc;
    @ViewInject(R.id.tv_type)
    TextView tv_type;
    @ViewInject(R.id.tv_yxxt)
    TextView tv_yxxt;
    @ViewInject(R.id.tv_qd)
    TextView tv_qd;
    @ViewInject(R.id.tv_province)
    TextView tv_province;
    @ViewInject(R.id.tv_address)
    TextView tv_address;
    @ViewInject(R.id.tv_lxr)
    TextView tv_lxr;
    @ViewInject(R.id.tv_tel)
    TextView tv_tel;
    @ViewInject(R.id.tv_zh_num)
    TextView tv_zh_num;
    @ViewInject(R.id.tv_lxsw)
    TextView tv_lxsw;
    @ViewInject(R.id.tv_dysw)
    TextView tv_dysw;
    /**
     * Set from the first cached entry's owner id; stays null when the cache holds no entries.
     */
    String oId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView reads the injected views, so it must run after super.onCreate has set up the
        // layout.
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        SharedPreferences sp=SpInfo.getSp(this);
        // A missing preference gives an empty string, for which Gson returns null; the null check
        // below covers that case.
        String jxsInfo=sp.getString("jxsInfo","");
        Gson gson=new Gson();
        Type type = new TypeToken<List<JxsInfo>>(){}.getType();
        List<JxsInfo> jxsInfos=gson.fromJson(jxsInfo,type);
        // Only the first entry is shown. With an empty or absent cache the views keep their layout
        // text, but both requests are still sent.
        if (jxsInfos != null && jxsInfos.size()>0){
            JxsInfo jxsinfo=jxsInfos.get(0);
            tv_name.setText(jxsinfo.getKhmc());//账户名
            tv_no.setText(jxsinfo.getName());
            tv_jc.setText(jxsinfo.getKhjc());
            tv_type.setText(jxsinfo.getLeixing());
            // Null values for these two fields are skipped so the layout text stays. The other
            // fields receive setText(null), which a TextView shows as empty.
            if (jxsinfo.getSyb()!=null){
                tv_yxxt.setText(jxsinfo.getSyb());
            }
            if (jxsinfo.getQd()!=null){
                tv_qd.setText(jxsinfo.getQd());
            }

            tv_province.setText(jxsinfo.getSf());
            tv_address.setText(jxsinfo.getJxssdz());
            tv_lxr.setText(jxsinfo.getLxr());
            tv_tel.setText(jxsinfo.getLxfs());

            tv_zh_num.setText(jxsinfo.getZhsl());

            oId=jxsinfo.getOwnerid();
        }
        getSw();
        getDysw();
    }
    private void getDysw() {
        XutilsHttp http = new XutilsHttp(this);
        // Queries the Account record whose id is the stored jxs id. A successful reply's data is a
        // JSON array of JxsBean, and its first element fills tv_dysw and tv_lxsw; tv_lxsw is the
        // number later dialled from that view.
        http.post("cquery", "Account", "id='" + SpInfo.getJxsId(this)+"'", "", new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject jsonObject) {
                try {
                    // getString throws if any of the three keys is absent, so a reply without
                    // returnInfo is dropped even when result is "true".
                    String result = jsonObject.getString("result");
                    String returnInfo = jsonObject.getString("returnInfo");
                    String data = jsonObject.getString("data");
                    // A result other than "true" is ignored here without a message, unlike in
                    // getSw, which shows returnInfo.
                    if ("true".equals(result)) {
                        List<JxsBean> beans = new Gson().fromJson(data, new TypeToken<List<JxsBean>>() {
                        }.getType());
                        if (beans.size() > 0) {
                            tv_dysw.setText(beans.get(0).getDyqyryccname());
                            tv_lxsw.setText(beans.get(0).getLxfs());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void error() {}
        });
    }
    /**
     * xUtils routes clicks on all four listed ids to this method.
     */
    @Event(value = {R.id.back,R.id.tv_tel,R.id.tv_lxsw,R.id.home})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.home:
                Intent intent=new Intent(this, MainActivity.class);
                // The event is posted before MainActivity starts, so only subscribers already
                // registered at this moment receive it.
                EventBus.getDefault().post(new EventBean("tomain"));
                startActivity(intent);
                break;
            case R.id.tv_lxsw:
                CusDialog.show(this, null, "是否拨打电话？", new CusDialog.Res() {
                    @Override
                    public void sure() {
                        // The number is read when the user confirms, not when the dialog opens, so
                        // it reflects whatever getDysw has written by then.
                        String tel=tv_lxsw.getText().toString();
                        TelUtils.tel(MyInfoActivity.this,tel);
                    }

                    @Override
                    public void cancle() {

                    }
                });
                break;
            case R.id.tv_tel:
                CusDialog.show(this, null, "是否拨打电话？", new CusDialog.Res() {
                    @Override
                    public void sure() {
                        String tel=tv_tel.getText().toString();
                        TelUtils.tel(MyInfoActivity.this,tel);
                    }
                    @Override
                    public void cancle() {
                    }
                });
                break;
        }
    }
    private void getSw() {
        SharedPreferences sp=SpInfo.getSp(this);
        // dyqyry is the id that SwitchActivity and SystemListActivity save from the first account
        // entry; it is spliced into a query that returns the matching ccuser name.
        String dyqyry=sp.getString("dyqyry","");
        String accquery="select name as name from ccuser where id='"+dyqyry+"'";

        XutilsHttp http = new XutilsHttp(this);
        http.post("cqlQuery", "account", accquery, null, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject jsonObject) {
                try {
                    String result = jsonObject.getString("result");
                    String data = jsonObject.getString("data");
                    String returnInfo = jsonObject.getString("returnInfo");

                    if ("true".equals(result)) {
                        List<SwInfo> swInfos = new Gson().fromJson(data, new TypeToken<List<SwInfo>>() {
                        }.getType());
                        if (swInfos.size() > 0) {
                            // Writes the same view that getDysw writes; whichever callback runs
                            // later overwrites the other.
                            tv_dysw.setText(swInfos.get(0).getName());
                        }
                    }else{
                        // On a failed result the server's returnInfo text is shown as a long
                        // toast.
                        Toast.makeText(MyInfoActivity.this,returnInfo,Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error() {

            }
        });
    }

}
