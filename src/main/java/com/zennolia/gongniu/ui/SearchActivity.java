/*
 * Runs a keyword search over one of nine record kinds, chosen by the launching intent's "type"
 * extra, with the "option" extra picking a filter variant inside that kind. initView binds the
 * adapter for the chosen kind and wires item clicks, pull-to-refresh and scroll-to-end paging;
 * refresh and the confirm button both reset to page 1 and call initData. initData writes a filter
 * expression and an object name into the shared fields expressions and objName. It then either
 * calls queryPage directly or, for kinds 4 and 7, calls searchMd first, which may rewrite
 * expressions to also match records linked to stores whose name contains the keyword. queryPage
 * posts the page request and hands the returned JSON array to addList, which appends it to the
 * kind's list, so pages accumulate until a reset clears them.
 */
package com.zennolia.gongniu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.AssAdminBean;
import com.zennolia.gongniu.bean.JlBean;
import com.zennolia.gongniu.bean.MyassBean;
import com.zennolia.gongniu.bean.ProjectBean;
import com.zennolia.gongniu.bean.SearchMdInfo;
import com.zennolia.gongniu.bean.ShopBean;
import com.zennolia.gongniu.bean.TaskBean;
import com.zennolia.gongniu.bean.WorkBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.ui.assadmin.AssAdminDetailActivity;
import com.zennolia.gongniu.ui.assadmin.adapter.AssAdminListAdapter;
import com.zennolia.gongniu.ui.myassets.MyAssetsDetailActivity;
import com.zennolia.gongniu.ui.myassets.adapter.AssetsListAdapter;
import com.zennolia.gongniu.ui.myshop.ShopDetailActivity;
import com.zennolia.gongniu.ui.myshop.adapter.ShopListAdapter;
import com.zennolia.gongniu.ui.person.PersonDetailActivity;
import com.zennolia.gongniu.ui.person.adapter.PersonListAdapter;
import com.zennolia.gongniu.ui.person.bean.PersonBean;
import com.zennolia.gongniu.ui.project.ProjectDetailActivity;
import com.zennolia.gongniu.ui.project.adapter.ProjectListAdapter;
import com.zennolia.gongniu.ui.task.TaskDetailActivity;
import com.zennolia.gongniu.ui.task.adapter.TaskListAdapter;
import com.zennolia.gongniu.ui.work.WorkDetailActivity;
import com.zennolia.gongniu.ui.work.adapter.WorkListAdapter;
import com.zennolia.gongniu.ui.workjl.JlDetailActivity;
import com.zennolia.gongniu.ui.workjl.adapter.JlAdapter;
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

@ContentView(R.layout.activity_search)
public class SearchActivity extends BaseActivity {

