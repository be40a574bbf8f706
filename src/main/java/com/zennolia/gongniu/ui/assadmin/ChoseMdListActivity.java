/*
 * Lets the user pick one approved shop of the current dealer by name search and hands it back to
 * the calling screen. onCreate runs post("") to list every match, and the confirm button runs it
 * again with the typed text. Each response replaces the list adapter. Tapping a row returns that
 * ShopBean under the extra "bean" with RESULT_OK and closes the screen.
 */
package com.zennolia.gongniu.ui.assadmin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.ShopBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.ui.assadmin.adapter.CmdLvAdapter;
import com.zennolia.gongniu.utils.SpInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_chose_md_list)
public class ChoseMdListActivity extends BaseActivity {

    @ViewInject(R.id.lv)
    ListView lv;
    @ViewInject(R.id.et_search)
    EditText et_search;
    @ViewInject(R.id.tv_nodata)
    TextView tv_nodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        post("");
    }

    private void post(String str) {
        XutilsHttp http = new XutilsHttp(this);
        // 单引号转义，避免搜索内容破坏查询语句
        String keyword = str.replace("'", "''");
        // The clause matches names containing the keyword anywhere; an empty keyword gives '%%',
        // which matches every name. Rows are limited to undeleted shops of the current dealer that
        // have passed approval, newest first.
        String expre = "id is not null and  (name like '%" + keyword + "%') and is_deleted <> '1' and dyjxs='" + SpInfo.getJxsId(this) + "' and spzt='审批通过' order by createdate desc";
        http.post("cquery", "mendian", expre, null, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject obj) {
                String data = null;
                try {
                    data = obj.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                List<ShopBean> bean = new Gson().fromJson(data, new TypeToken<List<ShopBean>>() {
                }.getType());
                // A new adapter and click listener are set for each response, so new search
                // results fully replace the previous ones.
                CmdLvAdapter adapter = new CmdLvAdapter(ChoseMdListActivity.this, bean);
                lv.setAdapter(adapter);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent();
                        // The listener captures this response's list, so the position indexes
                        // exactly the rows that are on screen.
                        intent.putExtra("bean", bean.get(position));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });

                if (bean != null && bean.size() > 0) {
                    tv_nodata.setVisibility(View.GONE);
                } else {
                    tv_nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error() {
                // On failure the empty-state text is shown, but the adapter from the last
                // successful search stays in place.
                tv_nodata.setVisibility(View.VISIBLE);
            }
        });
    }

    @Event({R.id.back, R.id.tv_sure})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_sure:
                // The typed text is sent as it stands; post handles quote escaping before building
                // the clause.
                String str = et_search.getText().toString();
                post(str);
                break;
        }
    }
}
