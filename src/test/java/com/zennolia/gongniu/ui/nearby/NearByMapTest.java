/*
 * Robolectric tests drive the nearby-map screen against the TestServer database, with rows of the
 * signed-in dealer placed at known distances north of the device. setUp fixes the device's last
 * GPS fix at latitude 30.0, longitude 120.0 and the geocoder's answer, so distances and the
 * location label can be asserted exactly. The tests open the screen, either through MainActivity's
 * nearby button or through open, and wait until the map holds the expected number of overlays.
 * They then check the counter, the info card, marker clicks, the type and radius popups, the list
 * view and the detail intents.
 */
package com.zennolia.gongniu.ui.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.zennolia.gongniu.Loopers;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.TestServer;
import com.zennolia.gongniu.base.bean.BaseLoginBean;
import com.zennolia.gongniu.base.model.impl.BaseModel;
import com.zennolia.gongniu.base.presenter.impl.BasePresenter;
import com.zennolia.gongniu.ui.MainActivity;
import com.zennolia.gongniu.ui.nearby.bean.assetsBean;
import com.zennolia.gongniu.ui.nearby.bean.shopBean;
import com.zennolia.gongniu.utils.SpInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowToast;
import org.xutils.common.util.MD5;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Nearby shops and assets on the map. */
@RunWith(RobolectricTestRunner.class)
public class NearByMapTest {
    private Application app;
    /**
     * Dealer id returned by signIn; shop rows carry it in dyjxs and asset rows in ssjxs, so the
     * screen lists only these rows.
     */
    private String jxs;