    /**
     * initView also handles kinds 4 to 9. The value is read once and never changes, so every
     * switch on it here takes the same branch for the life of the screen; a missing extra gives 0,
     * which matches no case and attaches no adapter.
     */
    int type;// 1是门店，2是我的资产，3是我的任务
    /**
     * Filter variant inside the kind. Each switch in initData (and, for kind 4, in searchMd)
     * assigns expressions only for the option values it lists, so any other value leaves
     * expressions as it was, initially empty.
     */
    int option;
    /**
     * One-based page number that queryPage sends; refresh and confirm reset it to 1, the scroll
     * listener raises it and a failed request lowers it again.
     */
    int page=1;
    /**
     * True from the moment initData starts a search until queryPage's callback runs; the scroll
     * listener checks it so no second page request starts while one is pending.
     */
    boolean loading;
    /**
     * Server's totalCount for the current expression, compared with the list's row count to decide
     * whether more pages remain; a response without totalCount leaves the previous value.
     */
    int count;
    @ViewInject(R.id.lv)
    ListView lv;
    @ViewInject(R.id.srl)
    SwipeRefreshLayout srl;
    @ViewInject(R.id.et_search)
    EditText et_search;
    /**
     * Made visible when the active list is still empty after a load, or when a page request fails.
     */
    @ViewInject(R.id.tv_nodata)
    TextView tv_nodata;
    /**
     * Only the adapter for the current kind is created; the others stay null, and addList touches
     * only the one belonging to that kind.
     */
    ShopListAdapter adapter1;
    AssetsListAdapter adapter2;
    TaskListAdapter adapter3;
    AssAdminListAdapter adapter4;
    ProjectListAdapter adapter5;
    WorkListAdapter adapter6;
    JlAdapter adapter7;
    PersonListAdapter adapter8;
    /**
     * Each adapter is built over one of these list objects, so the code clears and appends to them
     * in place and then calls notifyDataSetChanged; assigning a new list to a field would detach
     * it from its adapter.
     */
    List<ShopBean> lists1 = new ArrayList<>();
    /**
     * Shared by kind 2 and kind 8, which both show assets through adapter2.
     */
    List<MyassBean> lists2 = new ArrayList<>();
    List<TaskBean> lists3 = new ArrayList<>();
    List<AssAdminBean> lists4 = new ArrayList<>();
    List<ProjectBean> lists5 = new ArrayList<>();
    List<WorkBean> lists6 = new ArrayList<>();
    List<JlBean> lists7 = new ArrayList<>();
    List<PersonBean> lists8 = new ArrayList<>();
    /**
     * Filter text built by initData, possibly rebuilt by searchMd, and read by queryPage; it must
     * be set before queryPage runs and keeps its last value between searches.
     */
    String expressions = "";
    /**
     * Object name sent alongside expressions so the server knows which records the filter applies
     * to.
     */
    String objName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the injected views are available.
        initView();
    }

    private void initView() {
        // Both extras default to 0 when absent.
        type=getIntent().getIntExtra("type",0);
        option=getIntent().getIntExtra("option",0);
        // Each kind sets its search hint and binds its adapter; only kind 8 also starts a search
        // immediately.
        switch (type){
            case 1:
                et_search.setHint("搜索门店");
                adapter1=new ShopListAdapter(this,lists1);
                lv.setAdapter(adapter1);
                break;
            case 2:
                et_search.setHint("搜索资产");
                adapter2=new AssetsListAdapter(this,lists2);
                lv.setAdapter(adapter2);
                break;
            case 3:
                et_search.setHint("搜索盘点任务");
                adapter3=new TaskListAdapter(this,lists3);
                lv.setAdapter(adapter3);
                break;
            case 4:
                et_search.setHint("搜索资产管理记录");
                adapter4=new AssAdminListAdapter(this,lists4);
                lv.setAdapter(adapter4);
                break;
            case 5:
                et_search.setHint("搜索工程项目");
                adapter5=new ProjectListAdapter(this,lists5);
                lv.setAdapter(adapter5);
                break;
            case 6:
                et_search.setHint("搜索工作申请");
                adapter6=new WorkListAdapter(this,lists6);
                lv.setAdapter(adapter6);
                break;
            case 7:
                et_search.setHint("搜索工作记录");
                adapter7=new JlAdapter(this,lists7);
                lv.setAdapter(adapter7);
                break;
            // Kind 8 reuses the asset list and adapter, preloads the keyword from the "keys" extra
            // and searches at once; a blank keyword makes initData return without a request.
            case 8:
                et_search.setHint("搜索资产");
                adapter2=new AssetsListAdapter(this,lists2);
                lv.setAdapter(adapter2);
                String keys = getIntent().getStringExtra("keys");
                et_search.setText(keys);
                initData(page);
                break;
            case 9:
                et_search.setHint("搜索经销商人员");
                adapter8= new PersonListAdapter(this,lists8);
                lv.setAdapter(adapter8);
                break;
        }
        // The clicked position indexes the same list the active adapter was built over, and the
        // bean is handed to that kind's detail screen.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (type){
                    case 1:
                        Intent mIntent=new Intent(SearchActivity.this,ShopDetailActivity.class);
                        // putExtra with an object only compiles for Serializable or Parcelable
                        // values, so each bean type passed here must implement one of them.
                        mIntent.putExtra("bean",lists1.get(position));
                        SearchActivity.this.startActivity(mIntent);
                        break;
                    case 2:
                        Intent intent=new Intent(SearchActivity.this,MyAssetsDetailActivity.class);
                        intent.putExtra("bean",lists2.get(position));
                        SearchActivity.this.startActivity(intent);
                        break;
                    case 3:
                        Intent intent3=new Intent(SearchActivity.this,TaskDetailActivity.class);
                        intent3.putExtra("bean",lists3.get(position));
                        SearchActivity.this.startActivity(intent3);
                        break;
                    case 4:
                        Intent intent4=new Intent(SearchActivity.this,AssAdminDetailActivity.class);
                        intent4.putExtra("bean",lists4.get(position));
                        SearchActivity.this.startActivity(intent4);
                        break;
                    case 5:
                        Intent intent5=new Intent(SearchActivity.this,ProjectDetailActivity.class);
                        intent5.putExtra("bean",lists5.get(position));
                        SearchActivity.this.startActivity(intent5);
                        break;
                    case 6:
                        Intent intent6=new Intent(SearchActivity.this,WorkDetailActivity.class);
                        intent6.putExtra("bean",lists6.get(position));
                        SearchActivity.this.startActivity(intent6);
                        break;
                    case 7:
                        Intent intent7=new Intent(SearchActivity.this,JlDetailActivity.class);
                        intent7.putExtra("bean",lists7.get(position));
                        SearchActivity.this.startActivity(intent7);
                        break;
                    // Kind 8 opens the same asset detail screen as kind 2 but first copies the
                    // "rw" extra into the bean; this changes the entry held in lists2, not a copy.
                    case 8:
                        Intent mIntent2=new Intent(SearchActivity.this,MyAssetsDetailActivity.class);
                        lists2.get(position).setRw(getIntent().getStringExtra("rw"));
                        mIntent2.putExtra("bean",lists2.get(position));
                        // The shop id and name are forwarded unchanged from the launching intent
                        // and are null when it did not supply them.
                        mIntent2.putExtra("shopId",getIntent().getStringExtra("shopId"));
                        mIntent2.putExtra("shopName",getIntent().getStringExtra("shopName"));
                        SearchActivity.this.startActivity(mIntent2);
                        break;
                    case 9:
                        Intent mIntent3=new Intent(SearchActivity.this,PersonDetailActivity.class);
                        mIntent3.putExtra("bean",lists8.get(position));
                        SearchActivity.this.startActivity(mIntent3);
                        break;
                }
            }
        });
        // Pull-to-refresh restarts the search from page 1 with the current keyword.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing all eight lists covers whichever kind is active; the others are already
                // empty because addList only appends to the active one.
                page = 1;
                lists1.clear();
                lists2.clear();
                lists3.clear();
                lists4.clear();
                lists5.clear();
                lists6.clear();
                lists7.clear();
                lists8.clear();
                ((BaseAdapter) lv.getAdapter()).notifyDataSetChanged();
                // If the keyword is blank, initData stops the spinner itself and returns, so the
                // list stays empty.
                initData(page);
            }
        });
        // Paging happens in onScrollStateChanged, so the next page is requested when scrolling
        // settles at the end rather than on every scroll frame.
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more only when no request is pending, the last row is visible and the
                // server reported more rows than are shown; for example, with totalCount 45 and 20
                // rows shown, page 2 is requested, and once 45 rows are shown no further request
                // is made.
                if(!loading && view.getLastVisiblePosition() == view.getCount() - 1 && count>lv.getCount()) {// 最后一条要做的操作
                    // The page is raised before the request; if it fails, queryPage's error
                    // handler lowers it back so the next scroll asks for the same page again.
                    page += 1;
                    initData(page);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) { }
        });
    }

    /**
     * xUtils binds these two view ids to this method, so it is invoked for both the back button
     * and the confirm button.
     */
    @Event({R.id.back,R.id.tv_sure})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_sure:
                // Same reset as pull-to-refresh: page 1 and empty lists before the request, so the
                // new results replace the old ones instead of being appended to them.
                page = 1;
                lists1.clear();
                lists2.clear();
                lists3.clear();
                lists4.clear();
                lists5.clear();
                lists6.clear();
                lists7.clear();
                lists8.clear();
                ((BaseAdapter) lv.getAdapter()).notifyDataSetChanged();
                initData(page);
                break;
        }
    }

    /**
     * The parameter shadows the field; queryPage reads the field page, and every caller passes the
     * field, so the two values match.
     */
    private void initData(int page) {
        String keys=et_search.getText().toString();
        // Only an exactly empty string stops here; a keyword of spaces still runs a search.
        if("".equals(keys)){
            // No request will be made, so the refresh spinner is stopped here because no callback
            // would clear it.
            if(srl.isRefreshing())srl.setRefreshing(false);
            return;
        }
        // Set only after the empty check, so a blank keyword never leaves loading stuck at true
        // and blocks paging.
        loading = true;
        // 转义单引号，避免关键字破坏查询语句
        keys = keys.replace("'", "''");
        // Every branch scopes its filter to the id from SpInfo.getJxsId; most also exclude rows
        // with is_deleted '1' and sort newest first by createdate.
        switch (type){
            case 1:// 门店
                switch (option){
                    case 1:
                        // Example: the keyword O'Neil arrives here as O''Neil and yields "name
                        // like '%O''Neil%' or mdfzr like '%O''Neil%'", combined with the id and
                        // deletion conditions.
                        expressions = "id is not null and  (name like '%" + keys + "%' " +
                                " or mdfzr like '%" + keys + "%')" + "  and is_deleted <> '1'" +
                                    " and dyjxs='"+SpInfo.getJxsId(this)+"' order by createdate desc";
                        break;
                    case 2:
                        // SimpleDateFormat uses the device's default time zone, so "today" is the
                        // device's date, compared as text with the formatted lastmodifydate.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String dateStr = sdf.format(new Date());
                        expressions = "id is not null and  (name like '%" + keys + "%' " +
                                " or mdfzr like '%" + keys + "%') and to_char(lastmodifydate,'yyyy-mm-dd')='"+dateStr+"'" +
                                    " and is_deleted <> '1' and dyjxs='"+SpInfo.getJxsId(this)+"' order by createdate desc";
                        break;
                    // Options 3 and 4 restrict the same name-or-mdfzr match to rows whose zt
                    // equals one of the two fixed values.
                    case 3:
                        expressions = "id is not null and  (name like '%" + keys + "%' " +
                                " or mdfzr like '%" + keys + "%') and zt = '失效'" + " and is_deleted <> '1'" +
                                " and dyjxs='"+SpInfo.getJxsId(this)+"' order by createdate desc";
                        break;
                    case 4:
                        expressions = "id is not null and  (name like '%" + keys + "%' " +
                                " or mdfzr like '%" + keys + "%') and zt = '正常'" + " and is_deleted <> '1'" +
                                " and dyjxs='"+SpInfo.getJxsId(this)+"' order by createdate desc";
                        break;
                }
                objName = "mendian";
                break;

            // Asset filters match name or zcmc; options differ by zt value, by whether tfzb is
            // set, or by zclx category.
            case 2:// 我的资产
                switch (option){
                    case 1:// 全部
                        expressions = "id is not null and  (name like '%" + keys + "%' " +
                                " or zcmc like '%" + keys + "%')" + "  and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(this) + "' order by createdate desc";
                        break;
                    case 2:// 正常
                        // Option 2 accepts either of two zt values and requires tfzb to be null,
                        // while option 3 keeps only rows where tfzb is set, whatever their zt.
                        expressions = "id is not null and  (name like '%" + keys + "%' " +
                                " or zcmc like '%" + keys + "%')" + " and zt in ('正常','限期整改') and tfzb is null and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(this) + "' order by createdate desc";
                        break;
                    case 3:
                        expressions = "id is not null and  (name like '%" + keys + "%' " +
                                " or zcmc like '%" + keys + "%')" + " and tfzb is not null and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(this) + "' order by createdate desc";
                        break;
                    case 4:// 正常
                        expressions = "id is not null and  (name like '%" + keys + "%' " +
                                " or zcmc like '%" + keys + "%')" + " and zt = '正常'" + " and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(this) + "' order by createdate desc";
                        break;
                    case 5:// 限期整改
                        expressions = "id is not null and  (name like '%" + keys + "%' " +
                                " or zcmc like '%" + keys + "%')" + " and zt = '限期整改'" + " and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(this) + "' order by createdate desc";
                        break;
                    case 6:// 过期
                        expressions = "id is not null and  (name like '%" + keys + "%' " +
                                " or zcmc like '%" + keys + "%')" + " and zt = '过期'" + " and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(this) + "' order by createdate desc";
                        break;
                    case 7:// 作废
                        expressions = "id is not null and  (name like '%" + keys + "%' " +
                                " or zcmc like '%" + keys + "%')" + " and zt = '作废'" + " and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(this) + "' order by createdate desc";
                        break;
                    case 8:// 人为损毁
                        expressions = "id is not null and  (name like '%" + keys + "%' " +
                                " or zcmc like '%" + keys + "%')" + " and zt = '人为损毁'" + " and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(this) + "' order by createdate desc";
                        break;
                    case 9:// 客观损毁
                        expressions = "id is not null and  (name like '%" + keys + "%' " +
                                " or zcmc like '%" + keys + "%')" + " and zt = '客观损毁'" + " and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(this) + "' order by createdate desc";
                        break;
                    // Options 10 to 15 filter on the zclx category instead of zt.
                    case 10:// 展柜
                        expressions = "id is not null and  (name like '%" + keys + "%' " +
                                " or zcmc like '%" + keys + "%')" + " and zclx='展柜'" + " and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(this) + "' order by createdate desc";
                        break;
                    case 11:// 普通店招
                        expressions = "id is not null and  (name like '%" + keys + "%' " +
                                " or zcmc like '%" + keys + "%')" + " and zclx='普通店招' and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(this) + "' order by createdate desc";
                        break;
                    case 12:// 高档门头
                        expressions = "id is not null and  (name like '%" + keys + "%' " +
                                " or zcmc like '%" + keys + "%')" + " and zclx='高档门头' and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(this) + "' order by createdate desc";
                        break;
                    case 13:// 户外广告
                        expressions = "id is not null and  (name like '%" + keys + "%' " +
                                " or zcmc like '%" + keys + "%')" + " and zclx='户外广告' and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(this) + "' order by createdate desc";
                        break;
                    case 14:// 店招类
                        expressions = "id is not null and  (name like '%" + keys + "%' " +
                                " or zcmc like '%" + keys + "%')" + " and zclx='店招类' and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(this) + "' order by createdate desc";
                        break;
                    case 15:// 其他广告
                        expressions = "id is not null and  (name like '%" + keys + "%' " +
                                " or zcmc like '%" + keys + "%')" + " and zclx='其他广告' and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(this) + "' order by createdate desc";
                        break;
                    case 16:
                        // Options 16 and 17 share the recordtype literal, the two accepted zt
                        // values and the exclusion of zcmc containing LED, and split rows by fixed
                        // cutoff dates on zhpdsj, pfsj and tfsj: 16 keeps older or missing dates,
                        // 17 keeps later ones where tfdz is set.
                        expressions = "id is not null and  (name like '%" + keys + "%' " +
                                " or zcmc like '%" + keys + "%')" + " and recordtype='20176D326DE303EkgI2z' and (zt='正常' or zt='限期整改') and (zhpdsj<to_date('2019-10-01','yyyy-mm-dd') or zhpdsj is null or tfdz is null) and pfsj<to_date('2019-10-01','yyyy-mm-dd') and (tfsj<to_date('2019-10-01','yyyy-mm-dd') or tfsj is null) and zcmc not like '%LED%' and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(this) + "' order by createdate desc";
                        break;
                    case 17:
                        expressions = "id is not null and  (name like '%" + keys + "%' " +
                                " or zcmc like '%" + keys + "%')" + " and recordtype='20176D326DE303EkgI2z' and (zt='正常' or zt='限期整改') and (zhpdsj>=to_date('2019-10-01','yyyy-mm-dd') or tfsj>=to_date('2019-06-01','yyyy-mm-dd')) and tfdz is not null and zcmc not like '%LED%' and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(this) + "' order by createdate desc";
                        break;
                }
                objName = "yxzc";
                break;

            case 3:// 我的任务
                switch (option){
                    case 1:
                        // Task filters match name only; options 2 and 3 split on the wczt
                        // completion value.
                        expressions = "id is not null and  (name like '%" + keys + "%')  and is_deleted <> '1' and dyjxs='"+SpInfo.getJxsId(this)+"' order by createdate desc";
                        break;
                    case 2:
                        expressions = "id is not null and  (name like '%" + keys + "%') and (wczt='未完成') and is_deleted <> '1' and dyjxs='"+SpInfo.getJxsId(this)+"' order by createdate desc";
                        break;
                    case 3:
                        expressions = "id is not null and  (name like '%" + keys + "%') and (wczt='已完成') and is_deleted <> '1' and dyjxs='"+SpInfo.getJxsId(this)+"' order by createdate desc";
                        break;
                    case 4:
                        // The yyyy-mm-dd strings are zero-padded, so comparing them as text orders
                        // them by date; this keeps tasks whose start-to-end window includes today.
                        expressions = "id is not null and  (name like '%" + keys + "%') and to_char(rwkssj,'yyyy-mm-dd') <= to_char(sysdate,'yyyy-mm-dd') and to_char(rwjssj,'yyyy-mm-dd') >= to_char(sysdate,'yyyy-mm-dd') and is_deleted <> '1' and dyjxs='"+SpInfo.getJxsId(this)+"' order by createdate desc";
                        break;
                }
                objName = "jxszcpdrw";
                break;

            // Asset management records match only on name here; searchMd may widen this to records
            // linked to stores whose name contains the keyword.
            case 4:// 资产管理
                switch (option){
                    case 1:
                        expressions = "(name like '%" + keys + "%') and id is not null  and dyjxs='" + SpInfo.getJxsId(this) + "' and is_deleted <> '1' order by createdate desc ";
                        break;
                    case 2:
                        // Subtracting 15 from sysdate in the server's date arithmetic keeps
                        // records modified within the last 15 days.
                        expressions = "(name like '%" + keys + "%') and id is not null and lastmodifydate>(sysdate-15) and dyjxs='" + SpInfo.getJxsId(this) + "' and is_deleted <> '1' order by createdate desc ";
                        break;
                    case 3:
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String dateStr = sdf.format(new Date());
                        expressions = "(name like '%" + keys + "%') and id is not null and to_char(lastmodifydate,'yyyy-mm-dd')='"+dateStr+"' and dyjxs='" + SpInfo.getJxsId(this) + "' and is_deleted <> '1' order by createdate desc ";
                        break;
                    case 4:
                        expressions = "(name like '%" + keys + "%') and id is not null and spzt='审批中' and dyjxs='" + SpInfo.getJxsId(this) + "' and is_deleted <> '1' order by createdate desc ";
                        break;
                    case 5:
                        expressions = "(name like '%" + keys + "%') and id is not null and spzt='审批通过' and dyjxs='" + SpInfo.getJxsId(this) + "' and is_deleted <> '1' order by createdate desc ";
                        break;
                    case 6:
                        expressions = "(name like '%" + keys + "%') and id is not null and spzt='审批拒绝' and dyjxs='" + SpInfo.getJxsId(this) + "' and is_deleted <> '1' order by createdate desc ";
                        break;
                    case 7:
                        // Options 7 to 13 keep records whose dyyxzc is the id of a yxzc row with
                        // the same SpInfo.getJxsId id and the given zclx category.
                        expressions = "(name like '%" + keys + "%') and id is not null and dyyxzc in " +
                                "( select id as id from yxzc where ssjxs='" + SpInfo.getJxsId(this) + "' and zclx='展板') and dyjxs='" + SpInfo.getJxsId(this) + "' and is_deleted <> '1' order by createdate desc ";
                        break;
                    case 8:
                        expressions = "(name like '%" + keys + "%') and id is not null and dyyxzc in " +
                                "( select id as id from yxzc where ssjxs='" + SpInfo.getJxsId(this) + "' and zclx='展柜') and dyjxs='" + SpInfo.getJxsId(this) + "' and is_deleted <> '1' order by createdate desc ";
                        break;
                    case 9:
                        expressions = "(name like '%" + keys + "%') and id is not null and dyyxzc in " +
                                "( select id as id from yxzc where ssjxs='" + SpInfo.getJxsId(this) + "' and zclx='普通店招') and dyjxs='" + SpInfo.getJxsId(this) + "' and is_deleted <> '1' order by createdate desc ";
                        break;
                    case 10:
                        expressions = "(name like '%" + keys + "%') and id is not null and dyyxzc in " +
                                "( select id as id from yxzc where ssjxs='" + SpInfo.getJxsId(this) + "' and zclx='高档门头') and dyjxs='" + SpInfo.getJxsId(this) + "' and is_deleted <> '1' order by createdate desc ";
                        break;
                    case 11:
                        expressions = "(name like '%" + keys + "%') and id is not null and dyyxzc in " +
                                "( select id as id from yxzc where ssjxs='" + SpInfo.getJxsId(this) + "' and zclx='户外广告') and dyjxs='" + SpInfo.getJxsId(this) + "' and is_deleted <> '1' order by createdate desc ";
                        break;
                    case 12:
                        expressions = "(name like '%" + keys + "%') and id is not null and dyyxzc in " +
                                "( select id as id from yxzc where ssjxs='" + SpInfo.getJxsId(this) + "' and zclx='店招类') and dyjxs='" + SpInfo.getJxsId(this) + "' and is_deleted <> '1' order by createdate desc ";
                        break;
                    case 13:
                        expressions = "(name like '%" + keys + "%') and id is not null and dyyxzc in " +
                                "( select id as id from yxzc where ssjxs='" + SpInfo.getJxsId(this) + "' and zclx='其他广告') and dyjxs='" + SpInfo.getJxsId(this) + "' and is_deleted <> '1' order by createdate desc ";
                        break;
                }
                objName = "yxzcgljl";
                // Every page, first or not, runs the store lookup first, so each page is fetched
                // with the same rebuilt expression.
                if(page>1){// 不是第一页，也加门店的查询，与第一页是同一个查询
                    searchMd(keys,objName,expressions);
                }else{// 是第一页，需要查询门店名称
                    searchMd(keys,objName,expressions);
                }
                // searchMd calls queryPage on every path, including lookup failure, so calling it
                // here as well would send the page request twice.
                return;// 注意这里搜索结束，后面的queryPage不执行

            // Project filters match name or xmmc; most options differ by the spzt approval value
            // or the xmbwd stage.
            case 5:// 工程项目
                switch (option){
                    case 1:
                        expressions = "id is not null and  (name like '%" + keys + "%' " +
                                " or xmmc like '%" + keys + "%')" + "  and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(this) + "' order by createdate desc";
                        break;
                    case 2:
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String dateStr = sdf.format(new Date());
                        expressions = "id is not null and  (name like '%" + keys + "%' " +
                                " or xmmc like '%" + keys + "%') and to_char(lastmodifydate,'yyyy-mm-dd')='"+dateStr+"' " +
                                "and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(this) + "' order by createdate desc";
                        break;
                    case 3:// 今年
                        // Comparing the four-digit year of sbsj with that of sysdate keeps
                        // projects filed in the current year.
                        expressions = "id is not null and  (name like '%" + keys + "%'  or xmmc like '%" + keys + "%') and " +
                                "to_char(sbsj,'yyyy')= to_char(sysdate,'yyyy') and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(this) + "' order by createdate desc";
                        break;
                    case 4:// 草稿
                        expressions = "id is not null and  (name like '%" + keys + "%' " +
                                " or xmmc like '%" + keys + "%') and spzt='草稿' and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(this) + "' order by createdate desc";
                        break;
                    case 5:// 审批中
                        expressions = "id is not null and  (name like '%" + keys + "%' " +
                                " or xmmc like '%" + keys + "%') and spzt='审批中' and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(this) + "' order by createdate desc";
                        break;
                    case 6:// 审批通过
                        expressions = "id is not null and  (name like '%" + keys + "%' " +
                                " or xmmc like '%" + keys + "%') and spzt='审批通过' and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(this) + "' order by createdate desc";
                        break;
                    case 7:
                        // Option 7 keeps approved projects at one of the three listed stages that
                        // were last modified before the current month (trunc to month) and filed
                        // after the fixed year; option 8 drops the month condition.
                        expressions = "id is not null and  (name like '%" + keys + "%' " +
                                " or xmmc like '%" + keys + "%') and spzt='审批通过' and xmbwd in " +
                                "( '项目信息10%', '寻找关键人50%', '关键人认可80%' ) and trunc (lastmodifydate, 'MM') < trunc (sysdate, 'MM') " +
                                "and to_char(sbsj,'yyyy') > 2018  and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(this) + "' order by createdate desc";
                        break;
                    case 8:
                        expressions = "id is not null and  (name like '%" + keys + "%' " +
                                " or xmmc like '%" + keys + "%') and spzt='审批通过' and xmbwd in " +
                                "( '项目信息10%', '寻找关键人50%', '关键人认可80%' ) " +
                                " and to_char(sbsj,'yyyy') > 2018 and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(this) + "' order by createdate desc";
                        break;
                    case 9:// 已成交
                        expressions = "id is not null and  (name like '%" + keys + "%' " +
                                " or xmmc like '%" + keys + "%') and spzt='审批通过' and xmbwd = '已成交' and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(this) + "' order by createdate desc";
                        break;
                    case 10:// 终止
                        expressions = "id is not null and  (name like '%" + keys + "%' " +
                                " or xmmc like '%" + keys + "%') and spzt='审批通过' and xmbwd = '终止跟进' and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(this) + "' order by createdate desc";
                        break;
                    case 11:
                        // Option 11 keeps projects whose sfrccxtxm flag equals the given value,
                        // whatever their approval state.
                        expressions = "id is not null and  (name like '%" + keys + "%' " +
                                " or xmmc like '%" + keys + "%') and sfrccxtxm='是' and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(this) + "' order by createdate desc";
                        break;
                }
                objName = "gcxmxx";
                break;

            case 6:// 工作申请
                // Kind 6 has no option variants; the keyword may match either name or zt.
                expressions = "id is not null and  (name like '%" + keys + "%' " +
                        " or zt like '%" + keys + "%')" + " and is_deleted <> '1' and dyjxs='" + SpInfo.getJxsId(this) + "' order by createdate desc";
                objName = "gzhqssq";
                break;

            case 7:// 工作记录
                // Kind 7 matches only gzlx here; searchMd adds records linked to stores whose name
                // contains the keyword.
                expressions = "id is not null and  (gzlx like '%" + keys + "%')" + " and is_deleted <> '1' and dyjxs='" + SpInfo.getJxsId(this) + "' order by createdate desc";
                objName = "gzjl";
                if(page>1){// 不是第一页，也加门店的查询，与第一页是同一个查询
                    searchMd(keys,objName,expressions);
                }else{// 是第一页，需要查询门店名称
                    searchMd(keys,objName,expressions);
                }
                return;// 注意这里搜索结束，后面的queryPage不执行

            case 8:// 仅搜索
                // Kind 8 ignores option and always uses the same filter as kind 2 option 1, with
                // results going into lists2.
                expressions = "id is not null and  (name like '%" + keys + "%' " +
                        " or zcmc like '%" + keys + "%')" + " and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(this) + "' order by createdate desc";
                objName = "yxzc";
                break;

            case 9:
                switch (option){
                    case 1:
                        // Person filters match name or sjh; options 2 and 3 restrict zt to one
                        // value. These expressions have no deletion or ordering clause.
                        expressions = "ssjxs='" + SpInfo.getJxsId(this) + "' and (name like '%" + keys + "%' or sjh like '%" + keys + "%')";
                        break;
                    case 2:
                        expressions = "zt = '在职'" + " and ssjxs='" + SpInfo.getJxsId(this) + "' and (name like '%" + keys + "%' or sjh like '%" + keys + "%')";
                        break;
                    case 3:
                        expressions = "zt = '离职'" + " and ssjxs='" + SpInfo.getJxsId(this) + "' and (name like '%" + keys + "%' or sjh like '%" + keys + "%')";
                    break;
                }
                objName = "jxsryxx";
                break;
        }
        // Reached by every kind except 4 and 7, which return above after handing off to searchMd.
        queryPage();// 普通的查询
    }

    /**
     * Sends the current expressions, objName and field page, and routes the response to addList,
     * or to the error handling when the request fails.
     */
    private void queryPage() {
        XutilsHttp xutilsHttp2=new XutilsHttp(this);
        // The page number goes out as a decimal string, for example "2" for the second page.
        xutilsHttp2.post("pageQueryWithRoleRight", objName, expressions, page + "", new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject res) {
                // Cleared before parsing, so a malformed response still lets the scroll listener
                // request pages again.
                loading = false;
                String data=null;
                try {
                    // If either key is missing, the exception leaves data null and count at its
                    // previous value; addList then adds nothing, because Gson returns null for
                    // null input.
                    data = res.getString("data");
                    count=res.getInt("totalCount");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Stops the spinner when this load was started by pull-to-refresh.
                if(srl.isRefreshing())srl.setRefreshing(false);
                addList(data);
            }

            @Override
            public void error() {
                loading = false;
                // Undoes the scroll listener's increment so the failed page is requested again
                // next time; a failed first page leaves page at 0, which the next scroll raises
                // back to 1.
                page--;
                srl.setRefreshing(false);
                // Shown even if earlier pages are already on screen.
                tv_nodata.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Looks up stores whose name contains the keyword, then rewrites expressions so records linked
     * to those stores also match, and finally calls queryPage. The keyword arrives already
     * quote-escaped by initData and is inserted unchanged.
     */
    private void searchMd(final String keys, final String searchName, final String searchEl) {

        // Store ids are limited to the same SpInfo.getJxsId id and to rows with is_deleted '0';
        // the request is sent through cqlQuery with no page number.
        String sql = "select m.id id from mendian m where m.name like '%"+keys+"%' and dyjxs='"+SpInfo.getJxsId(this)+"' and is_deleted='0'";
        XutilsHttp xutilsHttp = new XutilsHttp(this);
        xutilsHttp.post("cqlQuery", "mendian", sql, null, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject res) {
                LogUtils.d("res",res.toString());
                try {
                    String data=res.getString("data");
                    String result = res.getString("result");
                    // The result flag is compared as the string "true"; any other value falls back
                    // to the expression initData built.
                    if("true".equals(result)){
                        Gson gson=new Gson();
                        List<SearchMdInfo> mdInfoList = gson.fromJson(data, new TypeToken<List<SearchMdInfo>>() {
                        }.getType());
                        // If Gson returns a null list, size() throws and the catch below falls
                        // back just as for an empty list.
                        if(mdInfoList.size()>0){
                            String ids="";
                            if(type==7){
                                // Example: store ids a1 and a2 give "dymd='a1' or dymd='a2'", and
                                // the expression becomes "((dymd='a1' or dymd='a2') or gzlx like
                                // '%key%')" plus the id and deletion conditions.
                                ids="dymd="+"'"+mdInfoList.get(0).getId()+"'";
                                for(int i=1;i<mdInfoList.size();i++){
                                    ids+=" or dymd="+"'"+mdInfoList.get(i).getId()+"'";
                                }
                                expressions = "((" + ids + ") or gzlx like '%" + keys + "%') and id is not null and dyjxs='" + SpInfo.getJxsId(SearchActivity.this) + "' and is_deleted <> '1' order by createdate desc";
                            }else if(type==4){
                                // Kind 4 links through dymendian rather than dymd, using the same
                                // "first id, then or per further id" pattern.
                                ids="dymendian="+"'"+mdInfoList.get(0).getId()+"'";
                                for(int i=1;i<mdInfoList.size();i++){
                                    ids+=" or dymendian="+"'"+mdInfoList.get(i).getId()+"'";
                                }
                                // Each option repeats initData's filter for that option with the
                                // store clause ORed onto the name match; an option outside 1 to 13
                                // keeps the expression initData built.
                                switch (option){
                                    case 1:
                                        expressions = "((" + ids + ") or name like '%" + keys + "%') and id is not null and dyjxs='"+ SpInfo.getJxsId(SearchActivity.this)+"' and is_deleted <> '1' order by createdate desc";
                                        break;
                                    case 2:
                                        expressions = "((" + ids + ") or name like '%" + keys + "%') and lastmodifydate>(sysdate-15) and id is not null and dyjxs='" + SpInfo.getJxsId(SearchActivity.this) + "' and is_deleted <> '1' order by createdate desc";
                                        break;
                                    case 3:
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                        String dateStr = sdf.format(new Date());
                                        expressions = "((" + ids + ") or name like '%" + keys + "%') and to_char(lastmodifydate,'yyyy-mm-dd')='"+dateStr+"' and id is not null and dyjxs='" + SpInfo.getJxsId(SearchActivity.this) + "' and is_deleted <> '1' order by createdate desc";
                                        break;
                                    case 4:
                                        expressions = "((" + ids + ") or name like '%" + keys + "%') and spzt='审批中' and id is not null and dyjxs='" + SpInfo.getJxsId(SearchActivity.this) + "' and is_deleted <> '1' order by createdate desc";
                                        break;
                                    case 5:
                                        expressions = "((" + ids + ") or name like '%" + keys + "%') and spzt='审批通过' and id is not null and dyjxs='" + SpInfo.getJxsId(SearchActivity.this) + "' and is_deleted <> '1' order by createdate desc";
                                        break;
                                    case 6:
                                        expressions = "((" + ids + ") or name like '%" + keys + "%') and spzt='审批拒绝' and id is not null and dyjxs='" + SpInfo.getJxsId(SearchActivity.this) + "' and is_deleted <> '1' order by createdate desc";
                                        break;
                                    case 7:
                                        expressions = "((" + ids + ") or name like '%" + keys + "%') and dyyxzc in " + "( select id as id from yxzc where ssjxs='" + SpInfo.getJxsId(SearchActivity.this) + "' and zclx='展板') and id is not null and dyjxs='" + SpInfo.getJxsId(SearchActivity.this) + "' and is_deleted <> '1' order by createdate desc";
                                        break;
                                    case 8:
                                        expressions = "((" + ids + ") or name like '%" + keys + "%') and dyyxzc in " + "( select id as id from yxzc where ssjxs='" + SpInfo.getJxsId(SearchActivity.this) + "' and zclx='展柜') and id is not null and dyjxs='" + SpInfo.getJxsId(SearchActivity.this) + "' and is_deleted <> '1' order by createdate desc";
                                        break;
                                    case 9:
                                        expressions = "((" + ids + ") or name like '%" + keys + "%') and dyyxzc in " + "( select id as id from yxzc where ssjxs='" + SpInfo.getJxsId(SearchActivity.this) + "' and zclx='普通店招') and id is not null and dyjxs='" + SpInfo.getJxsId(SearchActivity.this) + "' and is_deleted <> '1' order by createdate desc";
                                        break;
                                    case 10:
                                        expressions = "((" + ids + ") or name like '%" + keys + "%') and dyyxzc in " + "( select id as id from yxzc where ssjxs='" + SpInfo.getJxsId(SearchActivity.this) + "' and zclx='高档门头') and id is not null and dyjxs='" + SpInfo.getJxsId(SearchActivity.this) + "' and is_deleted <> '1' order by createdate desc";
                                        break;
                                    case 11:
                                        expressions = "((" + ids + ") or name like '%" + keys + "%') and dyyxzc in " + "( select id as id from yxzc where ssjxs='" + SpInfo.getJxsId(SearchActivity.this) + "' and zclx='户外广告') and id is not null and dyjxs='" + SpInfo.getJxsId(SearchActivity.this) + "' and is_deleted <> '1' order by createdate desc";
                                        break;
                                    case 12:
                                        expressions = "((" + ids + ") or name like '%" + keys + "%') and dyyxzc in " + "( select id as id from yxzc where ssjxs='" + SpInfo.getJxsId(SearchActivity.this) + "' and zclx='店招类') and id is not null and dyjxs='" + SpInfo.getJxsId(SearchActivity.this) + "' and is_deleted <> '1' order by createdate desc";
                                        break;
                                    case 13:
                                        expressions = "((" + ids + ") or name like '%" + keys + "%') and dyyxzc in " + "( select id as id from yxzc where ssjxs='" + SpInfo.getJxsId(SearchActivity.this) + "' and zclx='其他广告') and id is not null and dyjxs='" + SpInfo.getJxsId(SearchActivity.this) + "' and is_deleted <> '1' order by createdate desc";
                                        break;
                                }
                            }else{
                                ids="dymendian="+"'"+mdInfoList.get(0).getId()+"'";
                                for(int i=1;i<mdInfoList.size();i++){
                                    ids+=" or dymendian="+"'"+mdInfoList.get(i).getId()+"'";
                                }
                                expressions = "((" + ids + ") or name like '%" + keys + "%') and id is not null and dyjxs='" + SpInfo.getJxsId(SearchActivity.this) + "' and is_deleted <> '1' order by createdate desc";
                            }
                            LogUtils.d("ids",ids);
                            // Queries with the rewritten expression, which replaces initData's
                            // filter for this page.
                            queryPage();
                        }else{
                            // No store matched, so the original keyword-only filter is used.
                            queryPage();
                        }

                    }else{
                        queryPage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse failure still issues the page query, so loading is cleared in its
                    // callback.
                    queryPage();
                }
            }

            @Override
            public void error() {
                // A failed store lookup also falls back to the original filter instead of ending
                // the search.
                queryPage();
            }
        });
    }

    /**
     * Parses one page of rows for the current kind, appends it to that kind's list, refreshes the
     * adapter and toggles the empty view by the accumulated row count.
     */
    private void addList(String data) {
        switch (type){
            case 1:
                Gson gson1 = new Gson();
                List<ShopBean> list1 = gson1.fromJson(data, new TypeToken<List<ShopBean>>() {
                }.getType());
                // The null check covers a null data string, which Gson turns into a null list.
                if (list1 != null) lists1.addAll(list1);
                adapter1.notifyDataSetChanged();
                // The empty view depends on all rows loaded so far, not just this page, so an
                // empty later page does not show it.
                if(lists1.size()>0){
                    tv_nodata.setVisibility(View.GONE);
                }else{
                    tv_nodata.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                Gson gson = new Gson();
                List<MyassBean> list2 = gson.fromJson(data, new TypeToken<List<MyassBean>>() {
                }.getType());
                if (list2 != null) lists2.addAll(list2);
                adapter2.notifyDataSetChanged();
                if(lists2.size()>0){
                    tv_nodata.setVisibility(View.GONE);
                }else{
                    tv_nodata.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                Gson gson3 = new Gson();
                List<TaskBean> list3 = gson3.fromJson(data, new TypeToken<List<TaskBean>>() {}.getType());
                if (list3 != null) lists3.addAll(list3);
                adapter3.notifyDataSetChanged();
                if(lists3.size()>0){
                    tv_nodata.setVisibility(View.GONE);
                }else{
                    tv_nodata.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                Gson gson4 = new Gson();
                List<AssAdminBean> list4 = gson4.fromJson(data, new TypeToken<List<AssAdminBean>>() {
                }.getType());
                if (list4 != null) lists4.addAll(list4);
                adapter4.notifyDataSetChanged();
                if(lists4.size()>0){
                    tv_nodata.setVisibility(View.GONE);
                }else{
                    tv_nodata.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                Gson gson5 = new Gson();
                List<ProjectBean> list5 = gson5.fromJson(data, new TypeToken<List<ProjectBean>>() {
                }.getType());
                if (list5 != null) lists5.addAll(list5);
                adapter5.notifyDataSetChanged();
                if(lists5.size()>0){
                    tv_nodata.setVisibility(View.GONE);
                }else{
                    tv_nodata.setVisibility(View.VISIBLE);
                }
                break;
            case 6:
                Gson gson6 = new Gson();
                List<WorkBean> list6 = gson6.fromJson(data, new TypeToken<List<WorkBean>>() {}.getType());
                if (list6 != null) lists6.addAll(list6);
                adapter6.notifyDataSetChanged();
                if(lists6.size()>0){
                    tv_nodata.setVisibility(View.GONE);
                }else{
                    tv_nodata.setVisibility(View.VISIBLE);
                }
                break;
            case 7:
                Gson gson7 = new Gson();
                List<JlBean> list7 = gson7.fromJson(data, new TypeToken<List<JlBean>>() {
                }.getType());
                if (list7 != null) lists7.addAll(list7);
                adapter7.notifyDataSetChanged();
                if (lists7.size() > 0) {
                    tv_nodata.setVisibility(View.GONE);
                } else {
                    tv_nodata.setVisibility(View.VISIBLE);
                }
                break;
            // Kind 8 parses asset beans and appends them to lists2, matching the adapter bound in
            // initView.
            case 8:
                Gson gson8 = new Gson();
                List<MyassBean> list8 = gson8.fromJson(data, new TypeToken<List<MyassBean>>() {
                }.getType());
                if (list8 != null) lists2.addAll(list8);
                adapter2.notifyDataSetChanged();
                if(lists2.size()>0){
                    tv_nodata.setVisibility(View.GONE);
                }else{
                    tv_nodata.setVisibility(View.VISIBLE);
                }
                break;
            // Kind 9 appends to lists8, the list its adapter8 was built over.
            case 9:
                Gson gson10 = new Gson();
                List<PersonBean> list10 = gson10.fromJson(data, new TypeToken<List<PersonBean>>() {
                }.getType());
                if (list10 != null) lists8.addAll(list10);
                adapter8.notifyDataSetChanged();
                if(lists8.size()>0){
                    tv_nodata.setVisibility(View.GONE);
                }else{
                    tv_nodata.setVisibility(View.VISIBLE);
                }
                break;

        }

    }
}
