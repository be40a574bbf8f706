/*
 * Seeds notices and stock-take tasks for the signed-in dealer, starts MainActivity and checks its
 * two badges and its greeting, company and system texts. It also checks two writes the screen
 * makes in the background and the screen each tappable icon opens. The helpers turn day offsets
 * into timestamps and flat key/value lists into rows for TestServer.get().insert. Background
 * results are awaited with Loopers.idleUntil before anything is asserted.
 */
package com.zennolia.gongniu.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.zennolia.gongniu.Loopers;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

/** The dashboard (greeting, company, system, badges, silent writes, the module icons). */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private static Timestamp daysAgo(int days) {
        // days is multiplied as an int before the long 1000L. daysAgo(1) is now minus 86,400,000
        // ms, and a negative count such as daysAgo(-1) gives a time one day ahead.
        return new Timestamp(System.currentTimeMillis() - days * 24 * 3600 * 1000L);
    }

    private static void insert(String table, Object... keysAndValues) {
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // Keys sit at even positions with each value right after its key; an odd-length list
            // throws ArrayIndexOutOfBoundsException at the last key.
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        TestServer.get().insert(table, row);
    }

    private static void notice(String jxs, int daysAgo, int isyd) {
        insert("jxsappxxtz", "jxs", jxs, "tzsj", daysAgo(daysAgo), "isyd", isyd);
    }

    private static void task(String jxs, int startedDaysAgo, int endsInDays, int xpdsl, int ypdsl) {
        // The end time is daysAgo(-endsInDays), so a positive endsInDays lies in the future and -1
        // means the task ended a day ago.
        insert("jxszcpdrw", "dyjxs", jxs, "rwkssj", daysAgo(startedDaysAgo), "rwjssj", daysAgo(-endsInDays),
                "xpdsl", xpdsl, "ypdsl", ypdsl);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void theDashboardShowsTheDealerTheBadgesAndWritesItsShareAndVersion() throws Exception {
        String jxs = TestServer.signIn(RuntimeEnvironment.getApplication());
        notice(jxs, 1, 0);
        notice(jxs, 29, 0);
        notice(jxs, 2, 1);   // read
        notice(jxs, 31, 0);  // too old
        // Open items are xpdsl minus ypdsl for tasks still running. Here that is 5 - 2 = 3, the
        // over-counted task adds nothing and the ended one is left out, so the badge reads 3.
        task(jxs, 1, 1, 5, 2);
        task(jxs, 0, 0, 2, 4);   // over-counted: adds nothing
        task(jxs, 10, -1, 7, 0); // ended yesterday
        // Clearing str_field7 lets the later wait see the version the screen writes there, 1.0.
        TestServer.get().update("update tp_sys_user set str_field7 = null where id = 'user-dealer01'");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView num = main.findViewById(R.id.tv_num);
        TextView rw = main.findViewById(R.id.tv_rw_num);
        // tv_num should read 2: the notices 1 and 29 days old are unread, while the 2-day one is
        // read and the 31-day one is too old.
        Loopers.idleUntil(() -> "2".contentEquals(num.getText()) && rw.getVisibility() == View.VISIBLE, 10000);
        assertEquals("3", rw.getText().toString());
        assertEquals(View.VISIBLE, num.getVisibility());
        String name = TestServer.get().query("select name from account where id = ?", jxs).get(0).get("name");
        assertEquals("您好，" + name, text(main, R.id.tv_name));
        assertEquals("名称：广州示例电器商行", text(main, R.id.tv_company));
        assertEquals("墙开", text(main, R.id.currrentName));
        String share = "select count(*) as n from tp_std_datatable1share where userorgroupid = 'user-dealer01'"
                + " and parentid = ? and rowcause = 'Manual' and isdeleted = 0";
        // The manual share row linking the dealer user to this account is written in the
        // background, so its count is awaited.
        Loopers.idleUntil(() -> "1".equals(TestServer.get().query(share, jxs).get(0).get("n")), 10000);
        Loopers.idleUntil(() -> "1.0".equals(TestServer.get()
                .query("select str_field7 from tp_sys_user where id = 'user-dealer01'").get(0).get("str_field7")), 10000);
        // a second start adds no second share row
        Robolectric.buildActivity(MainActivity.class).setup();
        // Idling, sleeping and idling again give the second start time to write before the count
        // is checked once more.
        Loopers.idleFor(100);
        Thread.sleep(1500);
        Loopers.idleFor(100);
        assertEquals("1", TestServer.get().query(share, jxs).get(0).get("n"));
    }

    @Test
    public void pastNinetyNineOpenItemsTheStockTakeBadgeShows99Plus() throws Exception {
        String jxs = TestServer.signIn(RuntimeEnvironment.getApplication());
        // 150 - 50 = 100 open items, which is more than 99, so the badge shows 99+. With no
        // notices, tv_num stays hidden.
        task(jxs, 3, 3, 150, 50);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView rw = main.findViewById(R.id.tv_rw_num);
        TextView num = main.findViewById(R.id.tv_num);
        Loopers.idleUntil(() -> rw.getVisibility() == View.VISIBLE, 10000);
        assertEquals("99+", rw.getText().toString());
        assertEquals(View.GONE, num.getVisibility());
    }

    @Test
    public void eachIconOpensItsModule() throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Object[][] icons = {
                {R.id.iv_wdzc, "ui.myassets.MyAssetsActivity"}, {R.id.iv_gzsq, "ui.work.WorkActivity"},
                {R.id.iv_jxsry, "ui.person.PersonActivity"}, {R.id.iv_bbcx, "ui.reportForms.ReportFormsActivity"},
                {R.id.iv_gcxm, "ui.project.ProjectActivity"}, {R.id.iv_sales, "ui.sales.SalesActivity"},
                {R.id.iv_pdrw, "ui.task.TaskActivity"}, {R.id.iv_wdmd, "ui.myshop.MyShopActivity"},
                {R.id.iv_notification, "ui.message.MessageActivity"}, {R.id.iv_zcgl, "ui.assadmin.AssAdminActivity"},
                {R.id.iv_gzjl, "ui.workjl.WorkJlActivity"},
                {R.id.ll_nearby, "ui.nearby.NearByMapActivity"}, {R.id.ib_qr, "com.zbar.lib.CaptureActivity"},
                {R.id.tv_name, "ui.MyInfoActivity"}, {R.id.tv_company, "ui.MyInfoActivity"}};
        // Drains every intent already started, so the getNextStartedActivity calls below return
        // only what the tapped icon opened.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission request
        }
        for (Object[] icon : icons) {
            Thread.sleep(310); // xUtils drops a click within 300 ms of the last one
            main.findViewById((Integer) icon[0]).performClick();
            android.content.Intent started = shadowOf(main).getNextStartedActivity();
            String cls = (String) icon[1];
            // Names starting with ui. live under the app's package, so ui.MyInfoActivity is
            // expected as com.zennolia.gongniu.ui.MyInfoActivity, while the scanner's class is
            // given in full. If nothing was started, null is compared and the assertion fails for
            // that icon.
            assertEquals(cls.startsWith("ui.") ? "com.zennolia.gongniu." + cls : cls,
                    started == null ? null : started.getComponent().getClassName());
        }
    }
}
