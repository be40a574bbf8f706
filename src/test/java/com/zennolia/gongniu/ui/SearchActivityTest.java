/*
 * Opens SearchActivity with type and option extras for a module, types a keyword and taps the
 * search button. It then checks the rows, the no-data view and what a tapped row opens. Rows are
 * seeded with insert, which returns the new id, and names carry System.nanoTime() so that rows
 * from other tests do not match. waitForAnswer treats a non-empty adapter or a visible tv_nodata
 * as the end of a search. One test also pages through a long result, and another starts the screen
 * from a scanned code.
 */
package com.zennolia.gongniu.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolia.gongniu.Loopers;
import com.zennolia.gongniu.PagedLists;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.TestServer;
import com.zennolia.gongniu.bean.AssAdminBean;
import com.zennolia.gongniu.bean.JlBean;
import com.zennolia.gongniu.bean.MyassBean;
import com.zennolia.gongniu.bean.ShopBean;
import com.zennolia.gongniu.ui.assadmin.AssAdminDetailActivity;
import com.zennolia.gongniu.ui.myshop.ShopDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Search a module by keyword and open a result. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private String jxsId;

    @Before
    public void setUp() {
        jxsId = TestServer.signIn(RuntimeEnvironment.getApplication());
    }

    private String insert(String table, Object... kv) {
        Map<String, Object> row = new HashMap<>();
        // Arguments alternate key and value, and the id from TestServer.get().insert is returned
        // for later comparisons.
        for (int i = 0; i < kv.length; i += 2) row.put((String) kv[i], kv[i + 1]);
        return TestServer.get().insert(table, row);
    }

    private SearchActivity open(int type, int option) {
        // type picks the module and option picks its list. The tests use 1/1 for shops, 4/4 for
        // records under approval and 7/1 for work records.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("type", type).putExtra("option", option);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** Types the keyword, taps 搜索 and waits for rows or tv_nodata; returns the list. */
    private ListView search(SearchActivity search, String keyword) throws Exception {
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        search.findViewById(R.id.tv_sure).performClick();
        return waitForAnswer(search);
    }

    private ListView waitForAnswer(SearchActivity search) throws Exception {
        ListView lv = search.findViewById(R.id.lv);
        View nodata = search.findViewById(R.id.tv_nodata);
        Loopers.idleUntil(() -> lv.getAdapter().getCount() > 0 || nodata.getVisibility() == View.VISIBLE, 10000);
        return lv;
    }

    private static String rowText(ListView lv, int position, int id) {
        // Builds the row's view from the adapter with no view to reuse, then reads one TextView
        // from it.
        return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(id)).getText().toString();
    }

    @Test
    public void aKeywordFindsTheDealersShopsAndATapOpensItsDetail() throws Exception {
        String name = "搜索门店-" + System.nanoTime();
        String shop = insert("mendian", "name", name, "mdfzr", "王五", "dyjxs", jxsId, "zt", "正常");
        // A second shop whose name starts the same way but has is_deleted set must not be found.
        insert("mendian", "name", name + "-已删", "dyjxs", jxsId, "is_deleted", "1");
        SearchActivity search = open(1, 1);
        ListView lv = search.findViewById(R.id.lv);

        search.findViewById(R.id.tv_sure).performClick(); // an empty keyword asks nothing
        // Idling, sleeping and idling again leave time for any request to come back before the
        // list is checked.
        Loopers.idleFor(1000);
        Thread.sleep(500);
        Loopers.idleFor(100);
        assertEquals(0, lv.getAdapter().getCount());
        assertEquals(View.GONE, search.findViewById(R.id.tv_nodata).getVisibility());

        // name.substring(4) drops the four-character 搜索门店 prefix and leaves the dash and the
        // nanoTime digits, so the match is on part of the name.
        search(search, name.substring(4));
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals(name, rowText(lv, 0, R.id.tv_shop_name));
        assertEquals(View.GONE, search.findViewById(R.id.tv_nodata).getVisibility());

        // The tap starts a screen with the ShopBean as the bean extra, and feeding that intent to
        // ShopDetailActivity shows the detail screen reads it.
        lv.performItemClick(null, 0, 0);
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(shop, ((ShopBean) opened.getSerializableExtra("bean")).getId());
        ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class, opened).setup().get();
        assertEquals(name, ((TextView) detail.findViewById(R.id.tv_shop_name)).getText().toString());

        // A keyword that no row holds leaves the list empty and shows tv_nodata.
        search(search, "无此门店-" + System.nanoTime());
        assertEquals(0, lv.getAdapter().getCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_nodata).getVisibility());
    }

    @Test
    public void assetRecordsAreFoundByTheirShopsNameWithinTheCallersList() throws Exception {
        String shopName = "记录门店-" + System.nanoTime();
        String shop = insert("mendian", "name", shopName, "dyjxs", jxsId);
        String pending = insert("yxzcgljl", "name", "JL-1", "dymendian", shop, "dyjxs", jxsId, "spzt", "审批中");
        // The approved record belongs to the same shop but is not in the 审批中 list, so only pending
        // is found.
        insert("yxzcgljl", "name", "JL-2", "dymendian", shop, "dyjxs", jxsId, "spzt", "审批通过");
        SearchActivity search = open(4, 4); // the caller's 审批中 list
        ListView lv = search(search, shopName);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals(pending, ((AssAdminBean) lv.getAdapter().getItem(0)).getId());
        assertEquals(shopName, rowText(lv, 0, R.id.tv_shop_name));

        lv.performItemClick(null, 0, 0);
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(AssAdminDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(pending, ((AssAdminBean) opened.getSerializableExtra("bean")).getId());
    }

    @Test
    public void workRecordsAreFoundByTheirShopsName() throws Exception {
        String shopName = "工作门店-" + System.nanoTime();
        String shop = insert("mendian", "name", shopName, "dyjxs", jxsId);
        String record = "GZ-" + System.nanoTime();
        // The record names its shop through dymd, and the search finds it by the shop's name
        // rather than the record's own.
        insert("gzjl", "name", record, "gzlx", "拜访", "dymd", shop, "dyjxs", jxsId);
        ListView lv = search(open(7, 1), shopName);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals(record, ((JlBean) lv.getAdapter().getItem(0)).getName());
        assertEquals(shopName, rowText(lv, 0, R.id.tv_shop_name));
    }

    @Test
    public void aShopsWorkRecordsPageOnOncePerGestureWithPageOnesQueryAndAnEmptySearchClearsThem() throws Exception {
        String shopName = "翻页门店-" + System.nanoTime();
        String shop = insert("mendian", "name", shopName, "dyjxs", jxsId);
        for (int i = 1; i <= 22; i++) {
            // Twenty-two records whose createdate rises with i, so GZ-22 is the newest.
            insert("gzjl", "name", "GZ-" + i, "gzlx", "拜访", "dymd", shop, "dyjxs", jxsId, "createdate", String.format("2020-01-%02d", i));
        }
        SearchActivity search = open(7, 1);
        ListView lv = search(search, shopName);
        // The first page holds 10 rows.
        Loopers.idleUntil(() -> lv.getCount() == 10, 10000);
        // a fling at the last row: touch, fling and idle before the next page arrives
        PagedLists.scrollToEnd(lv, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL,
                AbsListView.OnScrollListener.SCROLL_STATE_FLING, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The gesture loads exactly one more page, and the sleep and idle that follow show no
        // third page is asked for.
        Loopers.idleUntil(() -> lv.getCount() == 20, 10000);
        Thread.sleep(1000);
        Loopers.idleFor(100);
        assertEquals(20, lv.getCount());
        // With the newest first, page one runs from GZ-22 down to GZ-13, so position 10, the first
        // row of page two, is GZ-12. This shows the second page keeps page one's ordering.
        assertEquals("GZ-12", ((JlBean) lv.getItemAtPosition(10)).getName());

        ((EditText) search.findViewById(R.id.et_search)).setText("");
        search.findViewById(R.id.tv_sure).performClick();
        // ListView.getCount only catches up with its adapter on layout, so a layout is requested
        // before the count of 0 is checked.
        lv.requestLayout();
        Loopers.idleFor(100);
        assertEquals(0, lv.getCount());
    }

    @Test
    public void aScannedCodeSearchesTheAssetsAtOnce() throws Exception {
        String code = "ZC-" + System.nanoTime();
        String asset = insert("yxzc", "name", code, "zcmc", "展柜", "ssjxs", jxsId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("type", 8).putExtra("keys", code);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ListView lv = waitForAnswer(search);
        assertEquals(code, ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals(asset, ((MyassBean) lv.getAdapter().getItem(0)).getId());
    }
}
