/*
 * Shows a paged, pull-to-refresh list of the current dealer's shop records, filtered by a numeric
 * type chosen when the fragment is built. initData builds a filter clause from that type, posts a
 * paged query and appends the decoded ShopBean rows to lists, which the adapter renders in place.
 * initCountNum reuses the same clause to fetch the total count, and that count decides whether
 * scrolling loads another page. Swipe-to-refresh and an EventBus "shop" message both go back to
 * page 1 and clear the rows before reloading. Tapping a row opens the detail screen with that
 * bean, and tapping the title calls into the host activity.
 */
package com.zennolia.gongniu.ui.myshop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseFragment;
import com.zennolia.gongniu.bean.EventBean;
import com.zennolia.gongniu.bean.ShopBean;
import com.zennolia.gongniu.bean.TotalCountBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.ui.myshop.adapter.ShopListAdapter;
import com.zennolia.gongniu.utils.SpInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_shop_list)
public class ShopListFragment extends BaseFragment {

    @ViewInject(R.id.lv)
    ListView lv;
    @ViewInject(R.id.srl)
    SwipeRefreshLayout srl;
    ShopListAdapter adapter;
    @ViewInject(R.id.tv_info)
    TextView tv_info;
    @ViewInject(R.id.tv_nodata)
    TextView tv_nodata;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    /**
     * Total number of matching records from the count query. It stays 0 until that query answers,
     * so scroll paging cannot start before then.
     */
    int count;
    /**
     * Last page requested, counted from 1. Scrolling raises it, a refresh resets it, and a failed
     * request steps it back by one.
     */
    int page = 1;
    /**
     * True while a page request is in flight. It stops the scroll listener from sending a second
     * request for the same page.
     */
    boolean loading;
    /**
     * Filter clause last built by initData and read again by initCountNum, so initData must run
     * first for the count to match the list.
     */
    String expressions = "";

    /**
     * Backing list, shared by reference with the adapter. It is changed in place and then followed
     * by notifyDataSetChanged; it is never replaced.
     */
    List<ShopBean> lists = new ArrayList<>();
    /**
     * Picks the filter, from 1 to 7. Any other value leaves expressions and the title as they
     * were, which is empty for expressions on the first call.
     */
    int type;

    /**
     * The framework re-creates fragments through this public no-argument constructor. type then
     * comes back from the arguments bundle.
     */
    public ShopListFragment(){}

    @SuppressLint({"NewApi", "ValidFragment"})
    public ShopListFragment(int type){
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores type from the arguments. If there are none, the field keeps its constructor
        // value.
        if (getArguments() != null) type = getArguments().getInt("type");
        initView();
        // Registered here and unregistered in onDestroy, so "shop" events are handled only between
        // those two calls.
        EventBus.getDefault().register(this);
    }

