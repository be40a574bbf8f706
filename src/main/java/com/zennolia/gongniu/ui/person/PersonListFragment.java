/*
 * Shows a paged, pull-to-refresh list of person records from jxsryxx, filtered by the type given
 * to the constructor, with a total-count header. initData builds the filter into the shared
 * expressions field and requests one page, appending the rows to lists, which is the same list the
 * adapter holds. initCountNum reuses expressions in a count query and stores the total in count.
 * The scroll listener compares count with the rows shown to decide whether to fetch another page,
 * and loading stops it from starting a second request while one is running. A pull-to-refresh, or
 * an EventBus message of "person", resets to page one and reruns both requests.
 */
package com.zennolia.gongniu.ui.person;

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
import com.zennolia.gongniu.bean.TotalCountBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.ui.person.adapter.PersonListAdapter;
import com.zennolia.gongniu.ui.person.bean.PersonBean;
import com.zennolia.gongniu.utils.SpInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_person_list)
public class PersonListFragment extends BaseFragment {

    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @ViewInject(R.id.lv)
    ListView lv;

    @ViewInject(R.id.srl)
    SwipeRefreshLayout srl;

    @ViewInject(R.id.tv_info)
    TextView tv_info;

    @ViewInject(R.id.tv_nodata)
    TextView tv_nodata;

    /**
     * Page number sent with the next list request; it is raised before a scroll load and lowered
     * again if that request fails.
     */
    int page = 1;
    /**
     * True while a page request is in flight, so the scroll listener cannot start a duplicate
     * request.
     */
    boolean loading;
    /**
     * Filter built by initData from type and SpInfo.getJxsId; initCountNum reads it, so initData
     * must run first.
     */
    String expressions="";

    PersonListAdapter adapter;
    List<PersonBean> lists = new ArrayList<>();
    /**
     * Selects the filter in initData: 1, 2 or 3; any other value leaves the title and expressions
     * unchanged.
     */
    int type;

    /**
     * Total from the count query; it stays 0 until that query succeeds, so no further page loads
     * before then.
     */
    int count;

    public PersonListFragment() {
    }

    /**
     * Type also goes into the arguments bundle because a fragment the system recreates uses the
     * no-argument constructor, and onViewCreated restores type from the bundle.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public PersonListFragment(int type) {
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
        // Registered here and unregistered in onDestroy; onEventMainThread receives EventBean
        // posts in between.
        EventBus.getDefault().register(this);// 订阅消息
    }

    private void initView() {
        adapter = new PersonListAdapter(getActivity(), lists);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), PersonDetailActivity.class);
                // PersonBean is Serializable, which lets the whole row travel as an Intent extra.
                intent.putExtra("bean", lists.get(i));
                startActivity(intent);
            }
        });
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Clearing and notifying before the request removes the old rows at once, because
                // results are appended to lists rather than replacing it.
                lists.clear();
                adapter.notifyDataSetChanged();
                initData(page);
                initCountNum();
            }
        });

        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Loads more only when idle, at the last row, and when the total exceeds the rows
                // shown. For example, count 25 with 20 rows requests page 2, while 20 of 20 stops.
                if (!loading && absListView.getLastVisiblePosition() == (absListView.getCount() - 1) && count > lv.getCount()) {
                    page++;
                    initData(page);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

        // initData comes before initCountNum because it fills the expressions the count query
        // uses.
        initData(1);
        initCountNum();
    }

    private void initData(final int i) {
        XutilsHttp http = new XutilsHttp(getActivity());
        switch (type){
            case 1:
                tv_title.setText("全部人员");
                expressions="ssjxs='" + SpInfo.getJxsId(getActivity()) + "'";
                break;
            case 2:
                tv_title.setText("在职人员");
                expressions="zt = '在职' and ssjxs='" + SpInfo.getJxsId(getActivity()) + "'";
                break;
            case 3:
                tv_title.setText("离职人员");
                expressions="zt = '离职' and ssjxs='" + SpInfo.getJxsId(getActivity()) + "'";
                break;
        }

        loading = true;
        http.post("pageQueryWithRoleRight", "jxsryxx", expressions, i + "", new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject jsonObject) {
                loading = false;
                // If "data" is missing, dataJson stays null, Gson returns null for a null string,
                // and the check below skips the append.
                String dataJson = null;
                try {
                    dataJson = jsonObject.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                List<PersonBean> list = gson.fromJson(dataJson, new TypeToken<List<PersonBean>>() {
                }.getType());
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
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
                // Undoes the page++ from the scroll listener, so the next scroll asks for the same
                // page again.
                page--;
                srl.setRefreshing(false);
                tv_nodata.setVisibility(View.VISIBLE);
            }
        });
    }
    private void initCountNum(){
        XutilsHttp http = new XutilsHttp(getActivity());
        // Uses the same filter as the list request, so the total matches what paging can reach.
        String sql="select count(*) as count from jxsryxx where "+expressions;
        http.post("cqlQuery", "jxsryxx", sql, null, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject jsonObject) {
                try {
                    String result=jsonObject.getString("result");
                    String data=jsonObject.getString("data");
                    // Only a "true" result with a non-empty array updates count and the header;
                    // otherwise the previous count stays.
                    if("true".equals(result)){
                        Gson gson=new Gson();
                        List<TotalCountBean> list=gson.fromJson(data,new TypeToken<List<TotalCountBean>>() {}.getType());
                        if(list != null && list.size()>0){
                            count=list.get(0).getCount();
                            tv_info.setText(count+"个人员，按创建时间排序");
                        }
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

    @Event(value = {R.id.re_title})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.re_title:
                ((PersonActivity) getActivity()).reMenuView();
                break;
        }
    }

    // 接收广播
    @Subscribe
    public void onEventMainThread(EventBean eventBean) {
        // A "person" message reloads exactly as a pull-to-refresh does.
        if (eventBean.getMsg().equals("person")) {
            page = 1;
            lists.clear();
            adapter.notifyDataSetChanged();
            initData(page);
            initCountNum();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