    @Before
    public void setUp() {
        // Gets the shared server before signing in, so the rows inserted later land in the same
        // database.
        TestServer.get();
        app = RuntimeEnvironment.getApplication();
        jxs = TestServer.signIn(app);
        Location here = new Location("gps");
        here.setLatitude(30.0);
        here.setLongitude(120.0);
        here.setTime(System.currentTimeMillis());
        // The shadowed LocationManager hands back this fix as the last known gps location,
        // time-stamped now, so the screen measures every distance from 30.0, 120.0.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation("gps", here);
        // The geocoder shadow returns this address for any location, and the screen shows its
        // first line after the "当前位置：" prefix, as the first test asserts.
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "浙江省杭州市西湖区文三路");
        ((ShadowGeocoder) Shadow.extract(LocationClient.getGeocoder(app))).setFromLocation(Arrays.asList(address));
    }

    /** a shop of the test's dealer, dlat degrees of latitude north of the device */
    private void shop(String name, double dlat, String zt) {
        // The coordinate string is "longitude,latitude": dlat 0.005 gives "120.0,30.005", about
        // 555 m north, since a degree of latitude is about 111 km.
        insert("mendian", "name", name, "dyjxs", jxs, "zt", zt, "dzzb", "120.0," + (30.0 + dlat));
    }

    private void asset(String name, double dlat) {
        // tfdz is the address that a list row shows, so the asset "ZC-远" lists as "ZC-远广场".
        insert("yxzc", "name", name, "ssjxs", jxs, "zt", "正常", "tfdz", name + "广场", "tfzb", "120.0," + (30.0 + dlat));
    }

    private static void insert(String table, Object... columns) {
        Map<String, Object> row = new HashMap<>();
        // Columns alternate name and value, so an odd count makes columns[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < columns.length; i += 2) {
            row.put((String) columns[i], columns[i + 1]);
        }
        TestServer.get().insert(table, row);
    }

    /** The screen as MainActivity opens it, with the session that the dashboard's calls leave behind. */
    private NearByMapActivity open(int markers) throws Exception {
        // One-element array, so the lambda below can store the callback's bean while the local
        // stays effectively final.
        BaseLoginBean[] login = new BaseLoginBean[1];
        Map<String, String> map = new HashMap<>();
        map.put("serviceName", "clogin");
        map.put("userName", TestServer.LOGIN);
        map.put("password", MD5.md5(TestServer.PASSWORD));
        map.put("isMD5", "true");
        // The presenter delivers the login bean to the callback, and idleUntil runs the loopers
        // until it arrives or 10 s pass.
        new BasePresenter(b -> login[0] = b, new BaseModel()).getBaseLoginData(map);
        Loopers.idleUntil(() -> login[0] != null, 10000);
        // The binding is committed before the activity is built, because the screen's requests
        // read it from SpInfo as it starts.
        SpInfo.getEditor(app).putString("binding", login[0].getBinding()).commit();
        NearByMapActivity screen = Robolectric.buildActivity(NearByMapActivity.class).setup().get();
        // Returns only once the map holds exactly the expected number of markers, so callers can
        // assert on a fully loaded screen.
        Loopers.idleUntil(() -> overlays(screen).size() == markers, 10000);
        return screen;
    }

    private static List<Overlay> overlays(NearByMapActivity map) {
        return ((MapView) map.findViewById(R.id.near_by_map)).getMap().getOverlays();
    }

    /** opens a title popup and picks its item i */
    private void pick(NearByMapActivity map, int title, int i) {
        // The title's click opens a popup whose content view is taken to be a ListView; item i is
        // clicked with position and id both i.
        map.findViewById(title).performClick();
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, i, i);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(NearByMapActivity map, int id) {
        // Searches the decor view, so ids anywhere in the window are found.
        return text(map.getWindow().getDecorView(), id);
    }

    @Test
    public void theMapShowsTheDealersShopsWithinTheRadiusAndOpensOne() throws Exception {
        shop("近店", 0.005, "正常");
        shop("中店", 0.02, "正常");
        shop("远店", 0.07, "正常");
        shop("失效店", 0.001, "失效");
        // Starts from the dashboard, so the map screen opens with the session that MainActivity's
        // own calls leave.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_nearby).performClick();
        NearByMapActivity map = Loopers.next(main, 5000);
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.near_by_map)).getMap();
        // Two markers: the shops at 0.005 and 0.02 degrees (about 0.56 and 2.2 km) fall within the
        // default radius and the one at 0.07 (about 7.8 km) does not; "失效店" is left out despite
        // being closest, because of its status.
        Loopers.idleUntil(() -> baiduMap.getOverlays().size() == 2, 10000);
        assertEquals("2", text(map, R.id.near_by_number_tv));
        assertEquals("当前位置：浙江省杭州市西湖区文三路", text(map, R.id.near_by_location_tv));
        assertEquals("1.近店", text(map, R.id.near_by_custom_name_tv));
        // The card opens on the nearest shop: 0.005 degrees of latitude is 555.0 m.
        assertEquals("距离555.0m", text(map, R.id.near_by_custom_long_tv));

        // Overlay 0 carries title "2", the list number of the second-nearest shop, so clicking it
        // moves the card to "2.中店".
        Marker second = (Marker) baiduMap.getOverlays().get(0);
        assertEquals("2", second.getTitle());
        baiduMap.performMarkerClick(second);
        assertEquals("2.中店", text(map, R.id.near_by_custom_name_tv));
        map.findViewById(R.id.near_by_detail_layout).performClick();
        Intent detail = shadowOf(map).getNextStartedActivity();
        assertEquals(NearByShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail receives the shop shown on the card as the serializable extra "bean".
        assertEquals("中店", ((shopBean) detail.getSerializableExtra("bean")).getName());
    }

    @Test
    public void theTypePopupSwitchesToAssetsAndTheRadiusPopupRefiltersMapAndList() throws Exception {
        shop("门店甲", 0.005, "正常");
        asset("ZC-近", 0.015);
        asset("ZC-远", 0.07);
        // Only "门店甲" is counted at first, because the screen starts on shops.
        NearByMapActivity map = open(1);
        // Item 1 of the type popup switches the screen to marketing assets.
        pick(map, R.id.near_by_title_lei_layout, 1);
        Loopers.idleUntil(() -> "1.ZC-近".equals(text(map, R.id.near_by_custom_name_tv)), 10000);
        // Only ZC-近 (0.015 degrees, about 1.7 km) falls within the default radius; ZC-远 at about
        // 7.8 km does not.
        assertEquals(1, overlays(map).size());
        assertEquals("营销资产", text(map, R.id.near_by_title_lei_tv));

        // Item 3 of the radius popup is 10 km, which also takes in ZC-远 at about 7.8 km.
        pick(map, R.id.near_by_title_long_layout, 3);
        assertEquals("2", text(map, R.id.near_by_number_tv));
        assertEquals(2, overlays(map).size());
        assertEquals("10公里", text(map, R.id.near_by_title_long_tv));

        map.findViewById(R.id.near_by_list_iv).performClick();
        ListView list = map.findViewById(R.id.near_by_list);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("2.ZC-远", text(row, R.id.near_by_list_item_name));
        assertEquals("ZC-远广场", text(row, R.id.near_by_list_item_address));
        // Clicking row 1 opens the assets detail, carrying the clicked bean as "bean".
        list.performItemClick(row, 1, 1);
        Intent detail = shadowOf(map).getNextStartedActivity();
        assertEquals(NearByAssetsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("ZC-远", ((assetsBean) detail.getSerializableExtra("bean")).getName());

        // Item 0 of the radius popup is too small even for ZC-近 at about 1.7 km, so the list
        // hides, the empty layout shows and the counter reads 0.
        pick(map, R.id.near_by_title_long_layout, 0);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, map.findViewById(R.id.near_by_nodata_layout).getVisibility());
        assertEquals("0", text(map, R.id.near_by_number_tv));
    }

    @Test
    public void withoutTheMapAppTheRouteIsToldAndRefreshLogsInAgainAndReloads() throws Exception {
        shop("老店", 0.005, "正常");
        NearByMapActivity map = open(1);
        map.findViewById(R.id.near_by_route_layout).performClick();
        // The test device has no map app installed, so the route button only shows this toast.
        assertEquals("未安装百度地图，无法规划路线", ShadowToast.getTextOfLatestToast());

        // The binding is kept so the test can show that the refresh signed in again and stored a
        // new one.
        String before = SpInfo.getBinding(app);
        shop("新店", 0.01, "正常");
        map.findViewById(R.id.near_by_refresh_iv).performClick();
        // Refreshing reloads from the server, which picks up "新店" added at 0.01 degrees, about 1.1
        // km.
        Loopers.idleUntil(() -> overlays(map).size() == 2, 10000);
        assertEquals("2", text(map, R.id.near_by_number_tv));
        assertNotEquals(before, SpInfo.getBinding(app));
    }
}
