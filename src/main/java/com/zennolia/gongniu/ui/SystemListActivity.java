/*
 * Lists the marketing systems of the logged-in user and switches the cached account to the one
 * tapped. onCreate attaches the adapter to mSystemItemBeans, then getSystemList fetches the ccuser
 * record for the stored userId, splits its yxxt_d field into items and refreshes the adapter.
 * Tapping an item calls bindSystem, which queries the account for that syb. When exactly one
 * account matches, bindSystem overwrites jxsInfo, jxsId, dyqyry and systemName in preferences and
 * opens MainActivity. The saved systemName decides which item is marked the next time the list is
 * built.
 */
package com.zennolia.gongniu.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.adapter.SystemItemListAdapter;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.JxsInfo;
import com.zennolia.gongniu.bean.MarketingSystemBean;
import com.zennolia.gongniu.bean.SystemItemBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.utils.Contans;
import com.zennolia.gongniu.utils.SpInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_system_list)
public class SystemListActivity extends BaseActivity {

    @ViewInject(R.id.lv)
    ListView mListView;
    @ViewInject(R.id.back)
    ImageButton mBackImageButton;
    /**
     * Cleared and refilled in place rather than replaced, because this same list object is the one
     * handed to the adapter.
     */
    private List<SystemItemBean> mSystemItemBeans = new ArrayList<>();
    SystemItemListAdapter mAdapter;
    SharedPreferences sp = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sp = SpInfo.getSp(this);
        mAdapter = new SystemItemListAdapter(this, mSystemItemBeans);
        mListView.setAdapter(mAdapter);

        // Back opens LoginActivity explicitly and finishes this screen.
        mBackImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SystemListActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SystemItemBean bean = mSystemItemBeans.get(position);
                // Passes the item's code as syb; its name becomes the stored systemName if the
                // switch succeeds.
                bindSystem(bean.getCode(), bean.getName());
            }
        });

        getSystemList();
    }

    private void getSystemList() {
        final String userId = SpInfo.getSp(this).getString("userId", "");
        XutilsHttp http = new XutilsHttp(this);
        // For a userId of 42, String.format gives the filter id='42'.
        http.post("cquery", "ccuser", String.format("id='%s'", userId), null, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject jsonObject) {
                // If data is absent the exception is only printed and data stays null. Gson
                // returns null for null input, which the check below catches.
                String data = null;
                try {
                    data = jsonObject.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Gson gson=new Gson();
                Type type = new TypeToken<List<MarketingSystemBean>>(){}.getType();
                List<MarketingSystemBean> systemList = gson.fromJson(data, type);
                // Exactly one ccuser record is required; zero or several records leave the list as
                // it was.
                if (systemList != null && systemList.size() == 1) {
                    mSystemItemBeans.clear();
                    String yxxt = systemList.get(0).getYxxt_d();
                    if (yxxt != null) {
                        // yxxt_d holds ';'-separated pieces, each split on '-'. For example,
                        // "A1-North;B2-South" yields two pieces, with "A1" and "B2" at index 0 and
                        // "North" and "South" at index 1. split drops trailing empty strings, so a
                        // value made only of ';' gives length 0 and the method returns early.
                        String[] systems = yxxt.split(";");
                        if (systems.length == 0) {
                            return;
                        }
                        SystemItemBean item = null;
                        for (String system : systems) {
                            String[] systemMsg = system.split("-");
                            if (systemMsg.length == 2) {
                                // An item is created with true only when its part after '-' equals
                                // the stored systemName, which marks the system currently in use.
                                if (systemMsg[1] != null && systemMsg[1].equals(sp.getString("systemName","")))
                                    item = new SystemItemBean(systemMsg[1], systemMsg[0], true);
                                else
                                    item = new SystemItemBean(systemMsg[1], systemMsg[0], false);
                            }
                            // After the loop, notifyDataSetChanged redraws the list with the
                            // refilled items.
                            mSystemItemBeans.add(item);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void error() {
                Toast.makeText(SystemListActivity.this, "登录失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void bindSystem(String syb, final String name) {
        final String userId = SpInfo.getSp(this).getString("userId", "");
        String binding = SpInfo.getSp(this).getString("binding", "");
        // Posted directly through xUtils to Contans.BASE_URL with the stored binding, rather than
        // through XutilsHttp.
        RequestParams params = new RequestParams(Contans.BASE_URL);
        // Walks from the user to an account: tp_sys_user.usercontact gives a contact, its khmc
        // gives an account id, and that account's name selects rows where sapzt is null,
        // is_deleted is '0' and syb matches. syb is appended without quotes.
        String expression = "select * from account where account.name = " +
                "(select ac.name from account ac where ac.id=" +
                "(select khmc from contact where id =" +
                "(select usercontact from tp_sys_user where id='" + userId + "'))) " +
                "and account.sapzt is null and account.is_deleted='0' and syb = " + syb;
        params.addBodyParameter("serviceName", "cqlQuery");
        params.addBodyParameter("objectApiName", "account");
        params.addBodyParameter("binding", binding);
        params.addBodyParameter("expressions", expression);
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                String data = "";
                try {
                    data = jsonObject.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Gson gson=new Gson();
                Type type = new TypeToken<List<JxsInfo>>(){}.getType();
                List<JxsInfo> jxsInfos=gson.fromJson(data,type);
                // Exactly one matching account is required; zero or several show the not-found
                // toast.
                if (jxsInfos != null && jxsInfos.size() == 1) {
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("jxsInfo",data);
                    editor.putString("jxsId", jxsInfos.get(0).getId());
                    editor.putString("dyqyry", jxsInfos.get(0).getDyqyry());
                    editor.putString("systemName",name);
                    // commit is synchronous, so MainActivity reads the switched account and the
                    // new systemName.
                    editor.commit();
                    Toast.makeText(SystemListActivity.this, "登录成功", Toast.LENGTH_LONG).show();
                    Intent intent=new Intent(SystemListActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(SystemListActivity.this, "此营销系统未查询到", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A request error shows the same toast as finding no match.
                Toast.makeText(SystemListActivity.this, "此营销系统未查询到", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
