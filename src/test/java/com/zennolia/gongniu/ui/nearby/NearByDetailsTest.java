/*
 * Robolectric tests for the shop and asset detail screens as the map opens them, and for the forms
 * their action sheets start. setUp signs in, inserts one shop whose dzzb is already set, and seeds
 * a GPS fix and a geocoded address. Each test builds a detail from a server row parsed with
 * fastjson, taps a sheet row, and fills the next screen with tap, pick, takePhoto and pickShop. It
 * then reads back the saved server row. The test answers camera and shop-chooser requests itself
 * with receiveResult, so no other activity runs.
 */
package com.zennolia.gongniu.ui.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.zennolia.gongniu.Loopers;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.TestServer;
import com.zennolia.gongniu.bean.ShopBean;
import com.zennolia.gongniu.ui.nearby.bean.assetsBean;
import com.zennolia.gongniu.ui.nearby.bean.shopBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The detail of a nearby shop or asset as the map opens it, its action sheet, the
 * shop change request, confirming an asset's placement or taking stock of it, and the asset change request.
 */
@RunWith(RobolectricTestRunner.class)
public class NearByDetailsTest {
    /**
     * app, jxs and shopId are set in setUp before every test.
     */
    private Application app;
    private String jxs;
    private String shopId;

    @Before
    public void setUp() {
        TestServer.get();
        app = RuntimeEnvironment.getApplication();
        jxs = TestServer.signIn(app);
        // A non-empty dzzb means this shop's position counts as uploaded, so its address row is
        // refused.
        shopId = insert("mendian", "name", "湖滨门店", "dyjxs", jxs, "zt", "正常", "spzt", "审批通过",
                "mdfzr", "王五", "lxdh", "13700000001", "bz", "转角", "dzzb", "120.0,30.001");
        Location here = new Location("gps");
        here.setLatitude(30.0);
        here.setLongitude(120.0);
        here.setTime(System.currentTimeMillis());
        // The device fix at 30.0, 120.0; saved positions read "120.0,30.0", longitude first, close
        // to but not equal to the shop's 30.001.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation("gps", here);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("浙江省");
        address.setLocality("杭州市");
        address.setSubLocality("上城区");
        address.setThoroughfare("湖滨路");
        address.setFeatureName("湖滨银泰");
        ((ShadowGeocoder) Shadow.extract(LocationClient.getGeocoder(app))).setFromLocation(Arrays.asList(address));
    }

    private static String insert(String table, Object... columns) {
        Map<String, Object> row = new HashMap<>();
        // Column and value pairs, read the same way as in MyShopTest's insert; null values go into
        // the map as they are.
        for (int i = 0; i < columns.length; i += 2) {
            row.put((String) columns[i], columns[i + 1]);
        }
        return TestServer.get().insert(table, row);
    }

    /** an asset of the test's dealer with its position (the map shows only those), issued on pfsj */
    private String asset(String name, String pfsj, String tfdz, String scsl) {
        // tfdz decides the operation: null gives 确认投放, and a value gives 盘点, as the tests show.
        // scsl, when given, prefills the quantity of the change form.
        return insert("yxzc", "name", name, "zcmc", "展柜", "zclx", "展柜", "recordtype", "20176D326DE303EkgI2z", "ssjxs", jxs,
                "zt", "正常", "tfsl", "5", "pfsj", pfsj, "tfzb", "120.0,30.001", "tfdz", tfdz, "scsl", scsl);
    }

    /** The detail as the map opens it: the server's row read into the row bean as Retrofit reads it. */
    private <T extends Activity> T detail(Class<T> screen, String table, Class<?> bean, String id) {
        // fastjson turns the row into a JSON object and then into the bean class.
        String json = JSON.toJSONString(TestServer.get().query("select * from " + table + " where id = ?", id).get(0));
        // The cast throws ClassCastException if the bean class is not Serializable.
        Intent intent = new Intent(app, screen).putExtra("bean", (java.io.Serializable) JSON.parseObject(json, bean));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Dialog sheet(Activity detail, int row) throws InterruptedException {
        tap(detail, R.id.change);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet is returned after the first row is tapped, so a test can tap more of its rows.
        sheet.findViewById(row).performClick();
        return sheet;
    }

    /** a tap on a view; xUtils drops a click that comes within 300 ms (real time) of the one before */
    private static void tap(Activity screen, int id) throws InterruptedException {
        // 10 ms more than the 300 ms window, as a margin.
        Thread.sleep(310);
        screen.findViewById(id).performClick();
    }

    /** picks item i of a list dialog (i -1: the 确定 button) */
    private static void pick(int i) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A negative i confirms the dialog rather than choosing an item.
        if (i < 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            dialog.getListView().performItemClick(null, i, i);
        }
        // The idle lets the dialog's click handlers run before the caller reads the screen.
        Loopers.idleFor(100);
    }

