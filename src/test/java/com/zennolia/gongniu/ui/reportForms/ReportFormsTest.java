/*
 * Robolectric tests that seed rows for the signed-in dealer into the test server, open the report
 * screen on one of its tabs, wait until chosen count views have text, and compare that text with
 * expected numbers; some tests then tap a count row and check the list screen it starts. setUp
 * must run first, because it signs in and stores the dealer id that row() writes into every seeded
 * row. open() either reaches the shop tab from the dashboard or builds the report screen and
 * clicks a tab. shown() and openList() poll the main looper with timeouts rather than idling once,
 * so answers that arrive after a delay are still awaited.
 */
package com.zennolia.gongniu.ui.reportForms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolia.gongniu.Loopers;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.TestServer;
import com.zennolia.gongniu.ui.MainActivity;
import com.zennolia.gongniu.ui.myassets.MyAssetsActivity;
import com.zennolia.gongniu.ui.myshop.MyShopActivity;
import com.zennolia.gongniu.ui.project.ProjectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

/** The report counts (shops, assets, projects), each row opening its list. */
@RunWith(RobolectricTestRunner.class)
public class ReportFormsTest {
    /**
     * The four shop count views in the order assertCounts expects them: all, today, unuse, normal;
     * open() also waits on them as the sign that the first tab has loaded.
     */
    private static final int[] SHOPS = {R.id.tv_myshop_form_all_name_count, R.id.tv_myshop_form_today_name_count,
            R.id.tv_myshop_form_unuse_name_count, R.id.tv_myshop_form_normal_name_count};
    /**
     * Dealer id returned by signIn, set again in setUp before each test.
     */
    private String jxs;

    @Before
    public void setUp() {
        TestServer.get();
        // signIn returns the dealer id, and row() stamps it on every seeded row so the rows belong
        // to the signed-in dealer.
        jxs = TestServer.signIn(RuntimeEnvironment.getApplication());
    }

