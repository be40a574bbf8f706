/*
 * Drives the asset management screens against the test server, each test starting from a freshly
 * signed-in dealer whose id is jxs. Rows go straight into server tables. Screens are built with
 * Robolectric, either from MainActivity or with a record passed as the bean extra. The UI is
 * worked through clicks, dialog picks, and answered camera and shop-picker results. Each flow then
 * waits on the looper for lists, toasts or finishing, and checks what the server saved, down to
 * the uploaded photo's pixels.
 */
package com.zennolia.gongniu.ui.assadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.zbar.lib.CaptureActivity;
import com.zennolia.gongniu.Loopers;
import com.zennolia.gongniu.PagedLists;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.TestServer;
import com.zennolia.gongniu.bean.AssAdminBean;
import com.zennolia.gongniu.bean.EventBean;
import com.zennolia.gongniu.bean.MyassBean;
import com.zennolia.gongniu.bean.ShopBean;
import com.zennolia.gongniu.bean.TaskBean;
import com.zennolia.gongniu.ui.MainActivity;
import com.zennolia.gongniu.ui.SearchActivity;
import com.zennolia.gongniu.ui.myassets.MyAssetsActivity;
import com.zennolia.gongniu.ui.myassets.MyAssetsDetailActivity;
import com.zennolia.gongniu.ui.myassets.MyAssAdminListActivity;
import com.zennolia.gongniu.ui.myshop.ShopDetailActivity;
import com.zennolia.gongniu.ui.nearby.NearByShopDetailActivity;
import com.zennolia.gongniu.ui.nearby.bean.shopBean;
import com.zennolia.gongniu.ui.task.TaskActivity;
import com.zennolia.gongniu.ui.task.TaskDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Management records (lists, detail, edit a refused one), placement and stock-take, shop picker, scan. */
@RunWith(RobolectricTestRunner.class)
public class AssetManagementTest {
    /**
     * One Application is shared by the preferences, system services and intents used throughout.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The signed-in account's id, used as dyjxs or ssjxs so that inserted rows belong to this
     * dealer.
     */
    private String jxs;

    @Before
    public void setUp() {
        // Each test signs in anew, so jxs and the stored session come from that test's own
        // sign-in.
        jxs = TestServer.signIn(app);
    }