    private void initView(){
        adapter = new ShopListAdapter(getActivity(),lists);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                // position indexes lists directly, because the adapter shows one row for each
                // element.
                intent.putExtra("bean",lists.get(position));
                startActivity(intent);
            }
        });
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the rows before reloading, so the new first page is not appended after
                // old data. The total is fetched again too, since it may have changed.
                page = 1;
                lists.clear();
                adapter.notifyDataSetChanged();
                initData(page);
                initCountNum();
            }
        });
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Loads the next page only when no request is pending, the last row is visible and
                // the server total is larger than the rows held. For example, count 25 with 20
                // rows asks for page 2, while count 20 with 20 rows does nothing.
                if (!loading && absListView.getLastVisiblePosition() == absListView.getCount() - 1 && (count > lv.getCount())) {
                    page += 1;
                    initData(page);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // initData runs before initCountNum because it fills expressions, which the count query
        // reads.
        initData(1);
        initCountNum();
    }

    /**
     * The parameter page hides the field of the same name. The callbacks below change the field,
     * not this argument.
     */
    private void initData(int page){
        final XutilsHttp http = new XutilsHttp(getActivity());
        // Each case sets the title and the filter clause. Every case limits rows to the dealer id
        // from SpInfo and to is_deleted other than '1', with the newest first.
        switch (type){
            case 1:
                tv_title.setText("我的全部门店");
                expressions = "id is not null and dyjxs='"+SpInfo.getJxsId(getActivity())+"' and is_deleted <> '1' order by createdate desc";
                break;
            case 2:
                tv_title.setText("今天的门店");
                // Formats today's device date as a zero-padded year-month-day string, to compare
                // with lastmodifydate rendered by to_char in the same layout. In Java, MM means
                // months.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String dates = df.format(new Date());// new Date()为获取当前系统时间
                expressions = "to_char(lastmodifydate,'yyyy-mm-dd')='"+dates+"'"+" and is_deleted <> '1' and dyjxs='"+SpInfo.getJxsId(getActivity())+"' order by createdate desc";
                break;
            case 3:
                tv_title.setText("失效状态的门店");
                expressions = "id is not null and dyjxs='"+SpInfo.getJxsId(getActivity())+"' and is_deleted <> '1' and zt = '失效' order by createdate desc";
                break;
            case 4:
                tv_title.setText("正常状态的门店");
                expressions = "id is not null and dyjxs='"+SpInfo.getJxsId(getActivity())+"' and is_deleted <> '1' and zt = '正常' order by createdate desc";
                break;
            case 5:
                tv_title.setText("审批中的门店");
                expressions = "id is not null and dyjxs='"+SpInfo.getJxsId(getActivity())+"' and spzt='审批中' and is_deleted <> '1' order by createdate desc";
                break;
            case 6:
                tv_title.setText("审批通过的门店");
                expressions = "id is not null and dyjxs='"+SpInfo.getJxsId(getActivity())+"' and spzt='审批通过' and is_deleted <> '1' order by createdate desc";
                break;
            case 7:
                tv_title.setText("未审批的门店");
                expressions = "id is not null and dyjxs='"+SpInfo.getJxsId(getActivity())+"' and spzt='草稿' and is_deleted <> '1' order by createdate desc";
                break;
        }
        // Set just before posting and cleared in both callbacks.
        loading = true;
        http.post("pageQueryWithRoleRight", "mendian", expressions, page+"", new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject obj) {
                loading = false;
                // data stays null if the response has no data key. Gson then returns null and no
                // rows are added.
                String data = null;
                try {
                    data = obj.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                List<ShopBean> list = gson.fromJson(data, new TypeToken<List<ShopBean>>()
                {}.getType());
                if (srl.isRefreshing()){
                    srl.setRefreshing(false);
                }
                // Appends instead of replacing, because pages build up. The refresh paths clear
                // lists before page 1 is requested.
                if (list != null) lists.addAll(list);
                adapter.notifyDataSetChanged();
                // The empty label follows the whole built-up list, not just this page.
                if (lists.size() >0){
                    tv_nodata.setVisibility(View.GONE);
                }else{
                    tv_nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error() {
                loading = false;
                // Steps the field back so the next qualifying scroll asks for the same page again.
                // For example, a failed page 3 leaves page at 2, so the next scroll requests 3
                // again. The qualified name reaches the field past the parameter.
                ShopListFragment.this.page--;
                srl.setRefreshing(false);
                // Shows the empty label on failure, even when earlier pages are still listed.
                tv_nodata.setVisibility(View.VISIBLE);
            }
        });

    }

    private void initCountNum(){
        final XutilsHttp http = new XutilsHttp(getActivity());
        // Wraps the current filter in a count query, so expressions must already have been set by
        // initData.
        String sql = "select count(*) as count from mendian where " + expressions;
        http.post("cqlQuery", "mendian", sql, null, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject obj) {
                try {
                    String result = obj.getString("result");
                    String data = obj.getString("data");
                    // result is compared as the string "true". Any other value leaves count and
                    // the label unchanged.
                    if ("true".equals(result)) {
                        Gson gson = new Gson();
                        List<TotalCountBean> list = gson.fromJson(data,new TypeToken<List<TotalCountBean>>()
                        {}.getType());
                        if (list != null && list.size() > 0){
                            // Only the first element's count is used. It feeds both the summary
                            // text and the paging check in the scroll listener.
                            count = list.get(0).getCount();
                            tv_info.setText(count+"个项目，按创建时间排序");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed count keeps the previous value, so paging keeps using the old limit.
            @Override
            public void error() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //切换标题栏布局
    @Event(value = R.id.re_title)
    private void click(View view){
        // Bound to re_title clicks through the @Event annotation. The cast below needs the host
        // activity to be MyShopActivity.
        switch (view.getId()){
            case R.id.re_title:
                ((MyShopActivity)getActivity()).reMenuView();
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBean event) {
        // Only the "shop" message reloads. Unlike swipe refresh, this path reloads page 1 but does
        // not fetch the total count again.
        if (event.getMsg().equals("shop")) {
            page = 1;
            lists.clear();
            adapter.notifyDataSetChanged();
            initData(page);
        }
    }
}
