/*
 * Shows the paged change history of one asset, identified by the id and name extras, with
 * pull-to-refresh and load-more on scroll. initData queries yxzcbgsq rows whose dyyxzc equals that
 * id and appends them to lists. It takes the total from the same reply's totalCount, so no
 * separate count request is made. The loading flag and count gate the scroll listener, and a tap
 * opens ChangeInfoActivity with that row's ChangeAssetsBean.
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
import com.zennolia.gongniu.bean.ChangeAssetsBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.ui.MainActivity;
import com.zennolia.gongniu.ui.myassets.adapter.ChangeAssListAdapter;
import com.zennolia.gongniu.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_change_list)
public class ChangeListActivity extends BaseActivity {

    @ViewInject(R.id.lv)
    ListView lv;
    @ViewInject(R.id.srl)
    SwipeRefreshLayout       srl;
    @ViewInject(R.id.tv_nodata)
    TextView                 tv_nodata;
    @ViewInject(R.id.tv_shop_name)
    TextView                 tv_shop_name;
    ChangeAssListAdapter adapter;

    /**
     * One-based page number. onRefresh resets it, the scroll listener increments it and error()
     * decrements it.
     */
    int page=1;
    /**
     * True while a list request is in flight; the scroll listener skips paging while it is set.
     */
    boolean loading;
    /**
     * Backing list shared with the adapter; rows are appended in place.
     */
    List<ChangeAssetsBean> lists=new ArrayList<>();
    /**
     * Set from totalCount on each reply that carries it. Until the first reply it is 0, so no
     * further page is requested.
     */
    int count;
    String id;
    String name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }
    private void initView() {
        id=getIntent().getStringExtra("id");
        name=getIntent().getStringExtra("name");
        // When the name extra is missing, string concatenation turns null into the text "null", so
        // the header shows "null" before the suffix.
        tv_shop_name.setText(name+"变更历史");

        adapter=new ChangeAssListAdapter(this,lists);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChangeListActivity.this, ChangeInfoActivity.class);
                // ChangeInfoActivity reads this back with getSerializableExtra and casts it to
                // ChangeAssetsBean.
                intent.putExtra("bean", lists.get(position));
                startActivity(intent);
            }
        });
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the list and redraws before reloading page 1. A late reply for an older
                // page could still append rows after the clear.
                page=1;
                lists.clear();
                adapter.notifyDataSetChanged();
                initData(page);
            }
        });

        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Same gate as the asset list: the list is idle, the last row is visible and the
                // total exceeds the rows shown. With totalCount 12 and 10 rows it loads page 2;
                // with 12 rows it stops.
                if (!loading && view.getLastVisiblePosition()==view.getCount()-1&&count>lv.getCount()){
                    page++;
                    initData(page);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        initData(1);
    }
    /**
     * Bound by xUtils to the back and home views. Home starts MainActivity without finishing this
     * activity.
     */
    @Event(value = {R.id.back,R.id.home})
    private void click(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.home:
                startActivity(new Intent(this,MainActivity.class));
                break;
        }

    }

    private void initData(int page) {
        XutilsHttp httpUtils=new XutilsHttp(this);
        // The id from the intent is placed in the clause as is, and the history is sorted newest
        // first.
        String expressions="dyyxzc='"+id+"' order by createdate desc";
        LogUtils.d("expressions",expressions);
        loading = true;
        httpUtils.post("pageQueryWithRoleRight", "yxzcbgsq", expressions, page + "",
                new XutilsHttp.CommonCallback() {
                    @Override
                    public void result(JSONObject result) {
                        loading = false;
                        String data = null;
                        try {
                            data = result.getString("data");
                            // Read after data. If totalCount is missing, the exception skips only
                            // this line, count keeps its old value and the rows are still added.
                            count=result.getInt("totalCount");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        List<ChangeAssetsBean> list = new Gson().fromJson(data, new TypeToken<List<ChangeAssetsBean>>() {
                        }.getType());
                        if (srl.isRefreshing()) {
                            srl.setRefreshing(false);
                        }
                        // Appends the page to the accumulated rows; only onRefresh clears them.
                        if (list != null) lists.addAll(list);
                        adapter.notifyDataSetChanged();

                        if (lists.size() > 0) {
                            tv_nodata.setVisibility(View.GONE);
                        } else {
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void error() {
                        loading = false;
                        // Undoes the scroll listener's increment so that the next scroll requests
                        // the same page again.
                        ChangeListActivity.this.page--;
                        srl.setRefreshing(false);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                });

    }
}
