/*
 * Shows one category of project records as a paged, pull-to-refresh list, with a header giving the
 * total number of matches. The integer type picks the category: initData turns it into a title and
 * a filter string stored in expressions, then requests one page, and initCountNum wraps that same
 * stored filter in a count query. initCountNum must therefore run after initData has set
 * expressions. Scrolling to the last row loads the next page while count exceeds the rows shown,
 * and both swipe-refresh and an EventBus "project" message restart from page 1. Tapping a row
 * opens ProjectDetailActivity, and tapping the title asks the hosting ProjectActivity for its
 * menu.
 */
package com.zennolia.gongniu.ui.project;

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
import com.zennolia.gongniu.bean.ProjectBean;
import com.zennolia.gongniu.bean.TotalCountBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.ui.project.adapter.ProjectListAdapter;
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

@ContentView(R.layout.fragment_project_list)
public class ProjectListFragment extends BaseFragment {
    /**
     * Selects which case in initData builds the filter; only values 1 to 11 have a case, and any
     * other value leaves the title and expressions unchanged.
     */
    int type;
    /**
     * One-based page number sent with each page request; it goes up on scroll-to-end, back to 1 on
     * refresh, and down again when a request fails.
     */
    int page = 1;
    /**
     * True while a page request is in flight, so further scroll events do not request yet another
     * page.
     */
    boolean loading;
    /**
     * Shared between the two requests: initData writes it and initCountNum reads it.
     */
    String expressions = "";
    /**
     * Total match count from the count query; it stays 0 until that reply arrives, so scrolling
     * loads no extra pages before then.
     */
    int count;

    public ProjectListFragment() {
    }

