/*
 * Shows a paged, pull-to-refresh list of asset records fetched from the server, using a filter
 * built from the launching intent's extras. initView reads the extras once, binds the adapter to
 * the shared lists field and requests page 1. initData posts one page query; its callback appends
 * rows, stores the server's totalCount in count and clears the loading flag. The scroll listener
 * reads loading and count so it asks for the next page only when the last row is visible and more
 * rows remain. Refresh resets page to 1 and empties lists before fetching again, and tapping a row
 * opens that record's detail screen.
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
import com.zennolia.gongniu.bean.MyassBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.ui.myassets.MyAssetsDetailActivity;
import com.zennolia.gongniu.ui.myassets.adapter.AssetsListAdapter;
import com.zennolia.gongniu.utils.SpInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 门店的资产列表
 */

@ContentView(R.layout.activity_my_ass_list)
public class MyAssListActivity extends BaseActivity {

    @ViewInject(R.id.lv)
   ListView lv;
    @ViewInject(R.id.srl)
    SwipeRefreshLayout srl;
    @ViewInject(R.id.tv_nodata)
    TextView tv_nodata;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    String jxs;
    String md;
    /**
     * Total number of matching rows that the server reports as totalCount, compared with the rows
     * shown to decide whether another page exists; it stays 0 until the first response arrives.
     */
    int count;
    /**
     * 1-based number of the page last requested; it is incremented before a scroll-triggered fetch
     * and decremented again if that fetch fails.
     */
    int page = 1;
    /**
     * True while a request is in flight, so the scroll listener does not start a second fetch for
     * the same page.
     */
    boolean loading;
    AssetsListAdapter adapter;
    /**
     * Backing list shared with the adapter; each page is appended to it in place, so the adapter
     * must be notified after every change.
     */
    List<MyassBean> lists = new ArrayList<>();
    int type;
    /**
     * Chooses the filter in initData: "task" builds the dealer and date-range query, and any other
     * value builds the dealer-and-shop query (ShopDetailActivity passes "shop").
     */
    String stype;
    String qrtfkssj;
    String qrtfjssj;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        jxs=getIntent().getStringExtra("jxs");
        md=getIntent().getStringExtra("md");
        qrtfkssj=getIntent().getStringExtra("qrtfkssj");
        qrtfjssj=getIntent().getStringExtra("qrtfjssj");
        stype=getIntent().getStringExtra("type");
        tv_title.setText(getIntent().getStringExtra("name"));
        adapter = new AssetsListAdapter(this, lists);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent detail = new Intent(MyAssListActivity.this, MyAssetsDetailActivity.class);
                detail.putExtra("bean", lists.get(position));
                startActivity(detail);
            }
        });

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Clears the list and notifies the adapter before the request, so old rows are not
                // shown mixed with the new page 1 results.
                lists.clear();
                adapter.notifyDataSetChanged();
                initData(page);

            }
        });

        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Runs only when the scroll state changes, not on every scroll step. Example:
                // count 25, 10 rows shown and the last row visible loads page 2; once 25 rows are
                // shown, count > getCount() is false and paging stops.
                if (!loading && view.getLastVisiblePosition() == view.getCount() - 1 && count > lv.getCount()) {

                    page++;
                    initData(page);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });

        initData(1);
    }

    private void initData(int page) {
        XutilsHttp http = new XutilsHttp(this);
        String filter="";
       // The "task" branch limits rows to the logged-in dealer from SpInfo, the zclx extra, two zt
       // values and a tfsj range whose both ends come from the qrtfkssj and qrtfjssj extras,
       // parsed as yyyy-MM-dd. The other branch matches the jxs and md extras, newest tfsj first.
       if("task".equals(stype)){
           String zclx=getIntent().getStringExtra("zclx");
           filter="id is not null and ssjxs='"+ SpInfo.getJxsId(this)+"' and zclx='"+zclx+"' and (zt='正常' or zt='限期整改') and tfsj>=to_date('"+qrtfkssj+"','yyyy-MM-dd') and tfsj<=to_date('"+qrtfjssj+"','yyyy-MM-dd') order by createdate desc";
       }else {
           filter = "ssjxs='" + jxs + "' and ssmendian='" + md + "' order by tfsj desc";
       }

        // Set before posting and reset in both callbacks.
        loading = true;
        http.post("pageQueryWithRoleRight", "yxzc", filter
                , page + "", new XutilsHttp.CommonCallback() {
                    @Override
                    public void result(JSONObject data) {
                        loading = false;
                        String result=null;
                        // If the response lacks a data field, result stays null and count keeps
                        // its previous value, because getInt is skipped once getString throws.
                        try {
                            result=data.getString("data");
                            count=data.getInt("totalCount");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Gson returns null for a null string; the null check below absorbs that
                        // case and leaves the list unchanged.
                        List<MyassBean> lis = new Gson().fromJson(result
                                , new TypeToken<List<MyassBean>>() {
                                }.getType());
                        if (srl.isRefreshing()) {
                            srl.setRefreshing(false);
                        }
                        if (lis != null) lists.addAll(lis);
                        adapter.notifyDataSetChanged();
                        // The empty-state text follows the whole accumulated list, not only this
                        // page.
                        if (lists.size() > 0) tv_nodata.setVisibility(View.GONE);
                        else tv_nodata.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void error() {
                        loading = false;
                        // Rolls back the field, not the parameter that shadows it, so the next
                        // scroll to the bottom requests the same page again.
                        MyAssListActivity.this.page--;
                        srl.setRefreshing(false);
                        tv_nodata.setVisibility(View.VISIBLE);

                    }

                });
    }


    @Event(R.id.back)
    private void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

}
