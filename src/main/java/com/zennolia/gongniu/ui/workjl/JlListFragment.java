/*
 * Lists records from the server page by page for one of three filters chosen by type, and opens
 * JlDetailActivity for a tapped row. initData posts a query to pageQueryWithRoleRight; its
 * callback appends the returned page to lists, which JlAdapter shares, and stores totalCount in
 * count. Scrolling to the last row asks for the next page while count exceeds the rows shown.
 * Pull-to-refresh and an EventBean with message "jl" both reset to page 1 and reload, and the
 * loading flag stops scrolling from starting a second request while one is in flight.
 */
package com.zennolia.gongniu.ui.workjl;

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
import com.zennolia.gongniu.bean.JlBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.ui.workjl.adapter.JlAdapter;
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

/**
 * 工作记录列表
 */

@ContentView(R.layout.fragment_work_list)
public class JlListFragment extends BaseFragment {

    @ViewInject(R.id.tv_info)
    TextView tv_info;

    @ViewInject(R.id.lv)
    ListView lv;

    @ViewInject(R.id.tv_nodata)
    TextView tv_nodata;

    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @ViewInject(R.id.srl)
    SwipeRefreshLayout srl;


    /**
     * Next page to request, starting at 1; raised by the scroll listener and lowered again in
     * error().
     */
    int page = 1;
    /**
     * True from sending a request until its callback runs; only the scroll listener reads it.
     */
    boolean loading;

    /**
     * totalCount from the last response, compared with the rows shown to decide whether more pages
     * exist.
     */
    int count;

    JlAdapter adapter;
    /**
     * The same list instance the adapter reads, so it is changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    List<JlBean> lists = new ArrayList<>();

    /**
     * Filter selector read in initData; only 1, 2 and 3 set a title and condition, any other value
     * sends an empty condition.
     */
    int type;

    public JlListFragment() {
    }

    /**
     * Also stores type in the arguments, so a copy the framework rebuilds through the no-arg
     * constructor gets it back in onViewCreated.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public JlListFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) type = getArguments().getInt("type");
        initView();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }


    private void initView() {

        adapter = new JlAdapter(getActivity(), lists);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), JlDetailActivity.class);
                intent.putExtra("bean", lists.get(position));
                startActivity(intent);
            }
        });


        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first makes the callback's addAll rebuild from page 1 instead of
                // appending onto old rows.
                page = 1;
                lists.clear();
                adapter.notifyDataSetChanged();
                initData(page);
            }
        });

        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Runs on a scroll state change with the last row visible: with 20 rows loaded and
                // count 45, page goes from 1 to 2; once 45 rows show, count > getCount() fails and
                // nothing more is fetched.
                if (!loading && view.getLastVisiblePosition() == (view.getCount() - 1)) {
                    if (count > lv.getCount()) {
                        page++;
                        initData(page);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        initData(page);
    }

    private void initData(int page) {
        XutilsHttp http = new XutilsHttp(getActivity());

        String selectCon = "";
        switch (type) {
            case 1:
                tv_title.setText("我的全部工作记录");
                // All non-deleted rows whose dyjxs equals the id from SpInfo.getJxsId, newest
                // created first.
                selectCon = "id is not null and is_deleted <> '1' and dyjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc";
                break;
            case 2:
                tv_title.setText("最近工作记录");
                // Rows modified within the last 15 days on the database clock (sysdate-15).
                selectCon = "lastmodifydate>(sysdate-15) and is_deleted <> '1' and dyjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc";
                break;
            case 3:
                tv_title.setText("今天的工作记录");
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String time = format.format(new Date());
                // Compares the modify date as text with today's date, formatted yyyy-MM-dd in the
                // device's default time zone.
                selectCon = "to_char(lastmodifydate,'yyyy-mm-dd')='" + time + "' and is_deleted <> '1' and dyjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc";
                break;
        }
        // Set before the post so the scroll listener waits for this page.
        loading = true;
        http.post("pageQueryWithRoleRight", "gzjl", selectCon, page + "", new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject result) {
                // Cleared first so a later scroll can request again whatever the body below does.
                loading = false;
                String data = null;
                try {
                    data = result.getString("data");
                    // A missing data or totalCount key only logs the JSONException: data can stay
                    // null and count keeps its previous value.
                    count = result.getInt("totalCount");
                    tv_info.setText(count + "个项目，按创建时间排序");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Gson returns null for a null string, which the null check below skips.
                List<JlBean> lis = new Gson().fromJson(data, new TypeToken<List<JlBean>>() {
                }.getType());

                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
                if (lis != null) lists.addAll(lis);
                adapter.notifyDataSetChanged();

                // The empty-state view shows only when no rows have been loaded at all.
                if (lists.size() > 0) {
                    tv_nodata.setVisibility(View.GONE);
                } else {
                    tv_nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error() {
                loading = false;
                // Undoes the scroll listener's page++ so the same page is asked for next time.
                JlListFragment.this.page--;
                srl.setRefreshing(false);
                tv_nodata.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Tapping the title bar asks the host to swap this list for the menu; the host must be
     * WorkJlActivity.
     */
    @Event(R.id.re_title)
    private void click(View v) {
        switch (v.getId()) {
            case R.id.re_title:
                ((WorkJlActivity) getActivity()).reMenuView();
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBean eventBean) {
        // Only the message "jl" reloads, with the same steps as pull-to-refresh.
        if (eventBean.getMsg().equals("jl")) {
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
