/*
 * Robolectric tests of MyAssetsDetailActivity and the screens its sheet leads to: placement
 * (AddAssetsActivity), change history (ChangeListActivity, then ChangeInfoActivity) and management
 * records (MyAssAdminListActivity, then AssAdminDetailActivity). asset() seeds a shop and a fully
 * filled yxzc row for the signed-in account. detail() opens the detail screen with that row as a
 * MyassBean, and sheet() taps change and then one sheet item. The list tests also seed a row for a
 * second asset that must not appear, and the last test hands both lists to PagedLists for the
 * shared paging and retry checks.
 */
package com.zennolia.gongniu.ui.myassets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zennolia.gongniu.Loopers;
import com.zennolia.gongniu.PagedLists;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.TestServer;
import com.zennolia.gongniu.bean.AssAdminBean;
import com.zennolia.gongniu.bean.MyassBean;
import com.zennolia.gongniu.ui.assadmin.AddAssetsActivity;
import com.zennolia.gongniu.ui.assadmin.AssAdminDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** An asset's detail and its sheet, its change history, its management records. */
@RunWith(RobolectricTestRunner.class)
public class MyAssetsDetailTest {
    private String jxs;

    /**
     * Takes column and value pairs; an odd count throws on the missing value.
     */
    private static String insert(String table, Object... kv) {
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            row.put((String) kv[i], kv[i + 1]);
        }
        return TestServer.get().insert(table, row);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Overload for a row view that an adapter builds, rather than an activity.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Before
    public void signIn() {
        jxs = TestServer.signIn(RuntimeEnvironment.getApplication());
    }

    /** A shop and one of its assets. */
    private String asset(Object... kv) {
        // Each call also inserts a new shop, so a second asset() call gets a different ssmendian.
        String shop = insert("mendian", "name", "五金店", "dyjxs", jxs, "spzt", "审批通过");
        Object[] row = {"ssjxs", jxs, "ssmendian", shop, "name", "ZC-0001", "zcmc", "门头一号", "zclx", "高档门头",
                "zt", "正常", "tfsl", "1", "scsl", "1", "pfsj", "2019-03-01", "ssbazyscmc", "城东市场"};
        // kv is appended after the defaults, and insert's HashMap keeps the last put for a key. So
        // asset("pfsj", null) replaces the default 2019-03-01 with null.
        Object[] all = new Object[row.length + kv.length];
        System.arraycopy(row, 0, all, 0, row.length);
        System.arraycopy(kv, 0, all, row.length, kv.length);
        return insert("yxzc", all);
    }

    private MyAssetsDetailActivity detail(String id) {
        Map<String, String> row = TestServer.get().query("select * from yxzc where id = ?", id).get(0);
        MyassBean bean = new Gson().fromJson(new Gson().toJson(row), MyassBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAssetsDetailActivity.class).putExtra("bean", bean);
        return Robolectric.buildActivity(MyAssetsDetailActivity.class, intent).setup().get();
    }

    /**
     * Clicks change, takes the newest dialog as the sheet and clicks item, then idles 10 ms so the
     * tap's handlers run.
     */
    private static void sheet(Activity detail, int item) {
        detail.findViewById(R.id.change).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(item).performClick();
        Loopers.idleFor(10);
    }

    @Test
    public void aTappedAssetShowsItsDetailAndTheSheetOpensItsPlacement() throws Exception {
        String id = asset();
        MyAssetsActivity assets = Robolectric.buildActivity(MyAssetsActivity.class).setup().get();
        ListView lv = assets.findViewById(R.id.lv);
        Loopers.idleUntil(() -> lv.getCount() == 1, 10000);
        lv.performItemClick(null, 0, 0);
        MyAssetsDetailActivity detail = Loopers.next(assets, 5000);
        assertEquals("门头一号", text(detail, R.id.tv_title));
        assertEquals("五金店", text(detail, R.id.tv_shop_name));
        assertEquals("2019-03-01 00:00:00", text(detail, R.id.tv_pf_time));
        assertEquals("城东市场", text(detail, R.id.tv_market));

        sheet(detail, R.id.re_sure);
        // Placement is started for result and carries the same bean, matched here by id.
        ShadowActivity.IntentForResult placement = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(AddAssetsActivity.class.getName(), placement.intent.getComponent().getClassName());
        assertEquals(id, ((MyassBean) placement.intent.getSerializableExtra("bean")).getId());
    }

