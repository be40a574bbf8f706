/*
 * Robolectric tests for the app's own-shop screens, run against TestServer: the shop lists, adding
 * a shop, a shop's detail, and the screens its action sheet opens. Each test signs in and inserts
 * server rows through insert. It then builds activities and clicks their views with click, which
 * waits 300 ms first. It idles the loopers until the screen or the server shows the expected
 * state, and compares joined strings. The fields are shared state: jxs is set in setUp, shop only
 * by theShop, and detail only by sheet. So theShop must run before sheet or fromTheSheet, and fix
 * must run before a screen reads the position.
 */
package com.zennolia.gongniu.ui.myshop;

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
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.zbar.lib.CaptureActivity;
import com.zennolia.gongniu.Loopers;
import com.zennolia.gongniu.PagedLists;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.TestServer;
import com.zennolia.gongniu.bean.ShopBean;
import com.zennolia.gongniu.ui.MainActivity;
import com.zennolia.gongniu.ui.assadmin.AssAdminDetailActivity;
import com.zennolia.gongniu.ui.myassets.MyAssAdminListActivity;
import com.zennolia.gongniu.ui.myassets.MyAssetsDetailActivity;
import com.zennolia.gongniu.utils.Contracts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** My shops: the seven lists, adding a shop, a shop's detail and each row of its sheet. */
@RunWith(RobolectricTestRunner.class)
public class MyShopTest {
    /**
     * The Robolectric application, used to sign in and to reach the location service.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * jxs is the id returned by the sign-in and is written into each inserted row's dealer column;
     * shop stays null until theShop runs.
     */
    private String jxs, shop;
    /**
     * Set by each call to sheet, so every fromTheSheet call reopens the detail and replaces the
     * one before.
     */
    private ShopDetailActivity detail;

    @Before
    public void setUp() {
        // Runs before every test, so rows inserted with jxs belong to the signed-in user.
        jxs = TestServer.signIn(app);
    }

    /** Adds a row of `table` from column/value pairs; returns its id. */
    private static String insert(String table, Object... pairs) {
        Map<String, Object> row = new HashMap<>();
        // Arguments are read two at a time: the even index is the column name and the odd index is
        // its value. An odd count fails on the last key with ArrayIndexOutOfBoundsException, and a
        // non-String key fails with ClassCastException.
        for (int i = 0; i < pairs.length; i += 2) row.put((String) pairs[i], pairs[i + 1]);
        return TestServer.get().insert(table, row);
    }

    private static Timestamp ago(int minutes) {
        // The long literal keeps the product from overflowing int: ago(60 * 24 * 30) is 43200
        // minutes, or 2,592,000,000 ms, which is above Integer.MAX_VALUE (2,147,483,647).
        return new Timestamp(System.currentTimeMillis() - minutes * 60000L);
    }

    /** A shop of `dealer`, created `age` minutes ago (the lists sort by createdate). */
    private static String shop(String dealer, String name, String zt, String spzt, int age) {
        // A larger age means an older row: shop(..., 1) is newer than shop(..., 12), so a list
        // sorted newest first shows it first.
        return insert("mendian", "name", name, "dyjxs", dealer, "zt", zt, "spzt", spzt, "createdate", ago(age));
    }

    private static List<String> names(ListView lv) {
        List<String> names = new ArrayList<>();
        // Each item is cast to ShopBean, so a list whose adapter holds other types throws
        // ClassCastException.
        for (int i = 0; i < lv.getCount(); i++) names.add(((ShopBean) lv.getItemAtPosition(i)).getName());
        return names;
    }

    /** The device's position: a fix and its address. */
    private void fix() {
        // A GPS fix at latitude 22.53, longitude 113.93; the saved dzzb reads it longitude first,
        // as "113.93,22.53".
        Location location = new Location("gps");
        location.setLatitude(22.53);
        location.setLongitude(113.93);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation("gps", location);
        // The screens join these parts into "广东省深圳市南山区科技园路1号", which is the address the tests
        // assert.
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("广东省");
        address.setLocality("深圳市");
        address.setSubLocality("南山区");
        address.setThoroughfare("科技园路");
        address.setFeatureName("1号");
        ((ShadowGeocoder) Shadow.extract(LocationClient.getGeocoder(app))).setFromLocation(Collections.singletonList(address));
    }

