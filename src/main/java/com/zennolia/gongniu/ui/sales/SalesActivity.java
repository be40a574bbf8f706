/*
 * Shows a paged, pull-to-refresh list of sales documents, filtered by a date range and an approval
 * status. initData builds a filter string from type and the two date fields, posts a pageQuery for
 * the current page, and appends the rows to lists. initCountNum reuses that string to fetch the
 * total, and the scroll listener compares it with the loaded rows. Each filter change resets page
 * to 1, clears the list and calls initData and then initCountNum. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.zennolia.gongniu.ui.sales;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.EventBean;
import com.zennolia.gongniu.bean.TotalCountBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.ui.sales.adapter.SalesListAdapter;
import com.zennolia.gongniu.ui.sales.bean.SalesBean;
import com.zennolia.gongniu.utils.Contracts;
import com.zennolia.gongniu.utils.DateUtils;
import com.zennolia.gongniu.utils.SpInfo;
import com.zennolia.gongniu.view.DataPickDia;
import com.zennolia.gongniu.view.TypePopupWindow;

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

//销售单
@ContentView(R.layout.activity_sales)
public class SalesActivity extends BaseActivity implements TypePopupWindow.onItemPopupClick {
    @ViewInject(R.id.lv)
    ListView lv;
    @ViewInject(R.id.srl)
    SwipeRefreshLayout srl;
    @ViewInject(R.id.rl_select)
    RelativeLayout rlSelect;
    @ViewInject(R.id.tv_nodata)
    TextView tv_nodata;
    @ViewInject(R.id.tv_start_time)
    TextView tvStartTime;
    @ViewInject(R.id.tv_end_time)
    TextView tvEndTime;

    @ViewInject(R.id.tv_status)
    TextView tvStatus;
    /**
     * Selects the filter branch in initData and is set from the popup id. A value outside 1 to 4
     * matches no case, so the previous expressions string is sent again.
     */
    int type = 1; //1：全部；2：审批中；3：审批拒绝；4：审批通过
    TypePopupWindow typePopupWindow;//选择弹窗
    SalesListAdapter adapter;
    /**
     * One-based page number sent with pageQuery. Scrolling increments it, and a failed load
     * decrements it so the next scroll asks for the same page.
     */
    int page = 1;
    /**
     * True while a page request is in flight, which keeps the scroll listener from starting a
     * second request.
     */
    boolean loading;
    /**
     * Total rows matching the current filter, filled by initCountNum. While it is still 0, the
     * scroll listener never loads a further page.
     */
    int count; //总数量
    /**
     * Written by initData and read by initCountNum, which is why every reload calls initData
     * first.
     */
    String expressions = "";   //查询条件

    /**
     * Backing list shared with the adapter. It is cleared and appended in place, so the adapter
     * keeps seeing the same object.
     */
    List<SalesBean> lists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        typePopupWindow = new TypePopupWindow(this, Contracts.salesList);
        // Both ends of the range start at today in yyyy-MM-dd, the zero-padded form the filter
        // compares with to_char(sjrq,'yyyy-MM-dd'), so plain text comparison orders the dates
        // correctly.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date());
        tvStartTime.setText(date);
        tvEndTime.setText(date);
        adapter = new SalesListAdapter(this, lists);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(SalesActivity.this, SalesDetailActivity.class);
                i.putExtra("bean", lists.get(position));
                startActivity(i);
            }
        });
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh restarts from page 1 with an empty list, then reloads both the
                // page and the total count.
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
                // Loads more only when the scroll state changes with the last row visible and no
                // request pending. For example, with count 25 and 20 rows shown, page goes to 2;
                // with 20 of 20 shown, nothing is fetched.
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
        initData(1);
        initCountNum();
    }


    @Event({R.id.back, R.id.ll_status, R.id.add, R.id.ll_start_time, R.id.ll_end_time, R.id.et_search})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_status:
                typePopupWindow.showAsDropDown(rlSelect);
                break;
            case R.id.add:
                startActivity(new Intent(this, AddSalesActivity.class));
                break;
            case R.id.ll_start_time: //开始时间
                new DataPickDia().show(SalesActivity.this, new DataPickDia.Res() {
                    @Override
                    public void result(int year, int month, int day) {
                        // The picker's month is zero-based, so month 2 becomes "03" and day 7
                        // becomes "07", giving text in the same yyyy-MM-dd form as the fields.
                        String m = "" + (month + 1);
                        if (month + 1 >= 1 && month + 1 <= 9) {
                            m = "0" + (month + 1);
                        }
                        String d = "" + day;
                        if (day >= 1 && day <= 9) {
                            d = "0" + day;
                        }
                        // The picked start is applied, and the list reloaded, only when
                        // DateUtils.compareDate accepts it against the current end date. Otherwise
                        // a toast is shown and nothing changes.
                        if (DateUtils.compareDate(year + "-" + m + "-" + d, tvEndTime.getText().toString())) {
                            tvStartTime.setText(year + "-" + m + "-" + d);
                            page = 1;
                            lists.clear();
                            adapter.notifyDataSetChanged();
                            initData(page);
                            initCountNum();
                        } else {
                            Toast.makeText(SalesActivity.this, "开始时间不能大于结束时间", Toast.LENGTH_LONG).show();
                        }

                    }
                });
                break;
            case R.id.ll_end_time: //结束时间
                new DataPickDia().show(SalesActivity.this, new DataPickDia.Res() {
                    @Override
                    public void result(int year, int month, int day) {
                        String m = "" + (month + 1);
                        if (month + 1 >= 1 && month + 1 <= 9) {
                            m = "0" + (month + 1);
                        }
                        String d = "" + day;
                        if (day >= 1 && day <= 9) {
                            d = "0" + day;
                        }
                        // Mirrors the start-date case: the current start is checked against the
                        // picked end before the end field changes and the list reloads.
                        if (DateUtils.compareDate(tvStartTime.getText().toString(), year + "-" + m + "-" + d)) {
                            tvEndTime.setText(year + "-" + m + "-" + d);
                            page = 1;
                            lists.clear();
                            adapter.notifyDataSetChanged();
                            initData(page);
                            initCountNum();
                        } else {
                            Toast.makeText(SalesActivity.this, "结束时间不能小于开始时间", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                break;
        }
    }

    /**
     * filter 单据日期在开始时间和结束时间之间
     */
    private void initData(int page) {
        XutilsHttp http = new XutilsHttp(this);
        switch (type) {
            case 1://全部
                tvStatus.setText("全部");
                // Each branch limits sjrq to the inclusive range shown in the two date fields and
                // ssjxs to SpInfo.getJxsId. Branches 2 to 4 also require spzt to equal the status
                // label text.
                expressions = "to_char(sjrq,'yyyy-MM-dd') >= '" + tvStartTime.getText().toString() + "'" + " and " + "to_char(sjrq,'yyyy-MM-dd') <= '" + tvEndTime.getText().toString() + "' and ssjxs='" + SpInfo.getJxsId(this) + "'";
                break;
            case 2://审批中
                tvStatus.setText("审批中");
                expressions = "to_char(sjrq,'yyyy-MM-dd') >= '" + tvStartTime.getText().toString() + "'" + " and " + "to_char(sjrq,'yyyy-MM-dd') <= '" + tvEndTime.getText().toString() + "'" + " and spzt = '审批中' and ssjxs='" + SpInfo.getJxsId(this) + "'";
                break;
            case 3://审批拒绝
                tvStatus.setText("审批拒绝");
                expressions = "to_char(sjrq,'yyyy-MM-dd') >= '" + tvStartTime.getText().toString() + "'" + " and " + "to_char(sjrq,'yyyy-MM-dd') <= '" + tvEndTime.getText().toString() + "'" + " and spzt = '审批拒绝' and ssjxs='" + SpInfo.getJxsId(this) + "'";
                break;
            case 4://审批通过
                tvStatus.setText("审批通过");
                expressions = "to_char(sjrq,'yyyy-MM-dd') >= '" + tvStartTime.getText().toString() + "'" + " and " + "to_char(sjrq,'yyyy-MM-dd') <= '" + tvEndTime.getText().toString() + "'" + " and spzt = '审批通过' and ssjxs='" + SpInfo.getJxsId(this) + "'";
                break;
        }

        // Set before posting and cleared in both callbacks, so the scroll listener stays blocked
        // until this page answers.
        loading = true;
        http.post("pageQuery", "aljxsch", expressions, "" + page, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject data) {
                loading = false;

                String datas = null;
                try {
                    // If "data" is missing, datas stays null. Gson returns null for a null string,
                    // and the check below treats that as no rows.
                    datas = data.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                List<SalesBean> result = new Gson().fromJson(datas, new TypeToken<List<SalesBean>>() {
                }.getType());
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
                // Rows are appended, so page N adds to the rows from earlier pages. Starting over
                // at page 1 therefore depends on the caller clearing lists first.
                if (result != null) lists.addAll(result);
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
                // Undoes the scroll listener's increment, so the next scroll requests the same
                // page again.
                SalesActivity.this.page--;
                srl.setRefreshing(false);
                tv_nodata.setVisibility(View.VISIBLE);
            }
        });
    }

    @Subscribe
    public void onEventMainThread(EventBean e) {
        // Only an EventBean whose message is "sales" triggers the reset and reload; any other
        // message is ignored.
        if (e.getMsg().equals("sales")) {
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

    @Override
    public void onItemPopupClick(int id) {
        //1：全部；2：审批中；3：审批拒绝；4：审批通过；
        type = id;
        // type has just been set from the popup id, so the reload below picks the matching status
        // branch and label.
        page = 1;
        lists.clear();
        adapter.notifyDataSetChanged();
        initData(page);
        initCountNum();
    }

    /**
     * 查询总数量
     */
    private void initCountNum() {
        XutilsHttp http = new XutilsHttp(SalesActivity.this);
        // Counts rows using the same where-clause as the last page query, so the total matches the
        // filter initData just built.
        String sql = "select count(*) as count from aljxsch where " + expressions;
        http.post("cqlQuery", "aljxsch", sql, null, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject data) {
                try {
                    String res = data.getString("result");
                    String info = data.getString("data");
                    // count changes only when result is the string "true" and at least one row is
                    // returned. Otherwise, and on a failed request, count keeps its previous
                    // value.
                    if ("true".equals(res)) {
                        List<TotalCountBean> result = new Gson().fromJson(info, new TypeToken<List<TotalCountBean>>() {
                        }.getType());
                        if (result != null && result.size() > 0) {
                            count = result.get(0).getCount();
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

}