    /**
     * Pairwise column-value helper; an odd count fails on the last key and a repeated key keeps
     * its last value.
     */
    private static String insert(String table, Object... kv) {
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) row.put((String) kv[i], kv[i + 1]);
        return TestServer.get().insert(table, row);
    }

    /**
     * Returns one row as a column-to-string map; get(0) throws when no row has that id.
     */
    private static Map<String, String> row(String table, String id) {
        return TestServer.get().query("select * from " + table + " where id = ?", id).get(0);
    }

    /** the record as a list screen hands it on */
    private static <T> T bean(String table, String id, Class<T> cls) {
        // Goes through JSON so that columns land on bean fields by name; columns without a
        // matching field are dropped.
        return new Gson().fromJson(new Gson().toJson(row(table, id)), cls);
    }

    private <T extends Activity> T start(Class<T> cls, Serializable bean) {
        // Puts the record under the bean extra and runs the activity through setup, so it is
        // created, started and resumed before the test touches it.
        return Robolectric.buildActivity(cls, new Intent(app, cls).putExtra("bean", bean)).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** xUtils drops an @Event click that comes within 300 ms (wall clock) of the one before it. */
    private static void click(View view) throws InterruptedException {
        // 350 ms gives a 50 ms margin over the 300 ms window, so consecutive clicks in one test
        // all register.
        Thread.sleep(350);
        view.performClick();
    }

    /**
     * Taps entry index in the newest AlertDialog's list, then idles 100 ms so the choice's handler
     * runs before the next step.
     */
    private static void pick(int index) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
        Loopers.idleFor(100);
    }

    private static byte[] photo(int width, int height) {
        // A solid blue JPEG at quality 90; red stays near 0 everywhere, so any pixel with high red
        // in the upload must come from drawing added afterwards.
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(0, 0, 160));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Taps the photo view and answers the camera with a photo written where the screen asked. */
    private static void takePhoto(Activity screen, int iv, String file, int width) throws Exception {
        click(screen.findViewById(iv));
        // The tap must have started an activity for a result; receiveResult matches on this same
        // intent to deliver the answer under its request code.
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        // The photo is written under external storage at gongniu/ plus the given file name before
        // the result arrives, so the screen finds it on disk.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "gongniu/" + file))) {
            // Height is three quarters of the width: 2560 gives 1920 and 800 gives 600.
            out.write(photo(width, width * 3 / 4));
        }
        // An empty result Intent is enough because the photo is already in place.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void theRecentRecordsOpenFromTheDashboardAndTheMenuSwitchesToAType() throws Exception {
        // Two assets of different types, each with management records, so switching type below
        // narrows the list.
        String cabinet = insert("yxzc", "ssjxs", jxs, "zclx", "展柜");
        String sign = insert("yxzc", "ssjxs", jxs, "zclx", "普通店招");
        insert("yxzcgljl", "dyjxs", jxs, "dyyxzc", cabinet, "czlx", "盘点");
        insert("yxzcgljl", "dyjxs", jxs, "dyyxzc", sign, "czlx", "确认投放");
        // The old lastmodifydate on this third record should leave it out of the recent list,
        // which must count 2.
        insert("yxzcgljl", "dyjxs", jxs, "dyyxzc", sign, "czlx", "盘点", "lastmodifydate", "2000-01-01 00:00:00");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.iv_zcgl));
        AssAdminActivity admin = Loopers.next(main, 5000);
        // Rows and the summary text are waited on together since either may arrive first.
        Loopers.idleUntil(() -> ((ListView) admin.findViewById(R.id.lv)).getCount() == 2
                && text(admin, R.id.tv_info).length() > 0, 10000);
        assertEquals("最近资产管理记录", text(admin, R.id.tv_title));
        assertEquals("2个项目，按创建时间排序", text(admin, R.id.tv_info));

        // Tapping the title swaps the list for a 13-entry type menu; entry 7 switches to the 展柜
        // records.
        click(admin.findViewById(R.id.re_title));
        Loopers.idleFor(100);
        ListView menu = admin.findViewById(R.id.lv);
        assertEquals(13, menu.getCount());
        shadowOf(menu).performItemClick(7);
        Loopers.idleFor(100);
        // Looked up again after the switch because the menu and the records both use the lv id.
        ListView lv = admin.findViewById(R.id.lv);
        Loopers.idleUntil(() -> lv.getCount() == 1 && text(admin, R.id.tv_info).startsWith("1个"), 10000);
        assertEquals("展柜", text(admin, R.id.tv_title));
        View first = lv.getAdapter().getView(0, null, lv);
        // A record row's tv_no shows the asset's name column.
        assertEquals(row("yxzc", cabinet).get("name"), ((TextView) first.findViewById(R.id.tv_no)).getText().toString());
    }

    @Test
    public void theNextPageLoadsAtTheEndAndTheListReloadsOnAnAdminEvent() throws Exception {
        // Eleven records give a first page of 10 and a second page of 1.
        for (int i = 0; i < 11; i++) insert("yxzcgljl", "dyjxs", jxs, "czlx", "盘点");
        AssAdminActivity admin = Robolectric.buildActivity(AssAdminActivity.class).setup().get();
        ListView lv = admin.findViewById(R.id.lv);
        Loopers.idleUntil(() -> lv.getCount() == 10 && text(admin, R.id.tv_info).startsWith("11个"), 10000);
        // Selecting the last loaded row and then reporting SCROLL_STATE_IDLE through the listener
        // read from ListView's private field acts as reaching the end of the list and asks for the
        // next page.
        lv.setSelection(9);
        Loopers.idleFor(100);
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(lv, "mOnScrollListener");
        scroll.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Loopers.idleUntil(() -> lv.getCount() == 11, 10000);

        // The far-future createdate puts this record first once the list reloads.
        String newest = insert("yxzcgljl", "dyjxs", jxs, "czlx", "确认投放", "createdate", "2099-01-01 00:00:00");
        EventBus.getDefault().post(new EventBean("assert-admin"));
        // The assert-admin event must clear the list at once, before the reload returns the first
        // 10 rows.
        assertEquals(0, lv.getCount());
        Loopers.idleUntil(() -> lv.getCount() == 10, 10000);
        assertEquals(row("yxzcgljl", newest).get("name"),
                ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_assets_name)).getText().toString());
    }

    @Test
    public void theListAsksOnePageAtATimeAndAFailedLoadAgain() throws Exception {
        for (int i = 0; i < 21; i++) insert("yxzcgljl", "dyjxs", jxs, "czlx", "盘点");
        AssAdminActivity admin = Robolectric.buildActivity(AssAdminActivity.class).setup().get();
        Loopers.idleUntil(() -> text(admin, R.id.tv_info).startsWith("21个"), 10000);
        // 21 records span three pages of 10; the shared helper drives the paging and the
        // failed-load retry against table yxzcgljl.
        PagedLists.onePageAtATimeAndAFailedLoadIsAskedAgain(admin, "yxzcgljl");
    }

    @Test
    public void aRecordFromTheListShowsItsFieldsPhotoAndOriginalAsset() throws Exception {
        String shop = insert("mendian", "name", "东门五金店", "dyjxs", jxs);
        String asset = insert("yxzc", "ssjxs", jxs, "ssmendian", shop, "zclx", "展柜", "zcmc", "公牛展柜", "tfdz", "东门路1号");
        // The photo goes in by raw SQL because its content is binary; embedding jxs in the id
        // gives each run its own image row.
        TestServer.get().update("INSERT INTO tp_sys_img (id, name, imgtype, content, createdate) VALUES (?, 'p', 'jpg', ?, sysdate)",
                "img-" + jxs, photo(64, 48));
        insert("yxzcgljl", "dyjxs", jxs, "dyyxzc", asset, "czlx", "盘点", "sl", "2", "sszyscmc", "天河电器城", "spzt", "审批通过", "xctp1", "img-" + jxs);
        AssAdminActivity admin = Robolectric.buildActivity(AssAdminActivity.class).setup().get();
        ListView lv = admin.findViewById(R.id.lv);
        Loopers.idleUntil(() -> lv.getCount() == 1, 10000);
        // The record's own fields show at once in the detail, while the asset's fields arrive
        // later and are awaited below.
        shadowOf(lv).performItemClick(0);
        AssAdminDetailActivity detail = Loopers.next(admin, 5000);
        assertEquals("盘点", text(detail, R.id.tv_cz_type));
        assertEquals("2", text(detail, R.id.tv_assets_num));
        assertEquals("天河电器城", text(detail, R.id.tv_market));
        assertEquals("审批通过", text(detail, R.id.tv_assets_approve));
        // update stays GONE for an approved record; the refused record in the next test shows it.
        assertEquals(View.GONE, detail.findViewById(R.id.update).getVisibility());
        Loopers.idleUntil(() -> text(detail, R.id.tv_assets_name).length() > 0, 10000);
        assertEquals("公牛展柜", text(detail, R.id.tv_assets_name));
        assertEquals("东门五金店", text(detail, R.id.tv_shop_name));
        assertEquals(row("yxzc", asset).get("name"), text(detail, R.id.tv_assets_no));
        ImageView iv1 = detail.findViewById(R.id.iv1);
        // Only checks that some drawable is set once the image has been fetched by its id.
        Loopers.idleUntil(() -> iv1.getDrawable() != null, 10000);
    }

    /**
     * Native graphics give real pixels, so the decode, downscale and watermark drawn on upload can
     * be inspected.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRefusedRecordIsEditedWithARetakenPhotoAndSubmitted() throws Exception {
        // A refused record with two photo ids; only the second is retaken, so the first must
        // survive the save.
        String id = insert("yxzcgljl", "dyjxs", jxs, "czlx", "盘点", "spzt", "审批拒绝", "xctp1", "old-1", "xctp2", "old-2");
        AssAdminDetailActivity detail = start(AssAdminDetailActivity.class, bean("yxzcgljl", id, AssAdminBean.class));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.update).getVisibility());
        click(detail.findViewById(R.id.update));
        AssAdminChangeActivity change = Loopers.next(detail, 5000);
        // A 2560 by 1920 photo exercises the downscale to 1280 wide.
        takePhoto(change, R.id.iv2, "img2.jpg", 2560);
        // imageIds[1] changes only once the upload returns a new id.
        Loopers.idleUntil(() -> !"old-2".equals(change.imageIds[1]), 10000);
        ((EditText) change.findViewById(R.id.et_ms)).setText("已重新拍照");
        click(change.findViewById(R.id.save));
        // tv_put in the confirmation dialog submits the change.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_put).performClick();
        Loopers.idleUntil(() -> ShadowToast.showedToast("提交审批成功！"), 10000);
        assertTrue(change.isFinishing());
        // Success closes both the edit screen and the detail screen it came from.
        assertTrue(detail.isFinishing());
        Map<String, String> saved = row("yxzcgljl", id);
        assertEquals("已重新拍照", saved.get("qkms"));
        assertEquals("审批中", saved.get("spzt"));
        assertEquals("old-1", saved.get("xctp1"));
        assertEquals(change.imageIds[1], saved.get("xctp2"));

        // what was uploaded: the photo shrunk to 1280 wide, the watermark drawn in white at its bottom left
        Bitmap uploaded;
        // Fetches the stored image from the test server under img/ plus its id.
        try (InputStream in = new URL(TestServer.get().getUrl() + "img/" + saved.get("xctp2")).openStream()) {
            uploaded = BitmapFactory.decodeStream(in);
        }
        // 2560 by 1920 scaled to 1280 wide is 960 high, so y from 880 to 959 is the bottom 80 rows
        // and x below 640 the left half.
        assertEquals(1280, uploaded.getWidth());
        boolean white = false;
        for (int x = 0; x < 640; x++) {
            // A red channel above 200 counts as white, since the blue background keeps red near 0;
            // the loop scans every pixel in the region.
            for (int y = 880; y < 960; y++) white |= Color.red(uploaded.getPixel(x, y)) > 200;
        }
        assertTrue(white);
    }

    @Test
    public void aRefusedSaveIsToldAndClosesTheWaitDialog() throws Exception {
        String id = insert("yxzcgljl", "dyjxs", jxs, "czlx", "盘点", "spzt", "审批拒绝");
        AssAdminChangeActivity change = start(AssAdminChangeActivity.class, bean("yxzcgljl", id, AssAdminBean.class));
        // Deleting the record after the screen opened makes the save fail on the server.
        TestServer.get().update("delete from yxzcgljl where id = ?", id);
        click(change.findViewById(R.id.save));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_put).performClick();
        // Right after the confirmation tap, the newest dialog is the wait dialog, which must be
        // dismissed when the save fails.
        Dialog wait = ShadowDialog.getLatestDialog();
        // The failure toast's text is exactly the record's id.
        Loopers.idleUntil(() -> ShadowToast.showedToast(id), 10000);
        assertFalse(wait.isShowing());
        assertFalse(change.isFinishing());
    }

    /**
     * Taps save, confirms through the AlertDialog's positive button, and idles 100 ms; the
     * validation toasts the tests read come out of this step.
     */
    private void save(AddAssetsActivity add) throws InterruptedException {
        click(add.findViewById(R.id.save));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Loopers.idleFor(100);
    }

    @Test
    public void anUnplacedAssetIsConfirmedAtAPickedShopWithStatusMarketAndPhoto() throws Exception {
        // A last known GPS fix plus a geocoder answer let the form fill its location text and
        // coordinates.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.54);
        here.setLongitude(114.05);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation("gps", here);
        // Only one address is given to the geocoder that LocationClient returns, so the location
        // text starts 广东省深圳市.
        Address address = new Address(java.util.Locale.CHINA);
        address.setAdminArea("广东省");
        address.setLocality("深圳市");
        ((ShadowGeocoder) Shadow.extract(LocationClient.getGeocoder(app))).setFromLocation(Collections.singletonList(address));
        String shop = insert("mendian", "name", "东门五金店", "dyjxs", jxs, "spzt", "审批通过");
        // One ssbasc row for this dealer; the market dialog lists 非专业市场 first, so pick(1) chooses
        // this market.
        insert("ssbasc", "gljxs", jxs, "zyscmc", "南山电器城");
        // With no ssmendian set, the asset opens the form as 确认投放 and its shop has to be picked.
        String asset = insert("yxzc", "ssjxs", jxs, "zclx", "展柜", "zcmc", "公牛展柜", "tfsl", "3",
                "zt", "正常", "pfsj", "2024-01-01 00:00:00");

        MyAssetsDetailActivity detail = start(MyAssetsDetailActivity.class, bean("yxzc", asset, MyassBean.class));
        click(detail.findViewById(R.id.change));
        // re_sure in the detail's sheet opens AddAssetsActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.re_sure).performClick();
        AddAssetsActivity add = Loopers.next(detail, 5000);
        assertEquals("确认投放", text(add, R.id.tv_czlx));
        Loopers.idleUntil(() -> text(add, R.id.tv_loc_address).startsWith("广东省深圳市"), 10000);

        click(add.findViewById(R.id.tv_shop_name));
        ShadowActivity.IntentForResult choose = shadowOf(add).getNextStartedActivityForResult();
        // The picker is built from the exact intent the form sent, and its result code and intent
        // are passed back through receiveResult.
        ChoseMdListActivity chose = Robolectric.buildActivity(ChoseMdListActivity.class, choose.intent).setup().get();
        ListView shops = chose.findViewById(R.id.lv);
        // Only this dealer's approved shop is listed.
        Loopers.idleUntil(() -> shops.getCount() == 1, 10000);
        shadowOf(shops).performItemClick(0);
        shadowOf(add).receiveResult(choose.intent, shadowOf(chose).getResultCode(), shadowOf(chose).getResultIntent());

        click(add.findViewById(R.id.tv_status));
        // pick(0) takes the first status, which the saved row must hold as 正常.
        pick(0);
        // marketList loads asynchronously, and the market dialog can only be built after it
        // arrives.
        Loopers.idleUntil(() -> add.marketList != null, 10000);
        click(add.findViewById(R.id.tv_market));
        assertEquals("非专业市场", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getItemAtPosition(0));
        pick(1);
        ((EditText) add.findViewById(R.id.et_num)).setText("2");
        ((EditText) add.findViewById(R.id.et_ms)).setText("已安装到位");
        takePhoto(add, R.id.iv1, "img1.jpg", 800);
        // img1Id stays empty until the photo's upload returns an id.
        Loopers.idleUntil(() -> !add.img1Id.isEmpty(), 10000);
        save(add);
        Loopers.idleUntil(() -> ShadowToast.showedToast("保存成功！"), 10000);
        assertTrue(add.isFinishing());
        Map<String, String> saved = TestServer.get().query("select * from yxzcgljl where dyyxzc = ?", asset).get(0);
        assertEquals("确认投放", saved.get("czlx"));
        assertEquals(shop, saved.get("dymendian"));
        assertEquals("正常", saved.get("zt"));
        assertEquals("已安装到位", saved.get("qkms"));
        assertEquals("南山电器城", saved.get("sszyscmc"));
        assertEquals(add.img1Id, saved.get("xctp1"));
        assertTrue(saved.get("czdd").startsWith("广东省深圳市"));
        // Coordinates are stored longitude first, comma-joined, from the fix above.
        assertEquals("114.05,22.54", saved.get("czzb"));
    }

    @Test
    public void aMissingShopQuantityOrPhotoIsToldAndNothingIsSaved() throws Exception {
        // The save checks run in the order shop, quantity, photo; each fix below moves on to the
        // next check.
        String shop = insert("mendian", "name", "西门电器行", "dyjxs", jxs, "spzt", "审批通过");
        String asset = insert("yxzc", "ssjxs", jxs, "zclx", "普通店招", "tflx", "门头", "tfsl", "1", "zt", "正常");
        AddAssetsActivity add = start(AddAssetsActivity.class, bean("yxzc", asset, MyassBean.class));
        click(add.findViewById(R.id.tv_status));
        pick(0);
        ((EditText) add.findViewById(R.id.et_ms)).setText("门头完好");
        save(add);
        assertEquals("请选择门店！", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.tv_shop_name));
        // The picker's result is answered directly with a bean built from the shop row, without
        // running the picker.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("bean", bean("mendian", shop, ShopBean.class)));
        ((EditText) add.findViewById(R.id.et_num)).setText("");
        save(add);
        assertEquals("资产数量不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_num)).setText("1");
        save(add);
        assertEquals("至少拍摄一张现场照片！", ShadowToast.getTextOfLatestToast());
        // Three refused saves must leave no record for the asset.
        assertTrue(TestServer.get().query("select id from yxzcgljl where dyyxzc = ?", asset).isEmpty());
    }

    @Test
    public void aPlacedAssetIsCountedAtItsShopAndADamagedOneIsRefused() throws Exception {
        String shop = insert("mendian", "name", "北门灯具店", "dyjxs", jxs, "spzt", "审批通过");
        // zt is the last pair so it can be swapped below; scsl 4 is the upper bound on the counted
        // number.
        Object[] placed = {"ssjxs", jxs, "ssmendian", shop, "zclx", "普通店招", "tfsl", "5", "scsl", "4",
                "tfdz", "北门路2号", "tfzb", "114.0,22.5", "zt", "正常"};
        // An asset with ssmendian opens as 盘点 with its shop fixed.
        AddAssetsActivity add = start(AddAssetsActivity.class, bean("yxzc", insert("yxzc", placed), MyassBean.class));
        assertEquals("盘点", text(add, R.id.tv_czlx));
        assertEquals("北门灯具店", text(add, R.id.tv_shop_name));
        click(add.findViewById(R.id.tv_shop_name));
        // Tapping the shop starts nothing because the placed asset's shop cannot change.
        assertNull(shadowOf(add).getNextStartedActivity());
        click(add.findViewById(R.id.tv_status));
        pick(0);
        ((EditText) add.findViewById(R.id.et_num)).setText("5");
        save(add);
        // 5 is more than the scsl of 4.
        assertEquals("盘点数量不能大于现存资产数量", ShadowToast.getTextOfLatestToast());

        // Replaces zt's value, the array's last element.
        placed[placed.length - 1] = "人为损毁";
        AddAssetsActivity refused = start(AddAssetsActivity.class, bean("yxzc", insert("yxzc", placed), MyassBean.class));
        // The form refuses during setup: the toast shows and the activity is already finishing.
        assertEquals("该资产人为损毁不可进行此操作", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());
    }

    @Test
    public void thePickerListsTheDealersApprovedShopsByNameAndReturnsTheTappedOne() throws Exception {
        String east = insert("mendian", "name", "东门五金店", "dyjxs", jxs, "spzt", "审批通过");
        insert("mendian", "name", "西门电器行", "dyjxs", jxs, "spzt", "审批通过");
        insert("mendian", "name", "东门草稿店", "dyjxs", jxs, "spzt", "草稿");
        // A shop of another dealer and a draft shop are both left out, so the list starts at 2.
        insert("mendian", "name", "东门别家店", "dyjxs", "acc-dealer01-2400", "spzt", "审批通过");
        ChoseMdListActivity chose = Robolectric.buildActivity(ChoseMdListActivity.class).setup().get();
        ListView lv = chose.findViewById(R.id.lv);
        Loopers.idleUntil(() -> lv.getCount() == 2, 10000);
        ((EditText) chose.findViewById(R.id.et_search)).setText("东门");
        click(chose.findViewById(R.id.tv_sure));
        // Searching 东门 leaves 1 row, since the other two 东门 shops are never listed.
        Loopers.idleUntil(() -> lv.getCount() == 1, 10000);
        assertEquals("东门五金店", ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_shop_name)).getText().toString());
        shadowOf(lv).performItemClick(0);
        assertTrue(chose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chose).getResultCode());
        // The result intent carries the tapped shop as the bean extra.
        assertEquals(east, ((ShopBean) shadowOf(chose).getResultIntent().getSerializableExtra("bean")).getId());
    }

    /** The scanner's stand-in hands the code on as SearchActivity type 8; that search itself is SearchActivity's. */
    @Test
    public void eachScanEntryOpensTheScannerWhichHandsTheCodeToTheSearch() throws Exception {
        String shop = insert("mendian", "name", "东门五金店", "dyjxs", jxs, "spzt", "审批通过");
        // A task whose window spans the present, so its detail offers the scan entry.
        String task = insert("jxszcpdrw", "dyjxs", jxs, "rwkssj", "2000-01-01 00:00:00", "rwjssj", "2099-12-31 00:00:00", "sypdsl", 3);
        // Each entry holds the host screen, the view to tap, and the sheet item to tap next, or 0
        // when the first tap opens the scanner directly.
        Object[][] entries = {
                {Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.ib_qr, 0},
                {Robolectric.buildActivity(MyAssetsActivity.class).setup().get(), R.id.add, 0},
                {Robolectric.buildActivity(AssAdminActivity.class).setup().get(), R.id.sys, 0},
                {Robolectric.buildActivity(TaskActivity.class).setup().get(), R.id.sys, 0},
                {start(TaskDetailActivity.class, bean("jxszcpdrw", task, TaskBean.class)), R.id.change, R.id.re_sure},
                {start(ShopDetailActivity.class, bean("mendian", shop, ShopBean.class)), R.id.change, R.id.re_ref_assert_info},
                {start(NearByShopDetailActivity.class, bean("mendian", shop, shopBean.class)), R.id.change, R.id.re_ref_assert_info},
        };
        for (Object[] entry : entries) {
            Activity host = (Activity) entry[0];
            while (shadowOf(host).getNextStartedActivity() != null) ; // what the hosts started on their own
            // Without the emptying above, Loopers.next could return an activity the host started
            // on its own instead of the scanner.
            click(host.findViewById((Integer) entry[1]));
            if ((Integer) entry[2] != 0) ShadowDialog.getLatestDialog().findViewById((Integer) entry[2]).performClick();
            CaptureActivity scanner = Loopers.next(host, 5000);
            // The code embeds the host's class name so each pass checks its own hand-off.
            String code = "ZC-" + host.getClass().getSimpleName();
            ((EditText) scanner.findViewById(android.R.id.edit)).setText(code);
            // button1 hands the typed code on, and the started intent must be SearchActivity with
            // type 8 and the code as keys.
            scanner.findViewById(android.R.id.button1).performClick();
            Intent search = shadowOf(scanner).getNextStartedActivity();
            assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
            assertEquals(8, search.getIntExtra("type", 0));
            assertEquals(code, search.getStringExtra("keys"));
        }
    }

    /** From the host's sheet entry: the scanner takes the asset's code, the search's row opens it, its sheet's 确认投放/盘点 opens the form. */
    private static AddAssetsActivity scanToForm(Activity host, int entry, String code) throws Exception {
        // Each step waits on Loopers.next for the activity the previous tap started; the search
        // must list exactly one row for the code.
        click(host.findViewById(R.id.change));
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        CaptureActivity scanner = Loopers.next(host, 5000);
        ((EditText) scanner.findViewById(android.R.id.edit)).setText(code);
        scanner.findViewById(android.R.id.button1).performClick();
        SearchActivity search = Loopers.next(scanner, 5000);
        ListView lv = search.findViewById(R.id.lv);
        Loopers.idleUntil(() -> lv.getAdapter().getCount() == 1, 10000);
        lv.performItemClick(null, 0, 0);
        MyAssetsDetailActivity detail = Loopers.next(search, 5000);
        click(detail.findViewById(R.id.change));
        ShadowDialog.getLatestDialog().findViewById(R.id.re_sure).performClick();
        return Loopers.next(detail, 5000);
    }

    /**
     * Fills status, count, note and one photo, waits for the photo's upload id, then saves and
     * waits for 保存成功！.
     */
    private void fillAndSave(AddAssetsActivity add, String num) throws Exception {
        click(add.findViewById(R.id.tv_status));
        pick(0);
        ((EditText) add.findViewById(R.id.et_num)).setText(num);
        ((EditText) add.findViewById(R.id.et_ms)).setText("已核对");
        takePhoto(add, R.id.iv1, "img1.jpg", 800);
        Loopers.idleUntil(() -> !add.img1Id.isEmpty(), 10000);
        save(add);
        Loopers.idleUntil(() -> ShadowToast.showedToast("保存成功！"), 10000);
    }

    @Test
    public void aStockTakeFromATasksScanIsSavedWithTheTaskAndListedInItsRecords() throws Exception {
        String shop = insert("mendian", "name", "北门灯具店", "dyjxs", jxs, "spzt", "审批通过");
        String task = insert("jxszcpdrw", "dyjxs", jxs, "rwkssj", "2000-01-01 00:00:00", "rwjssj", "2099-12-31 00:00:00", "sypdsl", 3);
        // The name is the code scanned below; scsl 3 allows a count of 3.
        String asset = insert("yxzc", "name", "ZC-RW-1", "ssjxs", jxs, "ssmendian", shop, "zclx", "普通店招", "tfsl", "3",
                "scsl", "3", "tfdz", "北门路2号", "tfzb", "114.0,22.5", "zt", "正常", "pfsj", "2024-01-01 00:00:00");
        TaskDetailActivity host = start(TaskDetailActivity.class, bean("jxszcpdrw", task, TaskBean.class));
        AddAssetsActivity add = scanToForm(host, R.id.re_sure, "ZC-RW-1");
        assertEquals("盘点", text(add, R.id.tv_czlx));
        fillAndSave(add, "3");
        // The record keeps the task's id in dypdrw because the form was reached from that task.
        assertEquals(task, TestServer.get().query("select * from yxzcgljl where dyyxzc = ?", asset).get(0).get("dypdrw"));
        click(host.findViewById(R.id.change));
        // re_note in the task's sheet opens its records, which must list the one just saved.
        ShadowDialog.getLatestDialog().findViewById(R.id.re_note).performClick();
        MyAssAdminListActivity records = Loopers.next(host, 5000);
        ListView lv = records.findViewById(R.id.lv);
        Loopers.idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1, 10000);
    }

    @Test
    public void aPlacementFromAShopsScanIsMadeAtThatShop() throws Exception {
        String shop = insert("mendian", "name", "东门五金店", "dyjxs", jxs, "spzt", "审批通过");
        String asset = insert("yxzc", "name", "ZC-MD-1", "ssjxs", jxs, "zclx", "普通店招", "tfsl", "2", "zt", "正常",
                "pfsj", "2024-01-01 00:00:00");
        AddAssetsActivity add = scanToForm(start(ShopDetailActivity.class, bean("mendian", shop, ShopBean.class)),
                R.id.re_ref_assert_info, "ZC-MD-1");
        // From a shop, the unplaced asset opens as 确认投放 with that shop already chosen.
        assertEquals("确认投放/东门五金店", text(add, R.id.tv_czlx) + "/" + text(add, R.id.tv_shop_name));
        fillAndSave(add, "2");
        assertEquals(shop, TestServer.get().query("select * from yxzcgljl where dyyxzc = ?", asset).get(0).get("dymendian"));
    }
}
