/*
 * Lists, page by page, the supplement requests belonging to one project, which arrives as the
 * "bean" extra. initData filters on that project's id and appends each page to lists. Each reply's
 * totalCount replaces count, which decides whether scroll-to-end asks for another page, and
 * swipe-refresh restarts from page 1. Tapping a row opens ProjectSupplementDetailActivity, and the
 * add button opens AddProjectSupplementActivity only when the project's xmbwd equals "已成交";
 * otherwise it shows a toast.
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.ProjectBean;
import com.zennolia.gongniu.bean.ProjectSupplementBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.ui.project.adapter.ProjectSupplementListAdapter;
import com.zennolia.gongniu.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_project_supplement_list)
public class ProjectSupplementListActivity extends BaseActivity {
    @ViewInject(R.id.srl)
    SwipeRefreshLayout srl;
    @ViewInject(R.id.lv)
    ListView lv;
    @ViewInject(R.id.tv_nodata)
    TextView tv_nodata;
    @ViewInject(R.id.tv_closed_name)
    TextView tv_closed_name;
   //用于判断是否可以继续下一页
    int page = 1;
    /**
     * True while a page request is in flight, so scroll events do not request another page
     * meanwhile.
     */
    boolean loading;
    /**
     * The starting value of 5 applies only until the first reply; after that count holds the
     * server's totalCount.
     */
    int count = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    ProjectBean projectBean;

    private void initView() {
        // The project must arrive as the "bean" extra; it is read once here and then used by the
        // title, the add button and every query.
        projectBean = (ProjectBean) getIntent().getSerializableExtra("bean");
        // The title is the project name followed by a suffix meaning its supplement request
        // history.
        tv_closed_name.setText(projectBean.getXmmc()+"-补单申请历史");
        adapter = new ProjectSupplementListAdapter(this, lists);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(ProjectSupplementListActivity.this, ProjectSupplementDetailActivity.class);
                intent.putExtra("bean", lists.get(i));
                startActivity(intent);
            }
        });
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied before reloading, so page 1's rows replace the old ones
                // instead of being added after them.
                page = 1;
                lists.clear();
                adapter.notifyDataSetChanged();
                initData(page);
            }
        });
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Same rule as the project list; e.g. totalCount 12 with 10 rows shown requests
                // page 2, and 12 of 12 requests nothing.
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
        initData(1);
    }

    List<ProjectSupplementBean> lists = new ArrayList<>();
    ProjectSupplementListAdapter adapter;

    @Event({ R.id.back,R.id.add})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add:
                // Putting the literal first keeps a null xmbwd from throwing and sends that case
                // to the toast branch.
                if("已成交".equals(projectBean.getXmbwd())) {
                    Intent intent = new Intent(this, AddProjectSupplementActivity.class);
                    intent.putExtra("bean", projectBean);
                    startActivity(intent);
                }else{
                    Toast.makeText(this,"该状态无法新建补单流程，请联系工程专员!",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void initData(int page) {
        XutilsHttp xutilsHttp = new XutilsHttp(this);
        // The filter is the same for every page; only the page number sent with it changes.
        String expressions = "gcxmbh='" + projectBean.getId() + "' order by createdate desc";
        LogUtils.d("expressions", expressions);
        loading = true;
        xutilsHttp.post("pageQueryWithRoleRight", "gcxmbdsq", expressions, page + "", new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject obj) {
                loading = false;
                String data = null;
                try {
                    data = obj.getString("data");
                    // If reading "data" throws, this line is skipped and count keeps its previous
                    // value; if only totalCount is missing, data is still set and the page is
                    // still shown.
                    count =obj.getInt("totalCount");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                List<ProjectSupplementBean> temp = gson.fromJson(data, new TypeToken<List<ProjectSupplementBean>>() {
                }.getType());
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
                // A null temp means the reply had no parsable rows; lists is left as it was, and
                // the empty label then depends on earlier pages.
                if (temp != null) lists.addAll(temp);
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
                // Reverses the scroll handler's increment, so the next scroll-to-end retries the
                // page that failed.
                ProjectSupplementListActivity.this.page--;
                srl.setRefreshing(false);
                tv_nodata.setVisibility(View.VISIBLE);
            }
        });
    }
}
