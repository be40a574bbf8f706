/*
 * Lists tasks for one of four filters, chosen by type 1 to 4. Each filter builds a
 * where-expression that includes the jxs id from SpInfo. initData posts that expression page by
 * page to pageQueryWithRoleRight and appends the rows to lists, which the adapter shares.
 * initCountNum reuses the same expression in a count query; the total drives the header text and
 * gates paging on scroll. Pull-to-refresh clears the list and restarts at page 1. Tapping a row
 * opens TaskDetailActivity, and tapping the title asks TaskActivity to show the menu.
 */
package com.zennolia.gongniu.ui.task;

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
import com.zennolia.gongniu.bean.TaskBean;
import com.zennolia.gongniu.bean.TotalCountBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.ui.task.adapter.TaskListAdapter;
import com.zennolia.gongniu.utils.LogUtils;
import com.zennolia.gongniu.utils.SpInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_task_list)
public class TaskListFragment extends BaseFragment{
    TaskListAdapter adapter;
    @ViewInject(R.id.lv)
    ListView lv;
    @ViewInject(R.id.srl)
    SwipeRefreshLayout srl;
    @ViewInject(R.id.tv_nodata)
    TextView tv_nodata;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tv_info)
    TextView tv_info;
    /**
     * Last page requested. It is moved forward on scroll and moved back when a request fails.
     */
    int page=1;
    /**
     * True while a page request is in flight, so scrolling cannot start a second request.
     */
    boolean loading;
    int type;
    /**
     * Written by initData and read by initCountNum, so initData must run first, as it does in both
     * call pairs. For a type outside 1–4 the previous expression is kept; on the first load that
     * is the initial empty string.
     */
    String expressions="";
    List<TaskBean> lists=new ArrayList<>();
    /**
     * Total from the count query. It stays 0 until that reply arrives, which blocks paging until
     * then.
     */
    int count;
    public TaskListFragment() {
    }

    /**
     * The type is also stored in the arguments so a fragment recreated through the no-argument
     * constructor reads it back in onViewCreated.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public TaskListFragment(int type) {
        this.type=type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) type = getArguments().getInt("type");
        initView();
    }

    private void initView() {
        adapter=new TaskListAdapter(getActivity(),lists);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(getActivity(),TaskDetailActivity.class);
                // Position i indexes lists directly because the adapter shows lists in order. The
                // TaskBean is sent as a Serializable extra, which the detail screen reads back.
                intent.putExtra("bean",lists.get(i));
                startActivity(intent);
            }
        });
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before reloading page 1 keeps the appended rows from being duplicated.
                page=1;
                lists.clear();
                adapter.notifyDataSetChanged();
                initData(page);
                initCountNum();
            }
        });

        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Loads the next page only when no request is pending, the last row is visible,
                // and the server total exceeds the rows shown. With count 25 and 10 rows,
                // scrolling to row 10 requests page 2.
                if (!loading && absListView.getLastVisiblePosition() == absListView.getCount() - 1 && count>lv.getCount()){
                    page++;
                    initData(page);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        initData(1);
        initCountNum();
    }

    private void initData(int page){
        LogUtils.d("jxs", SpInfo.getJxsId(getActivity()));

        XutilsHttp http=new XutilsHttp(getActivity());
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        String date=format.format(new Date());

        switch (type){
            case 1:
                tv_title.setText("我的全部盘点任务");
                expressions="id is not null and is_deleted <> '1' and dyjxs='"+ SpInfo.getJxsId(getActivity())+"' order by createdate desc";
                break;
            case 2:
                tv_title.setText("未完成的盘点任务");
                expressions="id is not null and is_deleted <> '1' and dyjxs='"+SpInfo.getJxsId(getActivity())+"' and (wczt='未完成') order by createdate desc";
                break;
            case 3:
                tv_title.setText("已完成的盘点任务");
                expressions="id is not null and is_deleted <> '1' and dyjxs='"+SpInfo.getJxsId(getActivity())+"' and (wczt='已完成') order by createdate desc";
                break;
            case 4:
                tv_title.setText("当前的盘点任务");

                expressions="to_char(rwkssj,'yyyy-mm-dd') <= to_char(sysdate,'yyyy-mm-dd') and to_char(rwjssj,'yyyy-mm-dd') >= to_char(sysdate,'yyyy-mm-dd') and dyjxs='"+SpInfo.getJxsId(getActivity())+"' and is_deleted <> '1' order by createdate desc";
                break;
        }

        // Cleared in both callbacks, so a finished or failed request allows further paging.
        loading = true;
        http.post("pageQueryWithRoleRight", "jxszcpdrw",expressions,""+page, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject object) {
                loading = false;
                String string=null;
                try {
                    // If "data" is missing, string stays null. Gson then returns null for the
                    // list, which the null check below skips.
                    string=object.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Gson gson=new Gson();
                List<TaskBean> list=gson.fromJson(string,new TypeToken<List<TaskBean>>(){}.getType());
                // Ends the refresh indicator once the data has arrived.
                if (srl.isRefreshing())
                    srl.setRefreshing(false);
                if (list != null) lists.addAll(list);
                adapter.notifyDataSetChanged();
                // The empty notice depends on the whole accumulated list, not just the latest
                // page.
                if (lists.size()>0){
                    tv_nodata.setVisibility(View.GONE);
                }else {
                    tv_nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error() {
                loading = false;
                // The parameter shadows the field, so the field is named explicitly. Stepping it
                // back makes the next scroll retry the same page.
                TaskListFragment.this.page--;
                srl.setRefreshing(false);
                tv_nodata.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initCountNum(){
        XutilsHttp http=new XutilsHttp(getActivity());

        // Counts with the same expression as the list query, so the total matches the current
        // filter.
        http.post("cqlQuery", "jxszcpdrw","select count(*) as count from jxszcpdrw where "+expressions, null, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject object) {
                try {
                    String result=object.getString("result");
                    String data=object.getString("data");
                    if ("true".equals(result)){
                        Gson gson=new Gson();
                        List<TotalCountBean> list=gson.fromJson(data,new TypeToken<List<TotalCountBean>>(){}.getType());
                        if (list != null && list.size()>0){
                            // The count is read from the first row only. An empty or unsuccessful
                            // reply leaves the previous count and header text.
                            count=list.get(0).getCount();
                            tv_info.setText(count+"个项目，按创建时间排序");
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

    @Event(R.id.re_title)
    private void click(View view){
        switch (view.getId()){
            case R.id.re_title:
                ((TaskActivity)getActivity()).reMenuView();
                break;
        }
    }

}
