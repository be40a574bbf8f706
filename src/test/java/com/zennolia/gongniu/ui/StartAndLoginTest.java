/*
 * Covers WelActivity, which logs in by itself when un and pw are saved and otherwise leads to
 * LoginActivity. It also covers LoginActivity with a right, a wrong and an empty password. The
 * screen that follows is read with Loopers.next, and the saved preferences show what a login
 * stored.
 */
package com.zennolia.gongniu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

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

/** The start (auto-login with the saved account) and the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    @Before
    public void setUp() {
        // Only calls TestServer.get() and signs no one in, so no account is saved unless a test
        // saves one.
        TestServer.get();
    }

    @Test
    public void withoutASavedAccountTheStartOpensTheLoginScreen() throws Exception {
        WelActivity wel = Robolectric.buildActivity(WelActivity.class).setup().get();
        // The looper runs for 1500 ms before the next screen is looked for, with 5000 as the limit
        // for that.
        Loopers.idleFor(1500);
        assertTrue(Loopers.next(wel, 5000) instanceof LoginActivity);
    }

    @Test
    public void withASavedAccountTheStartLogsInAndOpensTheMarketingSystems() throws Exception {
        SpInfo.getEditor(RuntimeEnvironment.getApplication())
                .putString("un", TestServer.LOGIN).putString("pw", TestServer.PASSWORD).commit();
        WelActivity wel = Robolectric.buildActivity(WelActivity.class).setup().get();
        assertTrue(Loopers.next(wel, 10000) instanceof SystemListActivity);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // jxsInfo holds the dealer account id acc-dealer01-2200 after the automatic login.
        assertTrue(SpInfo.getSp(wel).getString("jxsInfo", "").contains("acc-dealer01-2200"));
    }

    private LoginActivity typeIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_un)).setText(user);
        ((EditText) login.findViewById(R.id.et_pass)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void loggingInOpensTheMarketingSystemsWithTheDealerSaved() throws Exception {
        LoginActivity login = typeIn("dealer01", TestServer.PASSWORD);
        assertTrue(Loopers.next(login, 10000) instanceof SystemListActivity);
        assertEquals("acc-dealer01-2200", SpInfo.getJxsId(login));
        // The saved un is checked against TestServer.LOGIN rather than the typed dealer01.
        assertEquals(TestServer.LOGIN, SpInfo.getSp(login).getString("un", ""));
    }

    @Test
    public void aWrongPasswordIsToldAndStaysOnTheLoginScreen() throws Exception {
        LoginActivity login = typeIn("dealer01", "wrong");
        Loopers.idleUntil(() -> ShadowToast.showedToast(TestServer.WRONG_LOGIN_INFO), 10000);
        assertNull(shadowOf(login).getNextStartedActivity());
        // After the wrong-password toast, the screen stays open and starts nothing.
        assertTrue(!login.isFinishing());
    }

    @Test
    public void withAFieldLeftEmptyTheButtonDoesNothing() throws Exception {
        LoginActivity login = typeIn("dealer01", "");
        // Idling, sleeping and idling again give a request time to answer, yet nothing starts and
        // no toast at all is shown.
        Loopers.idleFor(2000);
        Thread.sleep(500);
        Loopers.idleFor(100);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