    /**
     * The type is also put in the arguments bundle because a fragment recreated by the system goes
     * through the no-argument constructor, and onViewCreated reads the type back from there.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public ProjectListFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @ViewInject(R.id.srl)
    SwipeRefreshLayout srl;
    @ViewInject(R.id.lv)
    ListView lv;
    @ViewInject(R.id.tv_info)
    TextView tv_info;
    @ViewInject(R.id.tv_nodata)
    TextView tv_nodata;
    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores type from the arguments, which covers both constructor paths.
        if (getArguments() != null) type = getArguments().getInt("type");
        initView();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        adapter = new ProjectListAdapter(getActivity(), lists);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);
                // The adapter was built on this same lists object, so row index i addresses the
                // bean shown in that row.
                intent.putExtra("bean", lists.get(i));
                startActivity(intent);

            }
        });
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before the request means the reply's rows are appended to an empty list
                // instead of after the old ones.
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
                // Runs only when the scroll state changes with the last row visible; e.g. count 25
                // with 20 rows shown requests page 2, while count 20 with 20 rows requests
                // nothing.
                if (!loading && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                    if (count > lv.getCount()) {
                        page++;
                        initData(page);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        // Page load first, so expressions is set before initCountNum builds its count query from
        // it.
        initData(1);
        initCountNum();
    }

    List<ProjectBean> lists = new ArrayList<>();
    ProjectListAdapter adapter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventBean event) {//刷新该界面的数据
        // Only "project" messages reload; unlike swipe-refresh this path does not request the
        // count again.
        if (event.getMsg().equals("project")) {
            page = 1;
            lists.clear();
            adapter.notifyDataSetChanged();
            initData(page);
        }
    }

    /**
     * The parameter shadows the page field, which is why the error callback names
     * ProjectListFragment.this.page explicitly.
     */
    private void initData(int page) {
        XutilsHttp xutilsHttp = new XutilsHttp(getActivity());
        switch (type) {
            case 1://我的工程项目
                tv_title.setText("我的全部工程项目");
                // Every case limits rows to the id returned by SpInfo.getJxsId and to records
                // whose is_deleted is not '1', and every case sorts newest created first.
                expressions = "id is not null and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc";
                break;
            case 2://今天工程项目
                tv_title.setText("今天的工程项目");
                // This pattern produces the same text layout as the server-side to_char(...
                // 'yyyy-mm-dd'), so the string comparison matches same-day records.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                expressions = "to_char(lastmodifydate,'yyyy-mm-dd')='" + sdf.format(new Date()) + "' and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc";
                break;
            case 3://本年度工程项目
                tv_title.setText("本年度的工程项目");
                expressions = "id is not null and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(getActivity()) + "' and to_char(sbsj,'yyyy')= to_char(sysdate,'yyyy') order by createdate desc";
                break;
            case 4://未审批的工程项目
                tv_title.setText("未审批的工程项目");
                expressions = "id is not null and is_deleted <> '1' and spzt='草稿' and ssjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc";
                break;
            case 5://审批中的工程项目
                tv_title.setText("审批中的工程项目");
                expressions = "id is not null and is_deleted <> '1' and spzt='审批中' and ssjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc";
                break;
            case 6://审批通过的工程项目
                tv_title.setText("审批通过的工程项目");
                expressions = "id is not null and is_deleted <> '1' and spzt='审批通过' and ssjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc";
                break;
            case 7://未闭环本月未更新项目
                tv_title.setText("未闭环本月未更新项目");
                expressions = "id is not null and is_deleted <> '1' and spzt='审批通过' and xmbwd in ( '项目信息10%', '寻找关键人50%', '关键人认可80%' ) and trunc (lastmodifydate, 'MM') < trunc (sysdate, 'MM') and to_char(sbsj,'yyyy') > 2018 and ssjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc";
                break;
            case 8://未闭环项目
                tv_title.setText("未闭环项目");
                expressions = "id is not null and is_deleted <> '1' and spzt='审批通过' and xmbwd in ( '项目信息10%', '寻找关键人50%', '关键人认可80%' )  and to_char(sbsj,'yyyy') > 2018 and ssjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc";
                break;
            case 9://已成交
                tv_title.setText("已成交");
                expressions = "id is not null and is_deleted <> '1' and spzt='审批通过' and xmbwd = '已成交'  and ssjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc";
                break;
            case 10://终止跟进
                tv_title.setText("终止跟进");
                expressions = "id is not null and is_deleted <> '1' and spzt='审批通过' and xmbwd = '终止跟进'  and ssjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc";
                break;
            case 11://RCC的工程项目
                tv_title.setText("RCC的工程项目");
                expressions = "id is not null and is_deleted <> '1' and sfrccxtxm='是'  and ssjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc";
                break;
        }
        // Set before posting so that a scroll during the request cannot start a second load.
        loading = true;
        xutilsHttp.post("pageQueryWithRoleRight", "gcxmxx", expressions, page + "", new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject obj) {
                loading = false;
                String data = null;
                try {
                    // If "data" is missing, data stays null, Gson returns null for null input, and
                    // the temp null check below skips the append.
                    data = obj.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                List<ProjectBean> temp = gson.fromJson(data, new TypeToken<List<ProjectBean>>() {
                }.getType());
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
                // Rows are appended, so successive pages accumulate in order of the page number.
                if (temp != null) lists.addAll(temp);
                adapter.notifyDataSetChanged();
                // The empty-state label depends on the accumulated list, not on this one reply.
                if (lists.size() > 0) {
                    tv_nodata.setVisibility(View.GONE);
                } else {
                    tv_nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error() {
                loading = false;
                // Undoes the scroll handler's increment, so the next scroll-to-end asks for the
                // same page again.
                ProjectListFragment.this.page--;
                srl.setRefreshing(false);
                tv_nodata.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initCountNum() {

        XutilsHttp xutilsHttp = new XutilsHttp(getActivity());

        // Reuses the page filter verbatim inside a count query against the same table.
        String param = "select count(*) as count from gcxmxx where " + expressions;

        xutilsHttp.post("cqlQuery", "gcxmxx", param, null, new XutilsHttp.CommonCallback() {

            @Override
            public void result(JSONObject obj) {

                try {
                    String result = obj.getString("result");
                    String data = obj.getString("data");
                    // Only a result field equal to the string "true" updates the count; any other
                    // value leaves count and header unchanged.
                    if ("true".equals(result)) {
                        Gson gson = new Gson();
                        List<TotalCountBean> lists = gson.fromJson(data, new TypeToken<List<TotalCountBean>>() {
                        }.getType());
                        // The count is read from the first returned row only.
                        if (lists.size() > 0) {

                            TotalCountBean bean = lists.get(0);
                            int count = bean.getCount();
                            ProjectListFragment.this.count = count;
                            // The header reads as the project count followed by "projects, sorted
                            // by creation time".
                            tv_info.setText(ProjectListFragment.this.count + "个项目，按创建时间排序");

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // On failure count and the header keep their previous values.
            @Override
            public void error() {

            }
        });

    }

    @Event({R.id.re_title})
    private void click(View v) {
        // The cast requires this fragment to be hosted by ProjectActivity; any other host throws
        // ClassCastException here.
        switch (v.getId()) {
            case R.id.re_title://菜单
                ((ProjectActivity) getActivity()).reMenuView();
                break;
        }
    }

}