    /** A row of the test's dealer; values that look like dates are dates. */
    private void row(String table, String... kv) {
        Map<String, Object> row = new HashMap<>();
        // The owner column depends on the table: mendian rows use dyjxs and every other table
        // ssjxs, so row("yxzc", ...) stores the id under ssjxs.
        row.put(table.equals("mendian") ? "dyjxs" : "ssjxs", jxs);
        // kv holds alternating column/value pairs; an odd length makes kv[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) {
            // Only values shaped like yyyy-MM-dd become midnight Timestamps, e.g. "2019-05-01"
            // gives 2019-05-01 00:00:00.0; values such as "120.1,30.2" or "1" stay strings.
            row.put(kv[i], kv[i + 1].matches("\\d{4}-\\d\\d-\\d\\d") ? Timestamp.valueOf(kv[i + 1] + " 00:00:00") : kv[i + 1]);
        }
        TestServer.get().insert(table, row);
    }

    /** The reports on a tab (the shop tab reached from the dashboard), once the counts `ids` show. */
    private ReportFormsActivity open(int tab, int... ids) throws Exception {
        ReportFormsActivity reports;
        if (tab == 0) {
            // Location, storage and camera permissions are granted before MainActivity is built,
            // so the dashboard sets up with them already allowed.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.iv_bbcx).performClick();
            // Takes the activity started from the dashboard, waiting up to 5000 ms, as the report
            // screen.
            reports = Loopers.next(main, 5000);
        } else {
            reports = Robolectric.buildActivity(ReportFormsActivity.class).setup().get();
            // The tab strip is clicked only after the shop counts show, so the first tab's load
            // has finished before switching.
            shown(reports, SHOPS);
            ((ViewGroup) reports.findViewById(R.id.nts)).getChildAt(tab).performClick();
        }
        shown(reports, ids);
        return reports;
    }

    /**
     * Polls for up to 10000 ms until every listed view has non-empty text; with no ids it returns
     * at once, and a missing view counts as empty.
     */
    private static void shown(Activity a, int... ids) throws InterruptedException {
        Loopers.idleUntil(() -> {
            for (int id : ids) if (text(a, id).isEmpty()) return false;
            return true;
        }, 10000);
    }

    /**
     * A missing view yields "" rather than throwing, so waits keep polling instead of failing
     * early.
     */
    private static String text(Activity a, int id) {
        TextView v = a.findViewById(id);
        return v == null ? "" : v.getText().toString();
    }

    /**
     * counts is read by the index of ids, so supplying fewer counts than ids throws; the message
     * "count i" names the position that differs.
     */
    private static void assertCounts(Activity a, int[] ids, String... counts) {
        for (int i = 0; i < ids.length; i++) {
            assertEquals("count " + i, counts[i], text(a, ids[i]));
        }
    }

    /** Taps a row; the list screen it opens, once its rows show: its header, then each row's texts. */
    private static String openList(Activity a, int rowId, Class<?> screen, int position) throws Exception {
        a.findViewById(rowId).performClick();
        Activity list = Loopers.next(a, 5000);
        assertTrue(screen.isInstance(list));
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(list.getIntent().getBooleanExtra("isFromMain", true));
        // The position extra picks the list's filter, e.g. 2 for the shop today row; a missing
        // extra reads as 0.
        assertEquals(position, list.getIntent().getIntExtra("position", 0));
        ListView lv = list.findViewById(R.id.lv);
        // Waits for both the header and at least one row, so a list that stays empty times out
        // here.
        Loopers.idleUntil(() -> !text(list, R.id.tv_info).isEmpty() && lv.getAdapter().getCount() > 0, 10000);
        // The result is the header line, then one line per row holding each of its TextView texts
        // followed by a space.
        StringBuilder rows = new StringBuilder(text(list, R.id.tv_info));
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            rows.append('\n').append(texts(lv.getAdapter().getView(i, null, lv)));
        }
        return rows.toString();
    }

    /**
     * Walks the row depth-first; any TextView subclass contributes its text, and other leaf views
     * add nothing.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    @Test
    public void aTabLeftBeforeItsCountsArriveShowsNoErrorAndItsCountsOnReturn() throws Exception {
        // The screen is built directly, so the pager starts on the shop tab, whose counts are
        // awaited first.
        ReportFormsActivity reports = Robolectric.buildActivity(ReportFormsActivity.class).setup().get();
        shown(reports, SHOPS);
        ViewPager pager = reports.findViewById(R.id.vp);
        // Leaving tab 2 before its counts arrive and coming back exercises a load abandoned while
        // in flight.
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(2, false);
        shown(reports, R.id.tv_project_form_all_name_count);
        // Idles a full second so that late callbacks from the abandoned load can run before
        // checking that no toast appeared.
        long end = System.currentTimeMillis() + 1000;
        Loopers.idleUntil(() -> System.currentTimeMillis() > end, 5000);
        assertNull(ShadowToast.getTextOfLatestToast());
        pager.setCurrentItem(0, false);
        shown(reports, SHOPS);
    }

    @Test
    public void shopCountsAndTheFailedShopsList() throws Exception {
        // Four shop rows, one flagged deleted; with it left out the counts read all 3, today 3,
        // unuse 1 and normal 2.
        row("mendian", "name", "正常店一", "zt", "正常");
        row("mendian", "name", "正常店二", "zt", "正常");
        row("mendian", "name", "失效店", "zt", "失效");
        row("mendian", "name", "删除店", "zt", "正常", "is_deleted", "1");
        ReportFormsActivity reports = open(0, SHOPS);
        assertCounts(reports, SHOPS, "3", "3", "1", "2");
        // The today row opens the shop list at position 2, and its header counts the same 3 shops
        // without the deleted one.
        String today = openList(reports, R.id.frag_myshop_form_today, MyShopActivity.class, 2);
        assertTrue(today, today.startsWith("3个项目") && !today.contains("删除店"));
        String list = openList(reports, R.id.frag_myshop_form_unuse, MyShopActivity.class, 3);
        assertTrue(list, list.startsWith("1个项目") && list.contains("失效店") && !list.contains("正常店"));
    }

    @Test
    public void assetCountsWithThe2019ProgressAndThe2020List() throws Exception {
        // The recordtype value given to the rows that the 2019 and 2020 counts are expected to
        // cover.
        String r = "20176D326DE303EkgI2z";
        row("yxzc", "zcmc", "冰柜", "zt", "正常", "zclx", "展柜");
        row("yxzc", "zcmc", "广告牌", "zt", "限期整改", "zclx", "户外广告", "tfzb", "120.1,30.2", "tfdz", "路口");
        row("yxzc", "zcmc", "店招甲", "zt", "过期", "zclx", "普通店招");
        row("yxzc", "zcmc", "门头", "zt", "作废", "zclx", "高档门头");
        row("yxzc", "zcmc", "店招乙", "zt", "人为损毁", "zclx", "店招类");
        row("yxzc", "zcmc", "海报", "zt", "客观损毁", "zclx", "其他广告");
        row("yxzc", "zcmc", "店招丙", "zt", "正常", "zclx", "普通店招", "recordtype", r, "pfsj", "2019-05-01");
        row("yxzc", "zcmc", "店招丁", "zt", "正常", "zclx", "普通店招", "recordtype", r, "pfsj", "2019-05-01",
                "zhpdsj", "2019-11-01", "tfzb", "120.1,30.2", "tfdz", "街口");
        row("yxzc", "zcmc", "灯箱盘过", "zt", "限期整改", "recordtype", r, "createdate", "2020-05-01",
                "cxjzsj", "2020-12-31", "zhpdsj", "2020-07-01");
        row("yxzc", "zcmc", "灯箱未盘", "zt", "限期整改", "recordtype", r, "createdate", "2020-05-01",
                "cxjzsj", "2020-12-31");
        // Suffixes of the asset count view names, in the order of the expected counts; a misspelt
        // suffix makes getField throw NoSuchFieldException.
        String[] names = {"all", "unsure", "sure", "normal", "limit", "overdue", "cancle", "artificial", "objective",
                "cabinet", "ordinary", "highdoor", "outdoor", "shop", "other", "2019", "2019_over", "2020",
                "progress", "2019_all"};
        int[] ids = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            ids[i] = R.id.class.getField("tv_mypropery_form_" + names[i] + "_name_count").getInt(null);
        }
        ReportFormsActivity reports = open(1, ids);
        // Ten seeded rows give all 10; of the two 2019-dated rows only 店招丁 has a zhpdsj date,
        // matching progress 50.00% with 2019_all at 2.
        assertCounts(reports, ids, "10", "4", "2", "3", "3", "1", "1", "1", "1",
                "1", "3", "1", "1", "1", "1", "1", "1", "1", "50.00%", "2");
        // Position 18 opens the 2020 list, which holds the 2020 row without a zhpdsj date but not
        // the one that has it.
        String list = openList(reports, R.id.frag_mypropery_form_2020, MyAssetsActivity.class, 18);
        assertTrue(list, list.startsWith("1个项目") && list.contains("灯箱未盘") && !list.contains("灯箱盘过"));
    }

    @Test
    public void projectCountsAndTheListOfThoseNotReportedThisMonth() throws Exception {
        // Formatted as yyyy-MM-dd so that row() turns it into today's midnight Timestamp.
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        row("gcxmxx", "xmmc", "草稿项目", "spzt", "草稿", "sbsj", now);
        row("gcxmxx", "xmmc", "审批中项目", "spzt", "审批中", "sbsj", "2019-03-01");
        row("gcxmxx", "xmmc", "上月项目", "spzt", "审批通过", "xmbwd", "寻找关键人50%", "sbsj", "2019-05-01",
                "lastmodifydate", "2020-01-15");
        row("gcxmxx", "xmmc", "本月项目", "spzt", "审批通过", "xmbwd", "项目信息10%", "sbsj", now);
        row("gcxmxx", "xmmc", "成交项目", "spzt", "审批通过", "xmbwd", "已成交", "sfrccxtxm", "是");
        row("gcxmxx", "xmmc", "终止项目", "spzt", "审批通过", "xmbwd", "终止跟进");
        // This is the seventh row, but it is flagged deleted, so all is expected to be 6.
        row("gcxmxx", "xmmc", "删除项目", "spzt", "审批通过", "xmbwd", "已成交", "is_deleted", "1");
        String[] names = {"all", "today", "year", "unapproved", "approving", "approval", "unclosedmonth", "unclosed",
                "concluded", "stop", "rcc"};
        int[] ids = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            ids[i] = R.id.class.getField("tv_project_form_" + names[i] + "_name_count").getInt(null);
        }
        ReportFormsActivity reports = open(2, ids);
        assertCounts(reports, ids, "6", "5", "2", "1", "1", "4", "1", "2", "1", "1", "1");
        // Position 7 opens the not-reported-this-month list, which holds 上月项目 with its older
        // lastmodifydate but not 本月项目, which is dated today.
        String list = openList(reports, R.id.frag_project_form_unclosedmonth, ProjectActivity.class, 7);
        assertTrue(list, list.startsWith("1个项目") && list.contains("上月项目") && !list.contains("本月项目"));
    }
}
