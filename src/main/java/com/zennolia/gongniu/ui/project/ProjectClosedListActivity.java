/*
 * Shows a paged list of closed-loop application records for one project, identified by the id and
 * name extras of the launching intent. initView wires the adapter over the shared lists, a row
 * click that opens the record's detail screen, a pull-to-refresh that restarts from page 1, and a
 * scroll listener that asks for the next page. initData posts a filter for the project's records,
 * newest first, and its callback appends the parsed records to lists and updates the empty-state
 * text. The page, loading and count fields are shared between these listeners and the callbacks.
 */
package com.zennolia.gongniu.ui.project;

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
import com.zennolia.gongniu.bean.ProjectClosedBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.ui.MainActivity;
import com.zennolia.gongniu.ui.project.adapter.ProjectClosedListAdapter;
import com.zennolia.gongniu.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_project_closed_list)
public class ProjectClosedListActivity extends BaseActivity {
    @ViewInject(R.id.tv_closed_name)
    TextView tv_closed_name;
    @ViewInject(R.id.srl)
    SwipeRefreshLayout srl;
    @ViewInject(R.id.lv)
    ListView lv;
    @ViewInject(R.id.tv_nodata)
    TextView tv_nodata;
    ProjectClosedListAdapter adapter;
    /**
     * Current 1-based page: reset to 1 by refresh, raised by the scroll listener, lowered again on
     * a failed request.
     */
    int page = 1;
    /**
     * True from just before a request is posted until its callback runs, so the scroll listener
     * cannot post a second page request meanwhile.
     */
    boolean loading;
    String id;
    String name;
    /**
     * totalCount from the latest successful response, compared with the list's row count to decide
     * whether more pages exist.
     */
    int count;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
    /**
     * Backing list handed to the adapter; responses append to it, only refresh clears it, and a
     * row click reads it by position.
     */
    List<ProjectClosedBean> lists = new ArrayList<ProjectClosedBean>();
    private void initView() {
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        tv_closed_name.setText(name+"-"+"闭环申请历史");
        adapter = new ProjectClosedListAdapter(this, lists);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ProjectClosedListActivity.this,ProjectClosedDetaiActivity.class);
                intent.putExtra("bean",lists.get(position));
                startActivity(intent);
            }
        });

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the page and emptying the list before fetching makes the page-1
                // response replace the rows rather than be appended after them.
                page = 1;
                lists.clear();
                adapter.notifyDataSetChanged();
                initData(page);
            }
        });

        //ListView 监听滑动
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //条目窗口刚好为最后一条的时候
                if (!loading && view.getLastVisiblePosition() == (view.getCount() - 1)) {
                    // Example: totalCount 25 with 20 rows shown requests page 2; once 25 rows are
                    // shown, 25 > 25 fails and no further page is requested.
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
    }

    /**
     * 返回与首页按钮点击事件
     * @param view view
     */
    @Event({R.id.back,R.id.home})
    private void click(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.home:
                Intent intent = new Intent(ProjectClosedListActivity.this, MainActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void initData(int page) {
        XutilsHttp http = new XutilsHttp(this);
        // Matches records whose gcxmbh equals the project id, with the id quoted through
        // escapeLiteral.
        String expressions = "gcxmbh='"+escapeLiteral(id)+"' order by createdate desc";
        LogUtils.d("expressions",expressions);
        loading = true;
        http.post("pageQueryWithRoleRight","gcxmbhlc",expressions,page+"",new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject result) {
                loading = false;
                String data = null;
                try {
                    data = result.getString("data");
                    // If either key is missing, the exception is only printed, data stays null and
                    // count keeps its previous value.
                    count = result.getInt("totalCount");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                // Gson returns null for null input, which the null check before addAll guards
                // against.
                List<ProjectClosedBean> list = gson.fromJson(data, new TypeToken<List<ProjectClosedBean>>() {
                }.getType());
                if (srl.isRefreshing()){
                    srl.setRefreshing(false);
                }
                if (list != null) lists.addAll(list);
                adapter.notifyDataSetChanged();
                if (lists.size()>0){
                    tv_nodata.setVisibility(View.GONE);
                }else {
                    tv_nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error() {
                loading = false;
                // The outer field is named explicitly because the parameter page shadows it;
                // undoing the increment makes the next scroll retry the same page.
                ProjectClosedListActivity.this.page--;
                srl.setRefreshing(false);
                tv_nodata.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Doubles each single quote so the value stays inside the quoted literal, e.g. a'b becomes
     * a''b; null passes through unchanged.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
