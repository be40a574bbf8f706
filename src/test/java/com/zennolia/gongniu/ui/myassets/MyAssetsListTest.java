/*
 * Robolectric tests of MyAssetsActivity. They cover the dashboard route, the count header, a first
 * page of 10, loading the rest on scroll, pull to refresh, and the 18 filtered lists in its title
 * menu. Assets go straight into yxzc through asset(). The scroll and refresh listeners are read
 * from the views with ReflectionHelpers and called directly, in place of gestures.
 */
package com.zennolia.gongniu.ui.myassets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolia.gongniu.Loopers;
import com.zennolia.gongniu.PagedLists;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.TestServer;
import com.zennolia.gongniu.bean.MyassBean;
import com.zennolia.gongniu.ui.MainActivity;
import com.zennolia.gongniu.utils.Contracts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/** My assets in 18 lists, with the count header, paging and refresh. */
@RunWith(RobolectricTestRunner.class)
public class MyAssetsListTest {
    /**
     * recordtype value set only on assets A and B in the filter test.
     */
    private static final String RT = "20176D326DE303EkgI2z";

    /**
     * Sets ssjxs and zcmc, then any extra column and value pairs; an odd count throws on the
     * missing value.
     */
    private static String asset(String jxs, String zcmc, Object... more) {
        Map<String, Object> row = new HashMap<>();
        row.put("ssjxs", jxs);
        row.put("zcmc", zcmc);
        for (int i = 0; i < more.length; i += 2) {
            row.put((String) more[i], more[i + 1]);
        }
        return TestServer.get().insert("yxzc", row);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theDashboardOpensAllMyAssetsCountedPagedAndRefreshed() throws Exception {
        String jxs = TestServer.signIn(RuntimeEnvironment.getApplication());
        // Twelve assets with createdate 2020-01-11 to 2020-01-22, so 展柜12 is the newest. The
        // deleted row and the other account's row must stay out of the count of 12.
        for (int i = 1; i <= 12; i++) {
            asset(jxs, "展柜" + i, "zclx", "展柜", "zt", "正常", "createdate", "2020-01-" + (10 + i));
        }
        asset(jxs, "已删除", "is_deleted", "1");
        asset("acc-dealer01-2200", "别家的");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_wdzc).performClick();
        MyAssetsActivity assets = Loopers.next(main, 5000);
        ListView lv = assets.findViewById(R.id.lv);
        // Waits for both the first page of 10 and the header count of 12, since each arrives after
        // its own load.
        Loopers.idleUntil(() -> lv.getCount() == 10 && text(assets, R.id.tv_info).startsWith("12"), 10000);
        assertEquals("我的全部资产", text(assets, R.id.tv_title));
        assertEquals("12个项目，按创建时间排序", text(assets, R.id.tv_info));
        assertEquals("展柜12", ((MyassBean) lv.getItemAtPosition(0)).getZcmc());

        // Selecting row 9, the last one loaded, and sending SCROLL_STATE_IDLE stands in for
        // scrolling to the end. This must load the remaining 2 rows, with the oldest, 展柜1, at
        // index 11.
        lv.setSelection(9);
        Loopers.idleFor(100);
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(lv, "mOnScrollListener");
        scroll.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Loopers.idleUntil(() -> lv.getCount() == 12, 10000);
        assertEquals("展柜1", ((MyassBean) lv.getItemAtPosition(11)).getZcmc());

        asset(jxs, "新展柜", "createdate", "2020-02-01");
        SwipeRefreshLayout srl = assets.findViewById(R.id.srl);
        // Calls the refresh listener directly. The list must go back to one page of 10 with the
        // new 2020-02-01 asset first and a count of 13.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(srl, "mListener").onRefresh();
        Loopers.idleUntil(() -> text(assets, R.id.tv_info).startsWith("13") && lv.getCount() == 10, 10000);
        assertEquals("新展柜", ((MyassBean) lv.getItemAtPosition(0)).getZcmc());
    }

    /** One asset of each kind; each list but the first shows just one of them. */
    @Test
    public void eachListOfTheMenuShowsTheAssetsOfItsKind() throws Exception {
        String jxs = TestServer.signIn(RuntimeEnvironment.getApplication());
        asset(jxs, "A", "zt", "正常", "zclx", "展柜", "recordtype", RT, "pfsj", "2019-05-01",
                "createdate", "2020-01-01", "cxjzsj", "2021-01-01");
        asset(jxs, "B", "zt", "限期整改", "zclx", "普通店招", "recordtype", RT, "tfzb", "120.1,30.2",
                "tfdz", "杭州", "tfsj", "2019-07-01", "zhpdsj", "2020-07-01", "createdate", "2020-01-02");
        asset(jxs, "C", "zt", "过期", "zclx", "高档门头", "createdate", "2020-01-03");
        asset(jxs, "D", "zt", "作废", "zclx", "户外广告", "createdate", "2020-01-04");
        asset(jxs, "E", "zt", "人为损毁", "zclx", "店招类", "createdate", "2020-01-05");
        asset(jxs, "F", "zt", "客观损毁", "zclx", "其他广告", "createdate", "2020-01-06");
        // shown[i] holds the zcmc values of list i in display order, newest createdate first, and
        // its length is the expected header count. List 0 shows all six as FEDCBA, so its header
        // reads 6个项目.
        String[] shown = {"FEDCBA", "A", "B", "A", "B", "C", "D", "E", "F", "A", "B", "C", "D", "E", "F", "A", "B", "A"};
        MyAssetsActivity assets = Robolectric.buildActivity(MyAssetsActivity.class).setup().get();
        for (int i = 0; i < 18; i++) {
            // The menu and the asset list are both found as R.id.lv, so lv is looked up again
            // after the pick.
            assets.findViewById(R.id.re_title).performClick();
            Loopers.idleFor(10);
            ListView menu = assets.findViewById(R.id.lv);
            menu.performItemClick(null, i, i);
            Loopers.idleFor(10);
            ListView lv = assets.findViewById(R.id.lv);
            String count = shown[i].length() + "个项目，按创建时间排序";
            Loopers.idleUntil(() -> lv.getCount() > 0 && text(assets, R.id.tv_info).equals(count), 10000);
            StringBuilder names = new StringBuilder();
            for (int r = 0; r < lv.getCount(); r++) {
                names.append(((MyassBean) lv.getItemAtPosition(r)).getZcmc());
            }
            // Each title must match entry i of Contracts.assetsList, which ties the menu order to
            // that list.
            assertEquals(Contracts.assetsList.get(i).getName(), text(assets, R.id.tv_title));
            assertEquals("list " + (i + 1), shown[i], names.toString());
        }
    }

    @Test
    public void theListAsksOnePageAtATimeAndAFailedLoadAgain() throws Exception {
        String jxs = TestServer.signIn(RuntimeEnvironment.getApplication());
        // Seeds 21 assets with no kind or status, and waits for the header to count them before
        // handing the screen to PagedLists.
        for (int i = 0; i < 21; i++) asset(jxs, "展柜" + i);
        MyAssetsActivity assets = Robolectric.buildActivity(MyAssetsActivity.class).setup().get();
        Loopers.idleUntil(() -> text(assets, R.id.tv_info).startsWith("21个"), 10000);
        PagedLists.onePageAtATimeAndAFailedLoadIsAskedAgain(assets, "yxzc");
    }
}
