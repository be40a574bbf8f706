/*
 * Robolectric tests of an asset change request. change() turns a yxzc row into a MyassBean, opens
 * MyAssetsDetailActivity with it, and taps re_change on the sheet. Depending on zt, zclx and any
 * yxzcbgsq rows for the asset, the detail either shows a toast and starts nothing, or starts
 * AssetsChangeActivity. The first test fills that form with a shop picked in ChoseMdListActivity,
 * a status from a dialog, a photo, a quantity and a reason, then saves it and checks the stored
 * yxzcbgsq row.
 */
package com.zennolia.gongniu.ui.myassets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zennolia.gongniu.Loopers;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.TestServer;
import com.zennolia.gongniu.bean.MyassBean;
import com.zennolia.gongniu.ui.assadmin.ChoseMdListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The change request of one of my assets, from the detail's sheet. */
@RunWith(RobolectricTestRunner.class)
public class AssetsChangeTest {
    /**
     * Account id from signIn, written as ssjxs or dyjxs on seeded rows and expected back as dyjxs
     * on the saved request.
     */
    private String jxs;

    @Before
    public void signIn() {
        jxs = TestServer.signIn(RuntimeEnvironment.getApplication());
    }

    /**
     * Values are Object so null can be passed, as the null zt case needs. Keys are cast to String,
     * and an odd count throws on the missing value.
     */
    private static String insert(String table, Object... kv) {
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            row.put((String) kv[i], kv[i + 1]);
        }
        return TestServer.get().insert(table, row);
    }

    /**
     * Every asset has name ZC-0002 and scsl 2, so the form's prefilled fields are known in
     * advance; only zt and zclx vary.
     */
    private String asset(String zt, String zclx) {
        return insert("yxzc", "ssjxs", jxs, "name", "ZC-0002", "zcmc", "展柜二号", "zt", zt, "zclx", zclx, "scsl", "2");
    }

    /** Opens the detail of the asset and taps 资产变更 on its sheet. */
    private MyAssetsDetailActivity change(String id) {
        Map<String, String> row = TestServer.get().query("select * from yxzc where id = ?", id).get(0);
        // Round-trips the string map through JSON so Gson fills MyassBean fields whose names match
        // columns; Gson ignores columns that have no field.
        MyassBean bean = new Gson().fromJson(new Gson().toJson(row), MyassBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAssetsDetailActivity.class).putExtra("bean", bean);
        MyAssetsDetailActivity detail = Robolectric.buildActivity(MyAssetsDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.change).performClick();
        // The sheet is the latest dialog only after change has been clicked, so this order
        // matters.
        ShadowDialog.getLatestDialog().findViewById(R.id.re_change).performClick();
        return detail;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theRequestIsSavedWithPhotoShopStatusQuantityAndReasonAndSubmitted() throws Exception {
        String id = asset("正常", "展柜");
        String shop = insert("mendian", "name", "电料行", "dyjxs", jxs, "spzt", "审批通过");
        AssetsChangeActivity form = Loopers.next(change(id), 10000);
        // The form comes prefilled from the asset: tv_dyyxzc shows name and et_num shows scsl.
        assertEquals("ZC-0002", text(form, R.id.tv_dyyxzc));
        assertEquals("2", text(form, R.id.et_num));

        form.findViewById(R.id.tv_shop).performClick();
        // The shop picker is started for result. The test builds it from that intent, taps the
        // single seeded shop, and hands its result intent back to the form through receiveResult,
        // because Robolectric does not pass results between activities.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        ChoseMdListActivity shops = Robolectric.buildActivity(ChoseMdListActivity.class, pick.intent).setup().get();
        Loopers.idleUntil(() -> ((ListView) shops.findViewById(R.id.lv)).getCount() == 1, 10000);
        ((ListView) shops.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(shops).getResultIntent());
        assertEquals("电料行", text(form, R.id.tv_shop));

        form.findViewById(R.id.tv_zt).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Loopers.idleFor(10);
        assertEquals("客观损毁", text(form, R.id.tv_zt));

        form.findViewById(R.id.iv1_change).performClick();
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        // Writes a 40x30 JPEG to gongniu/img1.jpg under external storage before delivering the
        // camera result, so the form has a file there. The test then waits until the private field
        // img1Id is no longer "".
        File dir = new File(Environment.getExternalStorageDirectory(), "gongniu");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "img1.jpg"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Loopers.idleUntil(() -> !"".equals(ReflectionHelpers.getField(form, "img1Id")), 10000);

        ((EditText) form.findViewById(R.id.et_num)).setText("0");
        ((EditText) form.findViewById(R.id.et_reason)).setText("台风刮坏");
        form.findViewById(R.id.save).performClick();
        Loopers.idleUntil(() -> ShadowToast.showedToast("保存成功！"), 10000);
        assertTrue(form.isFinishing());
        List<Map<String, String>> rows = TestServer.get().query("select * from yxzcbgsq where dyyxzc = ?", id);
        assertEquals(1, rows.size());
        Map<String, String> r = rows.get(0);
        assertEquals("审批中", r.get("spzt"));
        assertEquals(shop, r.get("dymendian"));
        assertEquals(jxs, r.get("dyjxs"));
        // Status, quantity and reason are joined with '/' so one assertion checks all three.
        assertEquals("客观损毁/0/台风刮坏", r.get("bghzt") + "/" + r.get("bghsl") + "/" + r.get("bgyyms"));
        assertEquals(ReflectionHelpers.getField(form, "img1Id"), r.get("xctp1"));
    }

    @Test
    public void onlyAnAssetInUseWithNoChangePendingCanBeChanged() throws Exception {
        // Each early case must toast and start nothing: zt 作废, a null zt, and a 户外广告 whose zt is
        // 过期.
        MyAssetsDetailActivity scrapped = change(asset("作废", "展柜"));
        assertEquals("该资产作废不可进行此操作", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(scrapped).getNextStartedActivity());

        MyAssetsDetailActivity unknown = change(asset(null, "展柜"));
        assertEquals("该资产异常，不可以操作", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(unknown).getNextStartedActivity());

        MyAssetsDetailActivity expiredAd = change(asset("过期", "户外广告"));
        assertEquals("该资产过期不可进行此操作", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(expiredAd).getNextStartedActivity());

        // An expired 展柜 is not refused on its status alone, so the 业务已审批 request is what blocks
        // it. That toast is waited for, unlike the status toasts, which are read right after the
        // tap.
        String pending = asset("过期", "展柜");
        insert("yxzcbgsq", "dyyxzc", pending, "spzt", "业务已审批");
        change(pending);
        Loopers.idleUntil(() -> ShadowToast.showedToast("已有变更或业务已审批不可再进行操作！"), 10000);

        String refused = asset("限期整改", "普通店招");
        insert("yxzcbgsq", "dyyxzc", refused, "spzt", "审批拒绝");
        // Neither the 审批拒绝 row nor the 审批中 row with is_deleted 1 may count as pending, so this
        // asset reaches the form.
        insert("yxzcbgsq", "dyyxzc", refused, "spzt", "审批中", "is_deleted", "1");
        assertTrue(Loopers.next(change(refused), 10000) instanceof AssetsChangeActivity);
    }

    /** When the server refuses the check, the change screen still opens (for the asset, not a shop). */
    @Test
    public void whenTheCheckFailsTheAssetsChangeScreenOpensAnyway() throws Exception {
        // The explicit id contains an apostrophe; this is the case the javadoc expects the server
        // to refuse, and the form must still open with the asset's name.
        String id = insert("yxzc", "id", "ZC'3", "ssjxs", jxs, "name", "ZC-0003", "zt", "正常", "scsl", "1");
        AssetsChangeActivity form = Loopers.next(change(id), 10000);
        assertEquals("ZC-0003", text(form, R.id.tv_dyyxzc));
    }
}
