/*
 * Signs in a dealer and stores one shop before each test, then drives the dashboard,
 * WorkJlActivity, JlDetailActivity and AddJlActivity by clicks, reusing WorkTest.chooseList for
 * the title menu. The add test sets the device's place first. It gives Robolectric's
 * LocationManager a gps last known location and puts a canned address on the shadow of the
 * Geocoder that LocationClient shares, so the saved place is known in advance.
 */
package com.zennolia.gongniu.ui.workjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.zennolia.gongniu.Loopers;
import com.zennolia.gongniu.PagedLists;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.TestServer;
import com.zennolia.gongniu.bean.ShopBean;
import com.zennolia.gongniu.ui.MainActivity;
import com.zennolia.gongniu.ui.work.WorkTest;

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

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Work records, from the dashboard's 工作记录 entry. */
@RunWith(RobolectricTestRunner.class)
public class WorkJlTest {
    /** xUtils drops a click that comes within 300 ms of the one before */
    static final long XUTILS_CLICK_SPAN = 350;
    private String dealer;
    /**
     * The mendian row that records point to through dymd.
     */
    private String shopId;

    @Before
    public void setUp() {
        dealer = TestServer.signIn(RuntimeEnvironment.getApplication());
        Map<String, Object> shop = new HashMap<>();
        shop.put("name", "西门店");
        shop.put("dyjxs", dealer);
        shopId = TestServer.get().insert("mendian", shop);
    }

    @Test
    public void theDashboardOpensTheRecordsWhoseMenuListsThemAndARowOpensItsDetail() throws Exception {
        Map<String, Object> row = new HashMap<>();
        // The detail shows gzlx and, through dymd, the shop.
        row.put("gzlx", "巡店");
        row.put("dymd", shopId);
        row.put("dyjxs", dealer);
        TestServer.get().insert("gzjl", row);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dashboard's iv_gzjl entry opens WorkJlActivity.
        main.findViewById(R.id.iv_gzjl).performClick();
        WorkJlActivity records = Loopers.next(main, 5000);

        WorkTest.chooseList(records, 0);
        assertEquals("我的全部工作记录", ((TextView) records.findViewById(R.id.tv_title)).getText().toString());
        ListView lv = records.findViewById(R.id.lv);
        Loopers.idleUntil(() -> lv.getAdapter().getCount() == 1, 10000);
        lv.performItemClick(null, 0, 0);
        JlDetailActivity detail = Loopers.next(records, 5000);
        assertEquals("巡店", ((TextView) detail.findViewById(R.id.tv_work_type)).getText().toString());
        // The detail shows the shop's name, not its id in dymd.
        assertEquals("西门店", ((TextView) detail.findViewById(R.id.tv_shop_name)).getText().toString());
    }

    @Test
    public void aListKeepsItsKindWhenRecreatedAFlingAsksOnePageAndARefreshEmptiesItAtOnce() throws Exception {
        // Built with kind 3, the fragment must keep the today-records title after it is recreated.
        assertEquals("今天的工作记录", PagedLists.titleAfterRecreation(new JlListFragment(3)));
        for (int i = 0; i < 25; i++) {
            Map<String, Object> row = new HashMap<>();
            row.put("dyjxs", dealer);
            TestServer.get().insert("gzjl", row);
        }
        WorkJlActivity records = Robolectric.buildActivity(WorkJlActivity.class).setup().get();
        ListView lv = records.findViewById(R.id.lv);
        // 25 records show as a first page of 10.
        Loopers.idleUntil(() -> lv.getCount() == 10, 10000);
        PagedLists.aFlingAsksOnePageAndARefreshEmptiesTheListAtOnce(records);
    }

    @Test
    public void addingARecordSavesItAtTheDevicesPlace() throws Exception {
        Location here = new Location("gps");
        here.setLatitude(23.13);
        here.setLongitude(113.26);
        // LocationClient keeps the newest last known location over all providers, and this one has
        // the current time. Its gps provider makes it report as TypeGpsLocation.
        here.setTime(System.currentTimeMillis());
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation("gps", here);
        Address address = new Address(Locale.CHINA);
        // With one address line, LocationClient builds its address string from the lines alone, so
        // the string is exactly this line. getGeocoder hands out one Geocoder per application
        // context, so the shadow set below is the one the client asks.
        address.setAddressLine(0, "广东省广州市越秀区中山路1号");
        ((ShadowGeocoder) Shadow.extract(LocationClient.getGeocoder(app))).setFromLocation(Collections.singletonList(address));
        AddJlActivity add = Robolectric.buildActivity(AddJlActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_title)).setText("周一巡店");
        ((EditText) add.findViewById(R.id.et_work_type)).setText("巡店");
        ((EditText) add.findViewById(R.id.et_ms)).setText("陈列整齐");
        add.findViewById(R.id.tv_shop_name).performClick();
        // The picker that the shop field starts is answered with the stored shop.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        ShopBean bean = new Gson().fromJson(new Gson().toJson(TestServer.get().query("select id, name from mendian where id = ?", shopId).get(0)), ShopBean.class);
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("bean", bean));

        // The pause keeps the save click from being dropped for following the shop pick too
        // closely.
        Thread.sleep(XUTILS_CLICK_SPAN);
        add.findViewById(R.id.save).performClick();
        // Idling lets the confirmation dialog appear before its positive button is pressed.
        Loopers.idleFor(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Loopers.idleUntil(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // There must be one record for the dealer. It points at the shop through dymd, holds gzlx
        // from the form, and has in dd the geocoded address line.
        List<Map<String, String>> saved = TestServer.get().query("select * from gzjl where dyjxs = ?", dealer);
        assertEquals(1, saved.size());
        assertEquals(shopId, saved.get(0).get("dymd"));
        assertEquals("巡店", saved.get(0).get("gzlx"));
        assertEquals("广东省广州市越秀区中山路1号", saved.get(0).get("dd"));
        assertTrue(add.isFinishing());
    }
}
