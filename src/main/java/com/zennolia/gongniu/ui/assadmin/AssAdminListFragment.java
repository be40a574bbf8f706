/*
 * Shows one filtered, paged list of asset management records for the current dealer, with the
 * filter chosen by an integer type kept in the fragment arguments. initData builds a query clause
 * for that type and stores it in the shared expressions field. It then posts a paged request and
 * appends the decoded rows to lists, which the adapter displays. initCountNum reuses that same
 * clause to fetch the total row count, which decides whether scrolling may load another page, so
 * it must run after initData has set expressions. Pull-to-refresh and an "assert-admin" EventBus
 * message both reset page to 1 and clear the list before reloading.
 */
package com.zennolia.gongniu.ui.assadmin;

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
import com.zennolia.gongniu.bean.AssAdminBean;
import com.zennolia.gongniu.bean.EventBean;
import com.zennolia.gongniu.bean.TotalCountBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.ui.assadmin.adapter.AssAdminListAdapter;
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

@ContentView(R.layout.fragment_ass_admin_list)
public class AssAdminListFragment extends BaseFragment {

    @ViewInject(R.id.srl)
    SwipeRefreshLayout srl;
    @ViewInject(R.id.lv)
    ListView lv;
    @ViewInject(R.id.tv_info)
    TextView tv_info;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tv_nodata)
    TextView tv_nodata;
    AssAdminListAdapter adapter;
    /**
     * One-based page number sent as the index of the paged query; the scroll listener raises it
     * and error() lowers it again so a failed page is requested once more on the next scroll.
     */
    int page=1;
    /**
     * True while a page request is in flight, so the scroll listener cannot start a second request
     * for the same page.
     */
    boolean loading;

    /**
     * Total row count reported by the count query; it stays 0 until that query succeeds, and while
     * it is 0 the scroll listener never loads more pages.
     */
    int count;
    /**
     * Filter clause written by initData and read later by initCountNum; both queries must use the
     * same clause so the count matches the listed rows.
     */
    String expressions="";
    /**
     * Backing list shared with the adapter, so every change to it is followed by
     * notifyDataSetChanged; item clicks also read from it by position.
     */
    List<AssAdminBean> lists=new ArrayList<>();

    /**
     * Selects the filter, using the values 1 to 13 described on the constructor; for any other
     * value no case in initData matches, so expressions keeps its current value and the title is
     * not set.
     */
    int type;

    public AssAdminListFragment() {
    }

    /**
     * 分类（资产管理的模块）
     * @param type  1我的全部资产管理记录
     *              2最近资产管理记录
     *              3今天的资产管理记录
     *              4审批中
     *              5审批通过
     *              6审批拒绝
     *              7展板
     *              8展柜
     *              9普通店招
     *              10高档门头
     *              11户外广告
     *              12店招类
     *              13其他广告
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public AssAdminListFragment(int type) {
        // The type is copied into the arguments so onViewCreated can read it back when the system
        // rebuilds the fragment through the no-argument constructor, which leaves the field at 0.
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
        EventBus.getDefault().register(this);
    }

    private void initView() {
        adapter = new AssAdminListAdapter(getActivity(), lists);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes lists directly because the adapter shows the rows in that
                // same order; the tapped record is passed under the extra "bean".
                Intent intent = new Intent(getActivity(), AssAdminDetailActivity.class);
                intent.putExtra("bean", lists.get(position));
                startActivity(intent);
            }
        });

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared first because initData appends to it, and the count is
                // fetched again because the total may have changed since the last load.
                page = 1;
                lists.clear();
                adapter.notifyDataSetChanged();
                initData(page);
                initCountNum();
            }
        });

        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The next page loads only when no request is running, the last row is visible and
                // the total is larger than the rows shown; for example, with count 25 and 20 rows,
                // a last visible index of 19 equals 20 - 1 and 25 > 20, so page 2 is requested.
                if (!loading && (view.getLastVisiblePosition() == view.getCount() - 1) &&
                        //遍历的最后一个item的position等于数据集合的最后一个item的position，肯定是滚到了最底部
                        (count > lv.getCount())//总数大于已加载的条数，说明还有下一页
                        ) {

                    //异步加载页数增加
                    page++;
                    initData(page);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // The first load fetches page 1 and the total count; initData runs first because it fills
        // in the expressions that initCountNum reads.
        initData(1);
        initCountNum();
    }

    private void initData(int index) {
        XutilsHttp http = new XutilsHttp(getActivity());
        // Every case sets the title and limits rows to undeleted records of the dealer id from
        // SpInfo, newest createdate first. Case 2 keeps rows modified within the last 15 days
        // (sysdate-15). Case 3 compares the modification date with today's local date in
        // yyyy-MM-dd form. Cases 4 to 6 add an approval status, and cases 7 to 13 keep only rows
        // whose linked asset, found by a subquery on yxzc, has the given type.
        switch (type) {
            case 1://我的全部资产管理记录
                tv_title.setText("我的全部资产管理记录");
                expressions = "id is not null and is_deleted <> '1' and dyjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc";
                break;
            case 2://最近资产管理记录
                tv_title.setText("最近资产管理记录");
                expressions = "lastmodifydate>(sysdate-15) and is_deleted <> '1' and dyjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc";
                break;
            case 3://今天的资产管理记录
                tv_title.setText("今天的资产管理记录");
                expressions = "to_char(lastmodifydate,'yyyy-mm-dd')='" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "' and is_deleted <> '1' and dyjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc";
                break;
            case 4://审批中
                tv_title.setText("审批中");
                expressions = "id is not null and is_deleted <> '1' and dyjxs='" + SpInfo.getJxsId(getActivity()) + "' and spzt='审批中' order by createdate desc";
                break;
            case 5://审批通过
                tv_title.setText("审批通过");
                expressions = "id is not null and is_deleted <> '1' and dyjxs='" + SpInfo.getJxsId(getActivity()) + "' and spzt='审批通过' order by createdate desc";
                break;
            case 6://审批拒绝
                tv_title.setText("审批拒绝");
                expressions = "id is not null and is_deleted <> '1' and dyjxs='" + SpInfo.getJxsId(getActivity()) + "' and spzt='审批拒绝' order by createdate desc";
                break;
            case 7://展板
                tv_title.setText("展板");
                expressions = "id is not null and is_deleted <> '1' and dyyxzc in ( select id as id from yxzc where ssjxs='" + SpInfo.getJxsId(getActivity()) + "' and zclx='展板') and dyjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc";
                break;
            case 8://展柜
                tv_title.setText("展柜");
                expressions = "id is not null and is_deleted <> '1' and dyyxzc in ( select id as id from yxzc where ssjxs='" + SpInfo.getJxsId(getActivity()) + "' and zclx='展柜') and dyjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc";
                break;
            case 9://普通店招
                tv_title.setText("普通店招");
                expressions = "id is not null and is_deleted <> '1' and dyyxzc in ( select id as id from yxzc where ssjxs='" + SpInfo.getJxsId(getActivity()) + "' and zclx='普通店招') and dyjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc";
                break;
            case 10://高档门头
                tv_title.setText("高档门头");
                expressions = "id is not null and is_deleted <> '1' and dyyxzc in ( select id as id from yxzc where ssjxs='" + SpInfo.getJxsId(getActivity()) + "' and zclx='高档门头') and dyjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc";
                break;
            case 11://户外广告
                tv_title.setText("户外广告");
                expressions = "id is not null and is_deleted <> '1' and dyyxzc in ( select id as id from yxzc where ssjxs='" + SpInfo.getJxsId(getActivity()) + "' and zclx='户外广告') and dyjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc";
                break;
            case 12://店招类
                tv_title.setText("店招类");
                expressions = "id is not null and is_deleted <> '1' and dyyxzc in ( select id as id from yxzc where ssjxs='" + SpInfo.getJxsId(getActivity()) + "' and zclx='店招类') and dyjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc";
                break;
            case 13://其他广告
                tv_title.setText("其他广告");
                expressions = "id is not null and is_deleted <> '1' and dyyxzc in ( select id as id from yxzc where ssjxs='" + SpInfo.getJxsId(getActivity()) + "' and zclx='其他广告') and dyjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc";
                break;
        }
        // This is set before posting so that a scroll event fired while waiting cannot start a
        // duplicate request for the same page.
        loading = true;
        http.post("pageQueryWithRoleRight", "yxzcgljl", expressions, index + "", new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject obj) {
                loading = false;
                String data = null;
                try {
                    // If the response has no "data", data stays null; Gson returns null for null
                    // input, and the null check below handles that.
                    data = obj.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                List<AssAdminBean> listsTemp = new Gson().fromJson(data,new TypeToken<List<AssAdminBean>>(){}.getType());
                // The refresh spinner is stopped here once the reloaded first page has arrived.
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
                // New rows are appended rather than replacing the old ones, so each path that
                // reloads from page 1 must clear lists first.
                if (listsTemp != null) lists.addAll(listsTemp);
                adapter.notifyDataSetChanged();
                // The empty-state text depends on all rows loaded so far, not only on this page.
                if(lists.size()>0){
                    tv_nodata.setVisibility(View.GONE);
                }else{
                    tv_nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error() {
                loading = false;
                // This undoes the increment made by the scroll listener, so the next scroll asks
                // for the same page again.
                page--;
                srl.setRefreshing(false);
                tv_nodata.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initCountNum() {
        // The count query wraps the same clause as the list query, so the total covers exactly the
        // rows the paged query can return.
        String cql = "select count(*) as count from yxzcgljl where "+expressions;
        new XutilsHttp(getActivity()).post("cqlQuery", "yxzcgljl", cql, null, new XutilsHttp.CommonCallback() {

            @Override
            public void result(JSONObject obj) {
                try {
                    String result = obj.getString("result");
                    String data = obj.getString("data");
                    // count changes only when result is "true" and at least one row comes back;
                    // otherwise the previous total and header text stay.
                    if("true".equals(result)){
                        List<TotalCountBean> bean = new Gson().fromJson(data,new TypeToken<List<TotalCountBean>>(){}.getType());
                        if(bean != null && bean.size()>0) {
                            count = bean.get(0).getCount();
                            // For example, a total of 25 shows "25个项目，按创建时间排序".
                            tv_info.setText(count + "个项目，按创建时间排序");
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

    /**
     * The host activity is cast to AssAdminActivity, so this fragment must only be placed inside
     * that activity.
     */
    @Event({R.id.re_title})
    private void click(View view){
        switch (view.getId()) {
            case R.id.re_title:
                ((AssAdminActivity)getActivity()).reMenuView();
                break;
        }
    }

    /**
     * This subscriber is registered in onViewCreated and unregistered in onDestroy, so it only
     * receives events between those two calls.
     */
    @Subscribe
    public void onEventMainThread(EventBean bean){
        // This reloads page 1 from an empty list; unlike pull-to-refresh, it does not run the
        // count query again.
        if(bean.getMsg().equals("assert-admin")){
            page=1;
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
