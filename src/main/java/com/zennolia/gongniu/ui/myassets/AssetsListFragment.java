/*
 * Shows a paged, pull-to-refresh list of assets filtered by one of eighteen numbered categories,
 * chosen through the type argument. initData builds a where-clause in the shared expressions field
 * from type and the value of SpInfo.getJxsId. It then posts a paged query and appends the decoded
 * MyassBean rows to lists. initCountNum reuses that same field inside a count query to fill count
 * and the summary text. The scroll listener compares count with the rows shown to decide when to
 * fetch the next page, and loading stops it while a request is in flight.
 */
package com.zennolia.gongniu.ui.myassets;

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
import com.zennolia.gongniu.bean.MyassBean;
import com.zennolia.gongniu.bean.TotalCountBean;
import com.zennolia.gongniu.http.XutilsHttp;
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
 * The xUtils ContentView and ViewInject annotations bind the layout and the view fields below,
 * which are first touched in onViewCreated, once the view exists.
 */
@ContentView(R.layout.fragment_assets_list)
public class AssetsListFragment extends BaseFragment {

    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.lv)
    ListView                 lv;
    @ViewInject(R.id.srl)
    SwipeRefreshLayout       srl;
    @ViewInject(R.id.tv_nodata)
    TextView                 tv_nodata;
    @ViewInject(R.id.tv_info)
    TextView                 tv_info;
    /**
     * One-based page number sent with each list request. onRefresh resets it to 1, the scroll
     * listener increments it, and error() decrements it again.
     */
    int page=1;
    /**
     * True from the moment initData posts until either callback runs. The scroll listener checks
     * it, so repeated scroll events at the bottom cannot queue a second request for the same page.
     */
    boolean loading;
    /**
     * Where-clause written by initData and read by initCountNum. Every caller runs initData first,
     * and its switch runs synchronously before the post, so the count query always sees the
     * current clause.
     */
    String expressions="";
    /**
     * Backing list shared with the adapter. Rows are appended in place and the adapter is
     * notified, so assigning a new list here would leave the adapter showing the old one.
     */
    List<MyassBean> lists=new ArrayList<>();
    AssetsListAdapter adapter;
    /**
     * Server total from initCountNum. It stays 0 until that reply arrives, and while it is 0 the
     * scroll listener requests no further page.
     */
    int count;
    /**
     * Category selector for initData's switch. A value outside 1 to 18 matches no case and leaves
     * expressions unchanged, which is empty on the first load.
     */
    int type;
    /**
     * The system recreates fragments through this no-argument constructor; type is then restored
     * from the arguments in onViewCreated.
     */
    public AssetsListFragment(){
    }

    /**
     * Stores type in the arguments bundle as well as in the field, so the value survives
     * recreation through the no-argument constructor.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public AssetsListFragment(int type){
        this.type=type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated fragment has type at 0 here, so the value is read back from the arguments
        // before initView uses it.
        if (getArguments() != null) type = getArguments().getInt("type");
        initView();
    }

    private void initView() {
        // The adapter holds the same lists instance that the callbacks append to.
        adapter=new AssetsListAdapter(getActivity(),lists);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MyAssetsDetailActivity.class);
                // Passes the tapped row's bean itself, so the detail screen shows exactly the
                // object in this list.
                intent.putExtra("bean", lists.get(position));
                startActivity(intent);
            }
        });
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to the first page, empties the list and redraws at once, then reloads
                // both the first page and the total, so the summary matches the fresh data.
                page=1;
                lists.clear();
                adapter.notifyDataSetChanged();
                initData(page);
                initCountNum();
            }
        });

        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fetches the next page only when no request is running, the last row is visible
                // and the total exceeds the rows shown. With count 45 and 20 rows loaded it
                // fetches; with 45 rows loaded it stops.
                if (!loading && view.getLastVisiblePosition()==view.getCount()-1&&count>lv.getCount()){
                    page++;
                    initData(page);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Initial load, with the first page and the total requested together.
        initData(1);
        initCountNum();
    }
    /**
     * The page parameter shadows the field; only the callers and error() change the field.
     */
    private void initData(int page) {
        XutilsHttp httpUtils=new XutilsHttp(getActivity());
        // Each case sets the title and the clause. Every clause excludes rows with is_deleted '1',
        // limits ssjxs to the id from SpInfo and sorts by createdate descending. The cases differ
        // only in the extra filters on zt, zclx, tfzb or, for 16 to 18, recordtype, several
        // timestamps and zcmc.
        switch (type){
            case 1:
                tv_title.setText("我的全部资产");
                expressions="id is not null and is_deleted <> '1' and ssjxs='"+ SpInfo.getJxsId(getActivity())+"' order by createdate desc";
                break;
            case 2:
                tv_title.setText("未确认投放");
                expressions="id is not null and is_deleted <> '1' and zt in ('正常','限期整改') and tfzb is null and ssjxs='"+ SpInfo.getJxsId(getActivity())+"' order by createdate desc";
                break;
            case 3:
                tv_title.setText("已经确认投放");
                expressions="id is not null and is_deleted <> '1' and tfzb is not null and ssjxs='"+ SpInfo.getJxsId(getActivity())+"' order by createdate desc";
                break;
            case 4:
                tv_title.setText("正常");
                expressions="id is not null and is_deleted <> '1' and zt = '正常' and ssjxs='"+ SpInfo.getJxsId(getActivity())+"' order by createdate desc";
                break;
            case 5:
                tv_title.setText("限期整改");
                expressions="id is not null and is_deleted <> '1' and zt = '限期整改' and ssjxs='"+ SpInfo.getJxsId(getActivity())+"' order by createdate desc";
                break;
            case 6:
                tv_title.setText("过期");
                expressions="id is not null and is_deleted <> '1' and zt = '过期' and ssjxs='"+ SpInfo.getJxsId(getActivity())+"' order by createdate desc";
                break;
            case 7:
                tv_title.setText("作废");
                expressions="id is not null and is_deleted <> '1' and zt = '作废' and ssjxs='"+ SpInfo.getJxsId(getActivity())+"' order by createdate desc";
                break;
            case 8:
                tv_title.setText("人为损毁");
                expressions="id is not null and is_deleted <> '1' and zt = '人为损毁' and ssjxs='"+ SpInfo.getJxsId(getActivity())+"' order by createdate desc";
                break;
            case 9:
                tv_title.setText("客观损毁");
                expressions="id is not null and is_deleted <> '1' and zt = '客观损毁' and ssjxs='"+ SpInfo.getJxsId(getActivity())+"' order by createdate desc";
                break;
            case 10:
                tv_title.setText("展柜");
                expressions="id is not null and is_deleted <> '1' and zclx='展柜' and ssjxs='"+ SpInfo.getJxsId(getActivity())+"' order by createdate desc";
                break;
            case 11:
                tv_title.setText("普通店招");
                expressions="id is not null and is_deleted <> '1' and zclx='普通店招' and ssjxs='"+ SpInfo.getJxsId(getActivity())+"' order by createdate desc";
                break;
            case 12:
                tv_title.setText("高档门头");
                expressions="id is not null and is_deleted <> '1' and zclx='高档门头' and ssjxs='"+ SpInfo.getJxsId(getActivity())+"' order by createdate desc";
                break;
            case 13:
                tv_title.setText("户外广告");
                expressions="id is not null and is_deleted <> '1' and zclx='户外广告' and ssjxs='"+ SpInfo.getJxsId(getActivity())+"' order by createdate desc";
                break;
            case 14:
                tv_title.setText("店招类");
                expressions="id is not null and is_deleted <> '1' and zclx='店招类' and ssjxs='"+ SpInfo.getJxsId(getActivity())+"' order by createdate desc";
                break;
            case 15:
                tv_title.setText("其他广告");
                expressions="id is not null and is_deleted <> '1' and zclx='其他广告' and ssjxs='"+ SpInfo.getJxsId(getActivity())+"' order by createdate desc";
                break;
            case 16:
                tv_title.setText("2019年未盘点资产");
                expressions ="id is not null and is_deleted <> '1' and recordtype='20176D326DE303EkgI2z' and (zt='正常' or zt='限期整改') and (zhpdsj<to_date('2019-10-01','yyyy-mm-dd') or zhpdsj is null or tfdz is null) and pfsj<to_date('2019-10-01','yyyy-mm-dd') and (tfsj<to_date('2019-10-01','yyyy-mm-dd') or tfsj is null) and zcmc not like '%LED%' and ssjxs='"+ SpInfo.getJxsId(getActivity())+"' order by createdate desc";
                break;
            case 17:
                tv_title.setText("2019年已盘点资产");
                expressions ="id is not null and is_deleted <> '1' and recordtype='20176D326DE303EkgI2z' and (zt='正常' or zt='限期整改') and (zhpdsj>=to_date('2019-06-01','yyyy-mm-dd') or tfsj>=to_date('2019-06-01','yyyy-mm-dd')) and tfdz is not null and zcmc not like '%LED%' and ssjxs='"+ SpInfo.getJxsId(getActivity())+"' order by createdate desc";
                break;
            case 18:
                tv_title.setText("2020年未盘点资产");
                expressions="id is not null and recordtype='20176D326DE303EkgI2z' and is_deleted <> '1' and (zt='正常' or zt='限期整改') and createdate<to_date('2020-06-01','yyyy-mm-dd') and cxjzsj>to_date('2020-08-31','yyyy-MM-dd') and (zhpdsj<to_date('2020-06-01','yyyy-mm-dd') or zhpdsj is null) and  zcmc not like '%LED%' and (tflx != '车体广告' OR tflx is null OR tflx='null') and (gghm = '墙开广告' or gghm is null or gghm='null' ) and ssjxs='"+ SpInfo.getJxsId(getActivity())+"' order by createdate desc";

                break;

        }

        // Set before posting; both the result and error callbacks clear it.
        loading = true;
        httpUtils.post("pageQueryWithRoleRight", "yxzc", expressions, page + "",
                new XutilsHttp.CommonCallback() {
                    @Override
                    public void result(JSONObject result) {
                        loading = false;
                        String data = null;
                        try {
                            // If data is absent, the exception is only logged and data stays null.
                            // Gson then returns null for the list, and the null check below
                            // handles that.
                            data = result.getString("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        List<MyassBean> list = new Gson().fromJson(data, new TypeToken<List<MyassBean>>() {
                        }.getType());
                        // Stops the spinner only when this load came from a swipe refresh.
                        if (srl.isRefreshing()) {
                            srl.setRefreshing(false);
                        }
                        // Appends rather than replaces, so each new page follows the rows of the
                        // previous page; only onRefresh clears the list.
                        if (list != null) lists.addAll(list);
                        adapter.notifyDataSetChanged();

                        // Visibility depends on all rows accumulated so far, so an empty later
                        // page keeps the earlier rows on screen.
                        if (lists.size() > 0) {
                            tv_nodata.setVisibility(View.GONE);
                        } else {
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void error() {
                        loading = false;
                        // Undoes the scroll listener's increment so that the next scroll asks for
                        // the same page again.
                        AssetsListFragment.this.page--;
                        srl.setRefreshing(false);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                });
    }
    /**
     * Wraps the current where-clause in a select count(*) and sends it through cqlQuery with no
     * page. The local expressions shadows the field, which is why the field is read through
     * this.expressions.
     */
    private void initCountNum() {
        XutilsHttp httpUtils=new XutilsHttp(getActivity());
        String expressions="select count(*) as count from yxzc where "+this.expressions;

        httpUtils.post("cqlQuery","yxzc",expressions,null,
                new XutilsHttp.CommonCallback() {
                    @Override
                    public void result(JSONObject result) {
                        try {
                            String success = result.getString("result");
                            String data = result.getString("data");
                            // The total is used only when result is the text "true" and at least
                            // one TotalCountBean comes back; otherwise count and tv_info keep
                            // their previous values.
                            if("true".equals(success)){
                                List<TotalCountBean> beans=new Gson().fromJson(data,new TypeToken<List<TotalCountBean>>(){}.getType());
                              if (beans != null && beans.size()>0){
                                  count = beans.get(0).getCount();
                                 // For example, a count of 45 appears as "45个项目，按创建时间排序".
                                 tv_info.setText(count+"个项目，按创建时间排序");
                              }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // On failure count is left unchanged, so paging keeps the last known total,
                    // which is 0 before any reply.
                    @Override
                    public void error() {

                    }
                });
    }
    /**
     * Bound by xUtils to clicks on re_title. The cast requires the host activity to be
     * MyAssetsActivity and throws ClassCastException otherwise.
     */
    @Event(value={R.id.re_title})
    private void click(View v){
        if(v.getId()==R.id.re_title){
            ((MyAssetsActivity)getActivity()).reMenuView();
        }
    }

}
