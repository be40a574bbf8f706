/*
 * Shows a paged, newest-first list of `yxzcgljl` records that it fetches from the server through
 * `XutilsHttp` with `pageQueryWithRoleRight`. The intent's "type" extra chooses the filter: "zc"
 * filters by the `zc` extra, "rw" by `rw`, and any other value by `md`, always together with
 * `jxs`. Pull-to-refresh restarts at page 1. Scrolling to the last row asks for the next page
 * while the server's `totalCount` is greater than the rows shown. Tapping a row opens
 * `AssAdminDetailActivity` with that bean.
 */
package com.zennolia.gongniu.ui.myassets;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.AssAdminBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.ui.assadmin.AssAdminDetailActivity;
import com.zennolia.gongniu.ui.assadmin.adapter.AssAdminListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_ass_admin_list)
public class MyAssAdminListActivity extends BaseActivity {
    @ViewInject(R.id.lv)
    ListView lv;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.srl)
    SwipeRefreshLayout srl;
    @ViewInject(R.id.tv_nodata)
    TextView tv_nodata;
    AssAdminListAdapter adapter;
    /**
     * Only the filter that matches the "type" extra is read, so the other two stay null. `jxs` is
     * read in every case.
     */
    String zc,rw,jxs,md;
    /**
     * `page` is the last 1-based page requested. `count` is the `totalCount` from the latest
     * response and decides whether more pages exist.
     */
    int page = 1, count;
    /**
     * True from the moment a request is posted until its callback runs, so the scroll handler
     * cannot request a page twice.
     */
    boolean loading;
    int type;
    List<AssAdminBean> lists = new ArrayList<AssAdminBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        if("zc".equals(getIntent().getStringExtra("type"))){
            zc = getIntent().getStringExtra("zc");
        }else if("rw".equals(getIntent().getStringExtra("type"))){
            rw = getIntent().getStringExtra("rw");
        }else {
            md = getIntent().getStringExtra("md");
        }
        jxs = getIntent().getStringExtra("jxs");
        tv_title.setText(getIntent().getStringExtra("name"));
        adapter = new AssAdminListAdapter(this, lists);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyAssAdminListActivity.this, AssAdminDetailActivity.class);
                // `position` indexes `lists` directly, which is the list handed to the adapter.
                intent.putExtra("bean", lists.get(position));
                startActivity(intent);
            }
        });
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新...
                page = 1;
                // Clears the old rows and notifies the adapter before the request, so the page-1
                // result is not appended to stale rows.
                lists.clear();
                adapter.notifyDataSetChanged();
                initData(page);
            }

        });
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Runs when the scroll state changes while the last row is visible and no request
                // is in flight. Example: `count` is 25 and 20 rows are loaded, so `page` goes from
                // 1 to 2. Once 25 rows are loaded, 25 > 25 is false and no more pages are
                // requested.
                if (!loading && view.getLastVisiblePosition() == view
                        .getCount() - 1) {
                    if (count > lv.getCount()) {
                        page++;
                        initData(page);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });
        // Loads the first page when the screen opens.
        initData(1);
    }

    /**
     * @param page 页数
     */
    private void initData(int page) {
        XutilsHttp http = new XutilsHttp(this);
        // The default expression filters by dealer and store. The "zc" and "rw" branches below
        // replace it, and each value is placed inside single quotes.
        String expression = "dyjxs='" + jxs + "' and dymendian='" + md + "' order by createdate desc";
        // Reads "type" again from the intent; the `type` field is not used here.
        String type = getIntent().getStringExtra("type");
        String entity = "yxzcgljl";
        if ("zc".equals(type)) {
            expression = "dyjxs='" + jxs + "' and dyyxzc='" + zc + "' order by createdate desc";
        } else if ("rw".equals(type)) {
            expression = "dyjxs='" + jxs + "' and dypdrw='" + rw + "' order by createdate desc";
        }
        loading = true;
        http.post("pageQueryWithRoleRight", entity, expression, page + "", new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject obj) {
                // Cleared first, so a later scroll can load the next page even if parsing below
                // fails.
                loading = false;
                String data = null;
                try {
                    // If a key is missing, the exception is only printed. `data` may stay null, in
                    // which case Gson returns null and the null check below skips it, and `count`
                    // keeps its previous value.
                    data = obj.getString("data");
                    count = obj.getInt("totalCount");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                List<AssAdminBean> list = new Gson().fromJson(data, new TypeToken<List<AssAdminBean>>() {
                }.getType());
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
                // Appends rather than replaces, so pages build up until a refresh clears the list.
                if (list != null) lists.addAll(list);
                adapter.notifyDataSetChanged();
                // The "no data" view shows only when no rows at all are loaded, not when a page
                // comes back empty.
                if (lists.size() > 0) {
                    tv_nodata.setVisibility(View.GONE);
                } else {
                    tv_nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error() {
                loading = false;
                // The `page` parameter hides the field, so the field is qualified here. Undoing
                // the increment makes the next scroll to the bottom ask for the same page again.
                MyAssAdminListActivity.this.page--;
                srl.setRefreshing(false);
                tv_nodata.setVisibility(View.VISIBLE);
            }
        });
    }
    @Event(R.id.back)
    private void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