    /** The host's camera: writes a JPEG where the screen asked for it and answers OK. */
    private static void takePhoto(Activity screen, int button) throws Exception {
        tap(screen, button);
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        // The screen's chosen output file name is reused, and the JPEG is written under gongniu/
        // in external storage.
        Uri uri = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "gongniu/" + uri.getLastPathSegment()))) {
            // A blank 64x48 bitmap at quality 90 is enough to give the screen a real file to
            // upload.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with an empty intent: the screen has to read the photo from the path it chose
        // itself.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
    }

    /** ChoseMdListActivity's answer: the picked shop */
    private void pickShop(Activity screen, int field) throws InterruptedException {
        tap(screen, field);
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        // The chosen shop is always the setUp shop, read through Gson into a ShopBean as the
        // chooser would return it.
        String row = new Gson().toJson(TestServer.get().query("select * from mendian where id = ?", shopId).get(0));
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("bean", new Gson().fromJson(row, ShopBean.class)));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aShopChangeRequestIsSubmittedForApprovalAndClosesTheDetail() throws Exception {
        NearByShopDetailActivity detail = detail(NearByShopDetailActivity.class, "mendian", shopBean.class, shopId);
        assertEquals("转角", text(detail, R.id.tv_notes));
        Dialog sheet = sheet(detail, R.id.re_address);
        // Refused because setUp stored a dzzb for this shop.
        assertEquals("已经上传过门店位置，不能再次上传", ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.re_shop_info).performClick();
        ChangeShopInfoByMapActivity change = Loopers.next(detail, 10000);
        assertEquals("湖滨门店", text(change, R.id.tv_shop_name));

        tap(change, R.id.save);
        // Confirming with nothing changed is refused.
        pick(-1);
        assertEquals("至少填写一条信息", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.et_tel)).setText("13700000002");
        ((EditText) change.findViewById(R.id.et_reason)).setText("换了号码");
        tap(change, R.id.tv_zt);
        // Item 1 of the status list is saved as bgzt 失效.
        pick(1);
        ((CheckBox) change.findViewById(R.id.checkbox)).setChecked(true);
        tap(change, R.id.save);
        pick(-1);
        Loopers.idleUntil(() -> ShadowToast.showedToast("保存成功！"), 10000);

        Map<String, String> saved = TestServer.get().query("select * from mendianbiangeng where dymendian = ?", shopId).get(0);
        assertEquals("审批中", saved.get("spzt"));
        assertEquals("13700000002", saved.get("bghmdlxdh"));
        // The unchanged name is still written as the after value.
        assertEquals("湖滨门店", saved.get("bghmdmc"));
        assertEquals("失效", saved.get("bgzt"));
        assertEquals("true", saved.get("sfbgwz"));
        assertTrue(change.isFinishing());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void confirmingAnAssetsPlacementSavesARecordWithPhotoShopMarketAndPosition() throws Exception {
        // A market of this dealer, so the market picker has an entry; item 1 below saves as 四季青市场.
        insert("ssbasc", "gljxs", jxs, "zyscmc", "四季青市场");
        String id = asset("ZC-0001", "2020-03-01", null, null);
        NearByAssetsDetailActivity detail = detail(NearByAssetsDetailActivity.class, "yxzc", assetsBean.class, id);
        assertEquals("展柜", text(detail, R.id.tv_assets_name));
        sheet(detail, R.id.re_sure);
        AddAssetsByMapActivity add = Loopers.next(detail, 5000);
        assertEquals("确认投放", text(add, R.id.tv_czlx));
        // The quantity is prefilled from the asset's tfsl of 5.
        assertEquals("5", text(add, R.id.et_num));
        Loopers.idleUntil(() -> text(add, R.id.tv_loc_address).equals("浙江省杭州市上城区湖滨路湖滨银泰"), 10000);

        pickShop(add, R.id.tv_shop_name);
        assertEquals("湖滨门店", text(add, R.id.tv_shop_name));
        Loopers.idleUntil(() -> add.marketList != null, 10000);
        tap(add, R.id.tv_market);
        pick(1);
        tap(add, R.id.tv_status);
        // Item 1 of the status list saves as 限期整改.
        pick(1);
        ((EditText) add.findViewById(R.id.et_num)).setText("4");
        ((EditText) add.findViewById(R.id.et_ms)).setText("已安装到位");
        takePhoto(add, R.id.iv1);
        // The upload is awaited until the screen holds the image id.
        Loopers.idleUntil(() -> !add.img1Id.isEmpty(), 10000);
        tap(add, R.id.save);
        pick(-1);
        Loopers.idleUntil(() -> ShadowToast.showedToast("保存成功！"), 10000);

        Map<String, String> saved = TestServer.get().query("select * from yxzcgljl where dyyxzc = ?", id).get(0);
        assertEquals("确认投放", saved.get("czlx"));
        assertEquals(shopId, saved.get("dymendian"));
        assertEquals("4", saved.get("sl"));
        assertEquals("限期整改", saved.get("zt"));
        assertEquals("四季青市场", saved.get("sszyscmc"));
        assertEquals("浙江省杭州市上城区湖滨路湖滨银泰", saved.get("czdd"));
        // The record takes the device fix, not the asset's tfzb of 120.0,30.001.
        assertEquals("120.0,30.0", saved.get("czzb"));
        // The image id in xctp1 must exist in tp_sys_img.
        assertEquals(1, TestServer.get().query("select id from tp_sys_img where id = ?", saved.get("xctp1")).size());
        assertTrue(add.isFinishing());
    }

    @Test
    public void anAssetChangeRequestSendsItsThreePhotosAndIsSubmittedForApproval() throws Exception {
        String id = asset("ZC-0002", "2020-03-01", null, "3");
        NearByAssetsDetailActivity detail = detail(NearByAssetsDetailActivity.class, "yxzc", assetsBean.class, id);
        sheet(detail, R.id.re_change);
        AssetsChangeByMapActivity change = Loopers.next(detail, 10000);
        assertEquals("ZC-0002", text(change, R.id.tv_dyyxzc));
        // Prefilled from scsl 3.
        assertEquals("3", text(change, R.id.et_num));
        takePhoto(change, R.id.iv1_change);
        takePhoto(change, R.id.iv2_change);
        takePhoto(change, R.id.iv3_change);
        Loopers.idleUntil(() -> !change.img1Id.isEmpty() && !change.img2Id.isEmpty() && !change.img3Id.isEmpty(), 10000);
        pickShop(change, R.id.tv_shop);
        tap(change, R.id.tv_zt);
        // Item 1 of this status list saves as 客观损毁, so its items differ from the shop change's
        // list.
        pick(1);
        ((EditText) change.findViewById(R.id.et_num)).setText("2");
        ((EditText) change.findViewById(R.id.et_reason)).setText("风吹损坏一块");
        // This save sends the request with no confirmation step.
        tap(change, R.id.save);
        Loopers.idleUntil(() -> ShadowToast.showedToast("保存成功！"), 10000);

        Map<String, String> saved = TestServer.get().query("select * from yxzcbgsq where dyyxzc = ?", id).get(0);
        assertEquals("审批中", saved.get("spzt"));
        assertEquals(change.img1Id, saved.get("xctp1"));
        assertEquals(change.img2Id, saved.get("xctp2"));
        assertEquals(change.img3Id, saved.get("xctp3"));
        assertEquals("客观损毁", saved.get("bghzt"));
        assertEquals(shopId, saved.get("dymendian"));
        assertTrue(change.isFinishing());
    }

    @Test
    public void takingStockIsCappedByTheQuantityLeftAndPendingChangesAreRefused() throws Exception {
        String placed = asset("ZC-0003", "2020-03-01", "湖滨路8号", "3");
        NearByAssetsDetailActivity detail = detail(NearByAssetsDetailActivity.class, "yxzc", assetsBean.class, placed);
        Dialog sheet = sheet(detail, R.id.re_sure);
        AddAssetsByMapActivity add = Loopers.next(detail, 5000);
        // tfdz is set, so the operation is 盘点.
        assertEquals("盘点", text(add, R.id.tv_czlx));
        ((EditText) add.findViewById(R.id.et_num)).setText("4");
        tap(add, R.id.save);
        pick(-1);
        // A count of 4 against scsl 3 is refused.
        assertEquals("盘点数量不能大于现存资产数量", ShadowToast.getTextOfLatestToast());

        // A change row with spzt 业务已审批 also blocks the change row of the sheet.
        insert("yxzcbgsq", "dyyxzc", placed, "spzt", "业务已审批");
        sheet.findViewById(R.id.re_change).performClick();
        Loopers.idleUntil(() -> ShadowToast.showedToast("已有变更或业务已审批不可再进行操作！"), 10000);
        assertNull(shadowOf(detail).getNextStartedActivity());

        // A pending shop change blocks the info row of a newly opened shop detail.
        insert("mendianbiangeng", "dymendian", shopId, "spzt", "审批中");
        NearByShopDetailActivity shop = detail(NearByShopDetailActivity.class, "mendian", shopBean.class, shopId);
        sheet(shop, R.id.re_shop_info);
        Loopers.idleUntil(() -> ShadowToast.showedToast("已有变更不可再进行操作！"), 10000);
        assertNull(shadowOf(shop).getNextStartedActivity());
    }
}