    /** xUtils drops a click within 300 ms (the wall clock's) of the one before. */
    private static void click(Activity screen, int view) throws InterruptedException {
        // The sleep comes before the click, so even the first click of a test is at least 300 ms
        // after any earlier one, and every click costs that much real time.
        Thread.sleep(300);
        screen.findViewById(view).performClick();
    }

    private static String text(Activity screen, int id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int view, String text) {
        ((TextView) screen.findViewById(view)).setText(text);
    }

    /** The shop whose detail the detail and sheet tests open. */
    private void theShop() {
        // These values come back in the same order in the detail assertion of
        // theDetailShowsTheShopAndEachRowOfItsSheetOpensItsScreen.
        shop = insert("mendian", "name", "老街店", "mdbh", "MD-001", "dyjxs", jxs, "sf", "广东省", "cs", "广州市",
                "xq", "天河区", "mdfzr", "王五", "lxdh", "13800000001", "mddz", "天河路1号", "zt", "正常",
                "spzt", "审批通过", "bz", "转角");
    }

    /** Opens the shop's detail as the list does (the server's row as the app reads it), then its sheet. */
    private Dialog sheet() throws InterruptedException {
        // Reads the shop row by id as a map of strings; get(0) throws if theShop has not inserted
        // it.
        Map<String, String> row = TestServer.get().query("select * from mendian where id = ?", shop).get(0);
        // The Gson round trip turns the column map into a ShopBean; columns without a matching
        // field are ignored.
        Intent intent = new Intent(app, ShopDetailActivity.class)
                .putExtra("bean", new Gson().fromJson(new Gson().toJson(row), ShopBean.class));
        // setup() drives the activity through create, start and resume so its views are bound
        // before the click.
        detail = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        // R.id.change opens the action sheet; the latest dialog is returned so tests can tap its
        // rows.
        click(detail, R.id.change);
        return ShadowDialog.getLatestDialog();
    }

    /** The screen that the sheet's row `row` opens. */
    private <T extends Activity> T fromTheSheet(int row) throws Exception {
        // A fresh sheet is opened on each call.
        sheet().findViewById(row).performClick();
        // The started screen is waited for with a 10 s limit and cast to the caller's T, so a
        // wrong type fails at the assignment.
        return Loopers.next(detail, 10000);
    }

    private static void confirmSave(Activity screen) throws InterruptedException {
        // Save opens a confirmation AlertDialog; its positive button confirms it.
        click(screen, R.id.save);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A short idle lets the handlers queued by the confirmation run before the caller asserts.
        Loopers.idleFor(10);
    }

