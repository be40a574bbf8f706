/*
 * Pages through the change records of one store, given by the Intent "id" and "name", newest
 * first. initData posts a pageQueryWithRoleRight request on "mendianbiangeng" with a filter
 * expression. It appends the returned page to lists and stores totalCount in count.
 * Pull-to-refresh resets to page 1 with an empty list. The scroll listener asks for the next page
 * at the bottom, while the loading flag keeps a second scroll request from starting. Tapping a row
 * opens ChangeHistoryActivity with that record.
 */
package com.zennolia.gongniu.ui.myshop;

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
import com.zennolia.gongniu.bean.ChangeShopBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.ui.MainActivity;
import com.zennolia.gongniu.ui.myshop.adapter.ChangeListAdapter;
import com.zennolia.gongniu.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 变更列表
 */
@ContentView(R.layout.activity_change_shop_list)
public class ChangeShopListActivity extends BaseActivity {
    @ViewInject(R.id.tv_shop_name)
    TextView tv_shop_name;
    @ViewInject(R.id.lv)
    ListView lv;
    @ViewInject(R.id.srl)
    SwipeRefreshLayout srl;
    @ViewInject(R.id.tv_nodata)
    TextView tv_nodata;
    /**
     * id goes into the query filter, and name only labels the header.
     */
    String id, name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    ChangeListAdapter adapter;
    /**
     * The same list object is shared with the adapter, so every change to it is followed by
     * notifyDataSetChanged.
     */
    List<ChangeShopBean> lists = new ArrayList<ChangeShopBean>();
    int page = 1;
    /**
     * Set true before each request and cleared in both callbacks. The scroll listener checks it so
     * pages are not requested twice.
     */
    boolean loading;

    private void initView() {
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        tv_shop_name.setText(name+"变更历史");
        adapter = new ChangeListAdapter(ChangeShopListActivity.this, lists);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(ChangeShopListActivity.this, ChangeHistoryActivity.class);
                // The row position indexes lists directly, because the ListView shows exactly that
                // list with no header rows.
                intent.putExtra("bean",lists.get(i));
                startActivity(intent);
            }
        });
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared before page 1 is fetched again, so refreshed rows are not
                // appended after the old ones.
                page = 1;
                lists.clear();
                adapter.notifyDataSetChanged();
                initData(page);
            }
        });
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // The next page loads when the scroll state changes with the last row visible, no
                // page is loading and the server total exceeds the rows shown. For example, with
                // count 25 and 20 rows shown, page 2 is requested.
                if (!loading && absListView.getLastVisiblePosition() == absListView.getCount() - 1 && count > lv.getCount()) {
                    page = page + 1;
                    initData(page);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        initData(page);
    }

    /**
     * Holds totalCount from the latest reply and stays 0 until one arrives. No next page is
     * requested before the first reply.
     */
    int count;

    /**
     * Doubles each single quote so the value can sit inside '...' in the filter, turning a'b into
     * a''b. A null id becomes the text "null" through String.valueOf.
     */
    private static String quoteLiteral(String value) {
        return String.valueOf(value).replace("'", "''");
    }

    @Event({R.id.back, R.id.home})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.home:
                startActivity(new Intent(this,MainActivity.class));
                break;
        }
    }

    /**
     * 列表数据
     */
    private void initData(int pageNo) {
        XutilsHttp http = new XutilsHttp(ChangeShopListActivity.this);
        // For the id 42 this gives dymendian='42' order by createdate desc.
        String expression="dymendian='" + quoteLiteral(id) + "' order by createdate desc";
        LogUtils.d("expressions", expression);
        loading = true;
        http.post("pageQueryWithRoleRight","mendianbiangeng", expression, pageNo + "", new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject response) {
                loading = false;
                String msg = null;
                try {
                    msg = response.getString("data");
                    // count is read after "data", so a reply without "data" throws first and
                    // leaves count unchanged.
                    count = response.getInt("totalCount");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                Gson gson = new Gson();
                // Gson returns null for a null input string, which is why the addAll below is
                // guarded.
                List<ChangeShopBean> list = gson.fromJson(msg, new TypeToken<List<ChangeShopBean>>() {
                }.getType());
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
                if (list != null) lists.addAll(list);
                adapter.notifyDataSetChanged();
                // The no-data label is judged on the whole accumulated list, not on the page just
                // received.
                if (lists.size() > 0) {
                    tv_nodata.setVisibility(View.GONE);
                } else {
                    tv_nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error() {
                loading = false;
                // Undoes the increment made by the scroll listener, so the next scroll to the
                // bottom asks for the same page again.
                page--;
                srl.setRefreshing(false);
                tv_nodata.setVisibility(View.VISIBLE);
            }
        });
    }
}
