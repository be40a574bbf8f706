/*
 * Signs in a dealer on the test server, adds a second account with the same name under syb 2400,
 * and gives it a login of its own. The test then waits for the dashboard's account list to load
 * both accounts and opens it. It checks which row carries the check image and taps the other
 * account's row. Finally it follows the restarted MainActivity to check the toast, the stored
 * dealer id, login name and user id, and the new company and account labels.
 */
package com.zennolia.gongniu.ui;

import static org.junit.Assert.assertEquals;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.xutils.common.util.MD5;

import java.util.HashMap;
import java.util.Map;

/** Switch between the dealer's same-named accounts from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class SwitchAccountTest {

    /**
     * Builds a row from alternating column names and values and returns the id the test server
     * assigns. An odd argument count throws ArrayIndexOutOfBoundsException on the last key, and a
     * repeated key keeps only its last value.
     */
    private static String insert(String table, Object... keysAndValues) {
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return TestServer.get().insert(table, row);
    }

    @Test
    public void theAccountListShowsTheSameNamedAccountsAndATapLogsIntoTheOther() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // signIn returns the signed-in account's id; its name is read back so the new account can
        // share it.
        String mine = TestServer.signIn(app);
        String name = TestServer.get().query("select name from account where id = ?", mine).get(0).get("name");
        // the dealer's 2400 account and its login, with the same password
        String other = insert("account", "name", name, "syb", "2400", "khmc", "数码商行");
        // nanoTime gives each run its own login name on a server that may already hold earlier
        // rows.
        String login = "sw" + System.nanoTime() + "@maker.example";
        // The password column gets the MD5 of TestServer.PASSWORD, and usercontact gets a fresh
        // contact row whose khmc holds the new account's id.
        String user = insert("tp_sys_user", "login_name", login, "pwd", MD5.md5(TestServer.PASSWORD),
                "usercontact", insert("contact", "khmc", other), "profile", "合作伙伴用户");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Empties the started-activity queue filled during setup, so the next started activity
        // seen is the one the tap causes.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission request
        }
        ListView accounts = main.findViewById(R.id.account_list_view);
        // The adapter fills asynchronously; waiting for exactly two rows makes sure both
        // same-named accounts are there before any tap, with 10000 as the time limit.
        Loopers.idleUntil(() -> accounts.getAdapter() != null && accounts.getAdapter().getCount() == 2, 10000);
        Thread.sleep(310); // xUtils drops a click within 300 ms of the last one
        // ib_my opens the account list, which the visibility check below confirms.
        main.findViewById(R.id.ib_my).performClick();
        assertEquals(View.VISIBLE, accounts.getVisibility());
        // These keep -1 and null only if no row is labelled 数码.
        int at2400 = -1;
        View row2400 = null;
        for (int i = 0; i < 2; i++) {
            // Each row view is built fresh from the adapter, so the checks read exactly what it
            // binds for that position.
            View item = accounts.getAdapter().getView(i, null, accounts);
            String label = ((TextView) item.findViewById(R.id.account_name)).getText().toString();
            int check = item.findViewById(R.id.account_image).getVisibility();
            // Only the row labelled 墙开 shows account_image; the other row must be INVISIBLE, not
            // GONE.
            assertEquals(label.equals("墙开") ? View.VISIBLE : View.INVISIBLE, check);
            if (label.equals("数码")) {
                at2400 = i;
                row2400 = item;
            }
        }
        accounts.performItemClick(row2400, at2400, at2400);

        // The switch replaces MainActivity: the old instance finishes and the new one is where the
        // labels are read.
        MainActivity switched = Loopers.next(main, 10000);
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        // The stored dealer id, login name and user id must all match the rows inserted above.
        assertEquals(other, SpInfo.getJxsId(app));
        assertEquals(login, SpInfo.getSp(app).getString("un", ""));
        assertEquals(user, SpInfo.getSp(app).getString("userId", ""));
        assertEquals("名称：数码商行", ((TextView) switched.findViewById(R.id.tv_company)).getText().toString());
        assertEquals("数码", ((TextView) switched.findViewById(R.id.currrentName)).getText().toString());
    }
}
