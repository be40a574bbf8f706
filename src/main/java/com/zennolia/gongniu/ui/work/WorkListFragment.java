/*
 * Shows a paged list of work applications under one of three filters, fetched from the server and
 * drawn by WorkListAdapter over the shared lists field. initData builds a where clause from type
 * and the stored dyjxs value, posts it with a page number, and appends the decoded results.
 * Pull-to-refresh and a "work" EventBus message both reset to page 1 and refetch, while scrolling
 * to the end fetches the next page. The loading flag keeps the scroll listener from starting a
 * second request while one is in flight.
 */
package com.zennolia.gongniu.ui.work;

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
import com.zennolia.gongniu.bean.WorkBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.ui.work.adapter.WorkListAdapter;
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

@ContentView(R.layout.fragment_work_list)
public class WorkListFragment extends BaseFragment {
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tv_info)
    TextView tv_info;
    @ViewInject(R.id.tv_nodata)
    TextView tv_nodata;
    @ViewInject(R.id.srl)
    SwipeRefreshLayout srl;
    @ViewInject(R.id.lv)
    ListView lv;
    /**
     * 1-based page number sent with each query; raised by the scroll listener, reset to 1 on
     * refresh, and lowered by one when a request fails.
     */
    int page = 1;
    /**
     * Set when a request is posted and cleared in either callback, so scrolling does not queue a
     * duplicate page load.
     */
    boolean loading;
    /**
     * Backing list shared with the adapter by reference; every change here needs
     * notifyDataSetChanged before the ListView shows it.
     */
    List<WorkBean> lists = new ArrayList<>();
    WorkListAdapter adapter;
    //1.我的全部申请 2.最近申请 3.今天的申请
    int type;
    /**
     * Total matching rows reported by the server as totalCount; compared with the list size to
     * decide whether more pages remain.
     */
    int count;

    /**
     * Stores type in the arguments bundle as well as the field, so a copy rebuilt through the
     * no-argument constructor can read it back in onViewCreated.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public WorkListFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }
    /**
     * Used when the fragment is recreated; type then comes only from the arguments bundle.
     */
    public WorkListFragment() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) type = getArguments().getInt("type");
        initView();
        // Paired with unregister in onDestroy so the event handler stops when the fragment goes
        // away.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        adapter = new WorkListAdapter(getActivity(), lists);
        lv.setAdapter(adapter);
        //点击Item加载详情
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(),WorkDetailActivity.class);
                // The position indexes lists directly because the adapter shows lists in order
                // with no header rows.
                intent.putExtra("bean",lists.get(position));
                startActivity(intent);
            }
        });
        //下拉刷新
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before loading page 1 makes the refreshed data replace what was shown
                // instead of extending it; the spinner is stopped in the success or error
                // callback.
                page = 1;
                lists.clear();
                adapter.notifyDataSetChanged();
                initData(page);
            }
        });
        /**
         * 滑动到底部且还有未加载的数据时，加载下一页
         * */
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Checked only on scroll state changes with the last row visible. If each page
                // returned 20 rows and totalCount were 35, the first bottom reach moves page from
                // 1 to 2 and appends the rest; once the list holds all 35, nothing more is
                // requested.
                if (!loading && view.getLastVisiblePosition() == view.getCount() - 1) {
                    if(count>lv.getCount()){
                        page = page + 1;
                        initData(page);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // First load, made once the view is wired up.
        initData(1);
    }

    //初始化數據
    private void initData(int page) {
        // Sets the title to match type and builds the where clause; for a type outside 1 to 3 the
        // clause stays empty.
        XutilsHttp http=new XutilsHttp(getActivity());
        String where="";
        switch (type){
            case 1://全部
                tv_title.setText("我的全部工作申请");
                where="id is not null and is_deleted <> '1' and dyjxs='"+ SpInfo.getJxsId(getActivity()) +"' order by createdate desc";
                break;
            case 2://最近
                tv_title.setText("最近工作申请");
                where="lastmodifydate>(sysdate-15)"+" "+"and is_deleted <> '1' and"+" "+"dyjxs='"+ SpInfo.getJxsId(getActivity())+"'"+" "+"order by createdate desc";
                break;

            case 3://今天
                tv_title.setText("今天的工作申请");
                // Today's date in the device's time zone, matched against lastmodifydate formatted
                // the same way on the server side.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                String date=df.format(new Date());// new Date()为获取当前系统时间
                where="to_char(lastmodifydate,'yyyy-mm-dd')='"+date+"'"+" "+"and is_deleted <> '1' and"+" "+"dyjxs='"+ SpInfo.getJxsId(getActivity())+"'"+" order by createdate desc";
                break;
        }

        loading = true;
        // The page number goes out as a string; the callback runs once per request with either
        // result or error.
        http.post("pageQueryWithRoleRight", "gzhqssq", where, page + "", new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject parse) {
                loading = false;
                //请求成功
                String data = null;
               try {
                    // If either key is missing the exception is only printed; data may stay null,
                    // Gson then returns null, and the null check below skips the append.
                    data = parse.getString("data");
                    count=parse.getInt("totalCount");
                   tv_info.setText(count+"个项目，按创建时间排序");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                List<WorkBean> infos = new Gson().fromJson(data, new TypeToken<List<WorkBean>>() {
                }.getType());
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
                if (infos != null) {
                    lists.addAll(infos);
                }
                adapter.notifyDataSetChanged();
                // The empty-state text follows the whole accumulated list, not just this page.
                if (lists.size() > 0) {
                    tv_nodata.setVisibility(View.GONE);
                } else {
                    tv_nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error() {
                loading = false;
                // Rolls the field back so the next bottom scroll asks for the same page again; the
                // qualified name avoids the parameter with the same name.
                WorkListFragment.this.page--;
                srl.setRefreshing(false);
                tv_nodata.setVisibility(View.VISIBLE);
            }
        });
    }

    @Event(value = {R.id.re_title})
    private void click(View v){
        switch (v.getId()){
            case R.id.re_title:
                ((WorkActivity)getActivity()).reMenuView();
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBean eventBean) {
        // A "work" message triggers the same reset and reload as pull-to-refresh.
        if(eventBean.getMsg().equals("work")) {
            page = 1;
            lists.clear();
            adapter.notifyDataSetChanged();
            initData(page);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