    @Test
    public void anAssetNotYetHandedOutCannotBePlaced() throws Exception {
        // With pfsj null, the placement item must toast and start nothing.
        MyAssetsDetailActivity detail = detail(asset("pfsj", null));
        sheet(detail, R.id.re_sure);
        assertEquals("该资产尚未派发", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void theHistoryListsTheAssetsChangeRequestsAndOpensOne() throws Exception {
        String id = asset();
        String shop = TestServer.get().query("select ssmendian from yxzc where id = ?", id).get(0).get("ssmendian");
        // Two requests for this asset, one month apart in both bgsj and createdate. A third
        // request for another asset must be left out, so the list shows 2.
        insert("yxzcbgsq", "dyyxzc", id, "dymendian", shop, "name", "BG-1", "spzt", "审批通过", "bgsj", "2020-03-01",
                "bghzt", "正常", "bghsl", "2", "bgyyms", "换新", "createdate", "2020-03-01");
        insert("yxzcbgsq", "dyyxzc", id, "dymendian", shop, "name", "BG-2", "spzt", "审批中", "bgsj", "2020-04-01",
                "bghzt", "客观损毁", "bghsl", "0", "bgyyms", "台风刮坏", "createdate", "2020-04-01");
        insert("yxzcbgsq", "dyyxzc", asset(), "name", "BG-X", "spzt", "审批中");
        MyAssetsDetailActivity detail = detail(id);
        sheet(detail, R.id.re_change_list);
        ChangeListActivity history = Loopers.next(detail, 5000);
        assertEquals("门头一号变更历史", text(history, R.id.tv_shop_name));
        ListView lv = history.findViewById(R.id.lv);
        Loopers.idleUntil(() -> lv.getCount() == 2, 10000);
        // Row 0 is BG-2, the later request, so the history lists the newest first.
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("BG-2", text(row, R.id.tv_no));
        assertEquals("ZC-0001", text(row, R.id.tv_ass));
        assertEquals("五金店", text(row, R.id.tv_shop));
        assertEquals("审批中", text(row, R.id.tv_status));

        // Opening row 0 shows BG-2's stored values: status 客观损毁, quantity 0, its reason and spzt.
        lv.performItemClick(null, 0, 0);
        ChangeInfoActivity info = Loopers.next(history, 5000);
        assertEquals("ZC-0001", text(info, R.id.tv_dyyxzc));
        assertEquals("五金店", text(info, R.id.tv_shop));
        assertEquals("客观损毁", text(info, R.id.tv_zt_change));
        assertEquals("0", text(info, R.id.et_num));
        assertEquals("台风刮坏", text(info, R.id.et_reason));
        assertEquals("审批中", text(info, R.id.tv_spzt));
    }

    @Test
    public void theRecordsListTheAssetsManagementRecordsAndOpenOne() throws Exception {
        String id = asset();
        // GL-2 is dated after GL-1 and must be listed first; GL-X belongs to another asset and
        // must be left out.
        insert("yxzcgljl", "dyjxs", jxs, "dyyxzc", id, "name", "GL-1", "czlx", "确认投放", "createdate", "2020-03-01");
        insert("yxzcgljl", "dyjxs", jxs, "dyyxzc", id, "name", "GL-2", "czlx", "盘点", "createdate", "2020-05-01");
        insert("yxzcgljl", "dyjxs", jxs, "dyyxzc", asset(), "name", "GL-X", "czlx", "盘点");
        MyAssetsDetailActivity detail = detail(id);
        sheet(detail, R.id.re_note);
        MyAssAdminListActivity records = Loopers.next(detail, 5000);
        assertEquals("门头一号", text(records, R.id.tv_title));
        ListView lv = records.findViewById(R.id.lv);
        Loopers.idleUntil(() -> lv.getCount() == 2, 10000);
        assertEquals("GL-2", ((AssAdminBean) lv.getItemAtPosition(0)).getName());
        assertEquals("GL-1", ((AssAdminBean) lv.getItemAtPosition(1)).getName());

        lv.performItemClick(null, 1, 1);
        // The record opens with a plain start, not for result, and carries the clicked
        // AssAdminBean.
        Intent open = shadowOf(records).getNextStartedActivity();
        assertEquals(AssAdminDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("GL-1", ((AssAdminBean) open.getSerializableExtra("bean")).getName());
    }

    @Test
    public void theHistoryAndTheRecordsAskOnePageAtATimeAndAFailedLoadAgain() throws Exception {
        String id = asset();
        // Seeds 21 rows in each table for PagedLists to page through.
        for (int i = 0; i < 21; i++) {
            insert("yxzcbgsq", "dyyxzc", id, "name", "BG-" + i);
            insert("yxzcgljl", "dyjxs", jxs, "dyyxzc", id, "czlx", "盘点");
        }
        MyAssetsDetailActivity detail = detail(id);
        // Both lists are opened in turn from the same detail; Loopers.next takes whichever screen
        // the sheet tap started.
        sheet(detail, R.id.re_change_list);
        PagedLists.onePageAtATimeAndAFailedLoadIsAskedAgain(Loopers.next(detail, 5000), "yxzcbgsq");
        sheet(detail, R.id.re_note);
        PagedLists.onePageAtATimeAndAFailedLoadIsAskedAgain(Loopers.next(detail, 5000), "yxzcgljl");
    }
}