    private static String cell(ListView lv, int position, int id) {
        // A null convertView makes the adapter build and bind a new row for position, so the value
        // read does not depend on which rows are on screen.
        return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(id)).getText().toString();
    }

    @Test
    public void theDashboardOpensAllMyShopsCountedPagedAndRefreshedAndATapOpensTheDetail() throws Exception {
        // Twelve shops aged 1 to 12 minutes, so 店1 is the newest and 店12 the oldest.
        for (int i = 1; i <= 12; i++) shop(jxs, "店" + i, "正常", "审批通过", i);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.iv_wdmd);
        MyShopActivity shops = Loopers.next(main, 10000);
        ListView lv = shops.findViewById(R.id.lv);
        // Both conditions are needed: the first page has 10 rows while tv_info already states the
        // total of 12.
        Loopers.idleUntil(() -> lv.getCount() == 10 && text(shops, R.id.tv_info).startsWith("12"), 10000);
        assertEquals("我的全部门店|12个项目，按创建时间排序|店1", text(shops, R.id.tv_title) + "|"
                + text(shops, R.id.tv_info) + "|" + names(lv).get(0));

        // Selecting row 9, the last of the first page, and then reporting SCROLL_STATE_IDLE to the
        // list's own scroll listener is what asks for the next page.
        lv.setSelection(9);
        Loopers.idleFor(100);
        ((AbsListView.OnScrollListener) ReflectionHelpers.getField(lv, "mOnScrollListener"))
                .onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // 12 rows = the first 10 plus the 2 rows of the second page.
        Loopers.idleUntil(() -> lv.getCount() == 12, 10000);
        assertEquals(Arrays.asList("店11", "店12"), names(lv).subList(10, 12));

        // Age 0 makes 店0 the newest, so after the refresh it is first and the total becomes 13.
        shop(jxs, "店0", "正常", "审批通过", 0);
        SwipeRefreshLayout srl = shops.findViewById(R.id.srl);
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(srl, "mListener")).onRefresh();
        // A refresh starts again from one page of 10 rows.
        Loopers.idleUntil(() -> lv.getCount() == 10 && text(shops, R.id.tv_info).startsWith("13"), 10000);
        assertEquals("店0", names(lv).get(0));
        // The screen must clear the spinner itself once the reload ends.
        assertFalse(srl.isRefreshing());

        // After the refresh the order is 店0, 店1, 店2, so position 2 is 店2.
        lv.performItemClick(null, 2, 2);
        assertEquals("店2", text(Loopers.next(shops, 5000), R.id.tv_shop_name));
    }

    @Test
    public void eachListOfTheMenuShowsItsShopsAndTheirCount() throws Exception {
        // The names carry the dealer id, so each test run has its own four names.
        String a = "A" + jxs, b = "B" + jxs, c = "C" + jxs, d = "D" + jxs;
        shop(jxs, a, "正常", "审批通过", 1);
        shop(jxs, b, "失效", "草稿", 2);
        shop(jxs, c, "正常", "审批中", 3);
        // d alone gets a lastmodifydate one day back; this separates list 1 (a, b, c) from list 0
        // (all four).
        TestServer.get().update("update mendian set lastmodifydate = sysdate - 1 where id = ?", shop(jxs, d, "正常", "草稿", 4));
        // A shop of another dealer must appear in none of the seven lists.
        shop("acc-dealer01-2200", "other" + jxs, "正常", "审批通过", 0);
        // One expected list per menu position, each ordered by age with a newest. List 2 holds
        // only b, the only 失效 shop; list 3 holds the 正常 shops a, c, d; lists 4, 5 and 6 hold the
        // shops whose spzt is 审批中, 审批通过 and 草稿.
        List<List<String>> expected = Arrays.asList(Arrays.asList(a, b, c, d), Arrays.asList(a, b, c),
                Arrays.asList(b), Arrays.asList(a, c, d), Arrays.asList(c), Arrays.asList(a), Arrays.asList(b, d));

        MyShopActivity shops = Robolectric.buildActivity(MyShopActivity.class).setup().get();
        for (int i = 0; i < 7; i++) {
            // re_title opens the list menu; the view then found under R.id.lv is used as the menu.
            click(shops, R.id.re_title);
            Loopers.idleFor(10);
            ListView menu = shops.findViewById(R.id.lv);
            menu.performItemClick(null, i, i);
            Loopers.idleFor(10);
            List<String> want = expected.get(i);
            // The list is looked up again inside the lambda, since it is read after the menu has
            // closed.
            Loopers.idleUntil(() -> names(shops.findViewById(R.id.lv)).equals(want)
                    && text(shops, R.id.tv_info).equals(want.size() + "个项目，按创建时间排序"), 10000);
            // The title must equal the name of entry i of Contracts.shopList, so the menu order
            // and that list's order must agree.
            assertEquals(Contracts.shopList.get(i).getName(), text(shops, R.id.tv_title));
        }
    }

    /** Opens the picker of `view` and picks `name`. */
    private static void pick(AddShopActivity add, int view, String name) throws Exception {
        // Until proNameList is loaded the picker has nothing to show.
        Loopers.idleUntil(() -> add.proNameList != null, 10000);
        click(add, view);
        Loopers.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getCount(); i++) {
            // Every item equal to name is clicked; with no match the text is left unchanged and
            // the assertion below fails.
            if (name.equals(items.getItemAtPosition(i))) items.performItemClick(null, i, i);
        }
        Loopers.idleFor(10);
        assertEquals(name, text(add, view));
    }

    private static void save(AddShopActivity add) throws Exception {
        click(add, R.id.save);
        // The save dialog is a custom view whose tv_save confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
    }

    @Test
    public void aShopAddedFromMyShopsIsSavedWithItsRegionAndFixAndListed() throws Exception {
        // The fix is seeded before the screen starts, so the address field can be filled from it.
        fix();
        MyShopActivity shops = Robolectric.buildActivity(MyShopActivity.class).setup().get();
        click(shops, R.id.add);
        AddShopActivity add = Loopers.next(shops, 5000);
        Loopers.idleUntil(() -> text(add, R.id.et_address).equals("广东省深圳市南山区科技园路1号"), 5000);
        // Province, city, then district: the city and district pickers refuse to open before the
        // level above them is chosen.
        pick(add, R.id.tv_pro, "浙江省");
        pick(add, R.id.tv_city, "杭州市");
        pick(add, R.id.tv_qu, "西湖区");
        type(add, R.id.et_shop_name, "新门店");
        type(add, R.id.et_persion_name, "赵六");
        type(add, R.id.et_tel, "13700000000");
        type(add, R.id.et_remark, "转角");
        save(add);
        Loopers.idleUntil(add::isFinishing, 10000);
        assertEquals("增加门店成功！", ShadowToast.getTextOfLatestToast());
        // The dealer's first row is taken as the new shop.
        Map<String, String> row = TestServer.get().query("select * from mendian where dyjxs = ?", jxs).get(0);
        // The saved position is the device fix, longitude first; zt and spzt start as 正常 and 草稿.
        assertEquals("新门店|赵六|13700000000|转角|浙江省|杭州市|西湖区|广东省深圳市南山区科技园路1号|113.93,22.53|正常|草稿",
                String.join("|", row.get("name"), row.get("mdfzr"), row.get("lxdh"), row.get("bz"), row.get("sf"),
                        row.get("cs"), row.get("xq"), row.get("mddz"), row.get("dzzb"), row.get("zt"), row.get("spzt")));
        // On return the list is reloaded and shows the new shop.
        Loopers.idleUntil(() -> names(shops.findViewById(R.id.lv)).equals(Arrays.asList("新门店")), 10000);
    }

    @Test
    public void aShopIsNotSavedWithoutNameRegionManagerOrPhone() throws Exception {
        AddShopActivity add = Robolectric.buildActivity(AddShopActivity.class).setup().get();
        click(add, R.id.tv_city);
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
        click(add, R.id.tv_qu);
        assertEquals("请先选择城市", ShadowToast.getTextOfLatestToast());
        // Each save stops at the first failing check, in this order: name, region, manager, phone.
        save(add);
        assertEquals("门店名称不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_shop_name, "新门店");
        save(add);
        assertEquals("未获得地址信息，请检查定位设置", ShadowToast.getTextOfLatestToast());
        pick(add, R.id.tv_pro, "广东省");
        save(add);
        assertEquals("门店负责人不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_persion_name, "赵六");
        save(add);
        assertEquals("联系电话不能为空", ShadowToast.getTextOfLatestToast());
        // A full second for any request that was sent by mistake, before checking that no row was
        // inserted.
        Loopers.idleFor(1000);
        assertTrue(TestServer.get().query("select * from mendian where dyjxs = ?", jxs).isEmpty());
        assertFalse(add.isFinishing());
    }

    @Test
    public void leavingWithInputAsksFirstAndWithoutLeavesAtOnce() throws Exception {
        AddShopActivity empty = Robolectric.buildActivity(AddShopActivity.class).setup().get();
        // With no input, the back key finishes the screen at once, without asking.
        empty.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(empty.isFinishing());

        AddShopActivity add = Robolectric.buildActivity(AddShopActivity.class).setup().get();
        type(add, R.id.et_shop_name, "新门店");
        // The negative button keeps the screen open, which the next pass checks with assertFalse;
        // the positive button then finishes it.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            assertFalse(add.isFinishing());
            click(add, R.id.back);
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("确认放弃保存？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
            ask.getButton(button).performClick();
            Loopers.idleFor(10);
        }
        assertTrue(add.isFinishing());
    }

    @Test
    public void theDetailShowsTheShopAndEachRowOfItsSheetOpensItsScreen() throws Exception {
        theShop();
        // An approved change does not block the sheet, unlike the 审批中 change in
        // aChangeInApprovalOrAnUploadedPositionRefusesItsRow.
        insert("mendianbiangeng", "dymendian", shop, "spzt", "审批通过");
        Dialog sheet = sheet();
        assertEquals("老街店|广东省|广州市|天河区|MD-001|王五|13800000001|天河路1号|正常|审批通过|转角", String.join("|",
                text(detail, R.id.tv_shop_name), text(detail, R.id.tv_province), text(detail, R.id.tv_city),
                text(detail, R.id.tv_area), text(detail, R.id.tv_no), text(detail, R.id.tv_persion_name),
                text(detail, R.id.tv_tel), text(detail, R.id.tv_address), text(detail, R.id.tv_type),
                text(detail, R.id.tv_spzt), text(detail, R.id.tv_notes)));
        Map<Integer, String> rows = new HashMap<>();
        // Each expected value is the class name followed by the extras in the key order of the
        // loop below; absent keys add nothing.
        rows.put(R.id.re_ref_assert_info, CaptureActivity.class.getName() + "|" + shop + "|老街店");
        rows.put(R.id.re_address, ChangeShopAddressActivity.class.getName() + "|" + shop + "|老街店");
        rows.put(R.id.re_history, ChangeShopListActivity.class.getName() + "|" + shop + "|老街店");
        rows.put(R.id.re_ass_list, MyAssListActivity.class.getName() + "|shop|" + jxs + "|" + shop + "|老街店");
        rows.put(R.id.re_ass_admin_list, MyAssAdminListActivity.class.getName() + "|" + jxs + "|" + shop + "|老街店");
        // HashMap order does not matter, because getNextStartedActivity removes the intent it
        // returns, so each click reads its own intent.
        for (Map.Entry<Integer, String> row : rows.entrySet()) {
            sheet.findViewById(row.getKey()).performClick();
            Intent started = shadowOf(detail).getNextStartedActivity();
            StringBuilder seen = new StringBuilder(started.getComponent().getClassName());
            for (String key : new String[]{"type", "jxs", "md", "shopId", "id", "shopName", "name"}) {
                if (started.hasExtra(key)) seen.append("|").append(started.getStringExtra(key));
            }
            assertEquals(row.getValue(), seen.toString());
        }
        // This row is read as a started screen with a 10 s wait, not from the intent queue.
        sheet.findViewById(R.id.re_shop_info).performClick();
        ChangeShopInfoActivity info = Loopers.next(detail, 10000);
        assertEquals("老街店|王五|13800000001", text(info, R.id.tv_shop_name) + "|" + text(info, R.id.tv_persion_name)
                + "|" + text(info, R.id.tv_tel));
    }

    @Test
    public void aChangeInApprovalOrAnUploadedPositionRefusesItsRow() throws Exception {
        theShop();
        // A stored dzzb counts as an uploaded position, which blocks the address row.
        TestServer.get().update("update mendian set dzzb = '113.93,22.53' where id = ?", shop);
        insert("mendianbiangeng", "dymendian", shop, "spzt", "审批中");
        Dialog sheet = sheet();
        sheet.findViewById(R.id.re_shop_info).performClick();
        // The refusal of the info row is awaited, not asserted at once.
        Loopers.idleUntil(() -> ShadowToast.showedToast("已有变更不可再进行操作！"), 10000);
        sheet.findViewById(R.id.re_address).performClick();
        assertEquals("已经上传过门店位置，不能再次上传", ShadowToast.getTextOfLatestToast());
        Loopers.idleFor(1000);
        // A full second gives a late start the time to appear, so the null check means neither row
        // opened a screen.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aChangeRequestNeedsANewValueAndIsSavedSubmittedAndClosesTheDetail() throws Exception {
        theShop();
        ChangeShopInfoActivity info = fromTheSheet(R.id.re_shop_info);
        type(info, R.id.et_reason, "搬迁");
        confirmSave(info);
        // The reason alone is not a changed field, so the request is refused.
        assertEquals("至少填写一条信息", ShadowToast.getTextOfLatestToast());
        type(info, R.id.et_shop_name, "新街店");
        type(info, R.id.et_tel, "13900000009");
        click(info, R.id.tv_zt);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Loopers.idleFor(10);
        assertEquals("失效", text(info, R.id.tv_zt));
        ((CheckBox) info.findViewById(R.id.checkbox)).setChecked(true);
        confirmSave(info);
        Loopers.idleUntil(() -> info.isFinishing() && detail.isFinishing(), 10000);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        List<Map<String, String>> rows = TestServer.get().query("select * from mendianbiangeng where dymendian = ?", shop);
        assertEquals(1, rows.size());
        Map<String, String> row = rows.get(0);
        // Unchanged fields keep the same value before and after (王五>王5 is not expected; 王五>王五 is),
        // and a new request starts as 审批中.
        assertEquals("老街店>新街店|王五>王五|13800000001>13900000009|搬迁|失效|true|审批中|" + jxs + ">" + jxs, String.join("|",
                row.get("bgqmdmc") + ">" + row.get("bghmdmc"), row.get("bgqmdfzr") + ">" + row.get("bghmdfzr"),
                row.get("bgqmdlxdh") + ">" + row.get("bghmdlxdh"), row.get("bgyy"), row.get("bgzt"), row.get("sfbgwz"),
                row.get("spzt"), row.get("bgqmdjxs") + ">" + row.get("bghmdjxs")));
    }

    @Test
    public void theDevicesPositionAndAddressAreSavedIntoTheShop() throws Exception {
        theShop();
        fix();
        ChangeShopAddressActivity position = fromTheSheet(R.id.re_address);
        // Shown as longitude then latitude of the seeded fix.
        Loopers.idleUntil(() -> text(position, R.id.tv_zb).equals("经度：113.93, 纬度：22.53"), 5000);
        assertEquals("老街店|广东省深圳市南山区科技园路1号", text(position, R.id.tv_shop_name) + "|" + text(position, R.id.tv_address));
        confirmSave(position);
        Loopers.idleUntil(() -> position.isFinishing() && detail.isFinishing(), 10000);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        Map<String, String> row = TestServer.get().query("select * from mendian where id = ?", shop).get(0);
        // The region is replaced by the geocoded 广东省/深圳市/南山区, over theShop's 广州市/天河区.
        assertEquals("113.93,22.53|广东省深圳市南山区科技园路1号|广东省|深圳市|南山区", String.join("|",
                row.get("dzzb"), row.get("mddz"), row.get("sf"), row.get("cs"), row.get("xq")));
    }

    @Test
    public void theHistoryListsTheShopsChangesNewestFirstAndOneShowsBeforeAndAfter() throws Exception {
        theShop();
        // Aged 2 minutes, older than the change below, so it is listed second.
        insert("mendianbiangeng", "dymendian", shop, "bghmdmc", "一号店", "spzt", "审批通过", "createdate", ago(2));
        insert("mendianbiangeng", "dymendian", shop, "bgqmdmc", "老街店", "bgqmdfzr", "王五", "bgqmdlxdh", "13800000001",
                "bghmdmc", "二号店", "bghmdfzr", "赵六", "bghmdlxdh", "13900000009", "bgyy", "搬迁", "spzt", "审批中",
                "sfbgwz", "true", "createdate", ago(1));
        // A change of another shop, which must not appear: the count stays 2.
        insert("mendianbiangeng", "dymendian", insert("mendian", "name", "别店", "dyjxs", jxs), "bghmdmc", "别店新名");
        ChangeShopListActivity history = fromTheSheet(R.id.re_history);
        assertEquals("老街店变更历史", text(history, R.id.tv_shop_name));
        ListView lv = history.findViewById(R.id.lv);
        Loopers.idleUntil(() -> lv.getCount() == 2, 10000);
        assertEquals("二号店|一号店", cell(lv, 0, R.id.tv_h_name) + "|" + cell(lv, 1, R.id.tv_h_name));

        lv.performItemClick(null, 0, 0);
        ChangeHistoryActivity one = Loopers.next(history, 5000);
        assertEquals("老街店|王五|13800000001>二号店|赵六|13900000009|审批中|搬迁", String.join("|",
                text(one, R.id.tv_shop_name), text(one, R.id.tv_persion_name), text(one, R.id.tv_tel) + ">"
                        + text(one, R.id.tv_c_shop_name), text(one, R.id.tv_c_persion_name), text(one, R.id.tv_c_tel),
                text(one, R.id.tv_status), text(one, R.id.tv_c_reasion)));
        // The checkbox mirrors sfbgwz "true" of the opened change.
        assertTrue(((CheckBox) one.findViewById(R.id.checkbox)).isChecked());
    }

    @Test
    public void theShopsAssetsAreListedLatestPlacedFirstAndATapOpensTheAsset() throws Exception {
        theShop();
        // Placed 30 days ago, against 1 hour for 新展柜, so it is listed second.
        insert("yxzc", "ssjxs", jxs, "ssmendian", shop, "zcmc", "旧展柜", "tfsj", ago(60 * 24 * 30));
        insert("yxzc", "ssjxs", jxs, "ssmendian", shop, "zcmc", "新展柜", "tfsj", ago(60));
        // An asset of another shop of the same dealer, kept out of this shop's list.
        insert("yxzc", "ssjxs", jxs, "ssmendian", insert("mendian", "name", "别店", "dyjxs", jxs), "zcmc", "别店展柜");
        MyAssListActivity assets = fromTheSheet(R.id.re_ass_list);
        assertEquals("老街店", text(assets, R.id.tv_title));
        ListView lv = assets.findViewById(R.id.lv);
        Loopers.idleUntil(() -> lv.getCount() == 2, 10000);
        assertEquals("新展柜|老街店|旧展柜", cell(lv, 0, R.id.tv_assets_name) + "|" + cell(lv, 0, R.id.tv_shop_name)
                + "|" + cell(lv, 1, R.id.tv_assets_name));

        // Position 1 is the older asset, 旧展柜.
        lv.performItemClick(null, 1, 1);
        MyAssetsDetailActivity asset = Loopers.next(assets, 5000);
        assertEquals("旧展柜", text(asset, R.id.tv_assets_name));
    }

    @Test
    public void theShopsManagementRecordsAreListedAndATapOpensTheRecord() throws Exception {
        theShop();
        insert("yxzcgljl", "dyjxs", jxs, "dymendian", shop, "czlx", "盘点", "spzt", "审批通过",
                "dyyxzc", insert("yxzc", "ssjxs", jxs, "ssmendian", shop, "zcmc", "展柜一"));
        // A record of another shop, kept out: the count stays 1.
        insert("yxzcgljl", "dyjxs", jxs, "dymendian", insert("mendian", "name", "别店", "dyjxs", jxs), "czlx", "确认投放");
        MyAssAdminListActivity records = fromTheSheet(R.id.re_ass_admin_list);
        assertEquals("老街店", text(records, R.id.tv_title));
        ListView lv = records.findViewById(R.id.lv);
        Loopers.idleUntil(() -> lv.getCount() == 1, 10000);
        assertEquals("盘点|老街店", cell(lv, 0, R.id.tv_type) + "|" + cell(lv, 0, R.id.tv_shop_name));

        lv.performItemClick(null, 0, 0);
        AssAdminDetailActivity record = Loopers.next(records, 5000);
        assertEquals("盘点", text(record, R.id.tv_cz_type));
        // The asset name is filled later than the operation type, so it is waited for.
        Loopers.idleUntil(() -> "展柜一".equals(text(record, R.id.tv_assets_name)), 10000);
    }

    @Test
    public void theShopListAsksOnePageAtATimeAndAFailedLoadAgain() throws Exception {
        // 21 rows with 10 rows per page gives three pages, the last holding one row.
        for (int i = 0; i < 21; i++) insert("mendian", "name", "店" + i, "dyjxs", jxs);
        MyShopActivity shops = Robolectric.buildActivity(MyShopActivity.class).setup().get();
        Loopers.idleUntil(() -> text(shops, R.id.tv_info).startsWith("21"), 10000); // the count comes apart from the rows
        PagedLists.onePageAtATimeAndAFailedLoadIsAskedAgain(shops, "mendian");
    }

    @Test
    public void theHistoryAndTheAssetsAskOnePageAtATimeAndAFailedLoadAgain() throws Exception {
        theShop();
        // 21 rows in each of the two tables, so both lists need three pages.
        for (int i = 0; i < 21; i++) {
            insert("mendianbiangeng", "dymendian", shop, "bghmdmc", "店" + i);
            insert("yxzc", "ssjxs", jxs, "ssmendian", shop, "zcmc", "展柜" + i);
        }
        // Each call opens the sheet again from a fresh detail.
        PagedLists.onePageAtATimeAndAFailedLoadIsAskedAgain(fromTheSheet(R.id.re_history), "mendianbiangeng");
        PagedLists.onePageAtATimeAndAFailedLoadIsAskedAgain(fromTheSheet(R.id.re_ass_list), "yxzc");
    }
}
