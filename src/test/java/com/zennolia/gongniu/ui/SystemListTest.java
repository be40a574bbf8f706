/*
 * Builds a user whose yxxt_d string names three systems. Only the first two have an account with
 * the signed-in account's name. SystemListActivity is then opened once its list shows all three.
 * One test checks the labels and the last-used marker, taps the 2400 system, and follows it to
 * MainActivity and the stored dealer id, system name and dealer info. The other test taps the
 * system with no account and expects a toast, no new activity and an unchanged stored dealer id.
 */
package com.zennolia.gongniu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolia.gongniu.Loopers;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.TestServer;
import com.zennolia.gongniu.utils.SpInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Choose the marketing system. */
@RunWith(RobolectricTestRunner.class)
public class SystemListTest {
    /**
     * Id of the same-named syb 2400 account, which a successful choice must store as the dealer
     * id.
     */
    private String account2400;
    /**
     * Screen and list are built anew for each test by setUp, after the list has loaded.
     */
    private SystemListActivity screen;
    private ListView lv;

    /** A user of the test's own: its account (from signIn, syb 2200), a same-named 2400 account, no 1000 one. */
    @Before
    public void setUp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String account2200 = TestServer.signIn(app);
        String user = "user-" + System.nanoTime();
        // yxxt_d holds code-name pairs split by semicolons; the tests expect these three entries
        // as rows 0, 1 and 2 in this order.
        insert("ccuser", "id", user, "yxxt_d", "2200-墙开;2400-数码;1000-转换器");
        // tp_sys_user reuses the ccuser id and links through a new contact to the signed-in
        // account.
        insert("tp_sys_user", "id", user, "usercontact", insert("contact", "khmc", account2200));
        String name = TestServer.get().query("select name from account where id = ?", account2200).get(0).get("name");
        account2400 = insert("account", "name", name, "syb", "2400", "khmc", "数码商行");
        // Commits the stored userId to this test's user before the activity is built.
        SpInfo.getEditor(app).putString("userId", user).commit();

        screen = Robolectric.buildActivity(SystemListActivity.class).setup().get();
        lv = screen.findViewById(R.id.lv);
        // Waits until all three systems are listed, with 10000 as the limit.
        Loopers.idleUntil(() -> lv.getAdapter().getCount() == 3, 10000);
    }

    /**
     * Same pairwise helper: alternating column names and values, returning the server's new id.
     */
    private static String insert(String table, Object... keysAndValues) {
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return TestServer.get().insert(table, row);
    }

    /**
     * Binds a fresh view for position i on every call, so each assertion reads the adapter's
     * current data.
     */
    private View row(int i) {
        return lv.getAdapter().getView(i, null, lv);
    }

    @Test
    public void theSystemsAreListedWithTheLastOneMarkedAndATapLogsIntoThatSystem() throws Exception {
        assertEquals("墙开", ((TextView) row(0).findViewById(R.id.tv_system_name)).getText().toString());
        assertEquals("数码", ((TextView) row(1).findViewById(R.id.tv_system_name)).getText().toString());
        // Only the first row carries the last-used marker; the second hides it as GONE.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.tv_system_last).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.tv_system_last).getVisibility());

        lv.performItemClick(row(1), 1, 1);
        // The tap leads to MainActivity with a success toast, and the preferences now hold the
        // 2400 account, its system name and dealer info containing its khmc.
        assertTrue(Loopers.next(screen, 10000) instanceof MainActivity);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(account2400, SpInfo.getJxsId(screen));
        assertEquals("数码", SpInfo.getSp(screen).getString("systemName", ""));
        assertTrue(SpInfo.getSp(screen).getString("jxsInfo", "").contains("数码商行"));
    }

    @Test
    public void aSystemWithoutAnAccountIsToldAndStays() throws Exception {
        // Captured before the tap to show that a failed choice leaves the stored dealer id alone.
        String before = SpInfo.getJxsId(screen);
        // Row 2 is the 1000 system, for which no account was inserted.
        lv.performItemClick(row(2), 2, 2);
        Loopers.idleUntil(() -> ShadowToast.showedToast("此营销系统未查询到"), 10000);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(before, SpInfo.getJxsId(screen));
    }
}
