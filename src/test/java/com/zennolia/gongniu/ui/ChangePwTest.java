/*
 * Checks ChangePwActivity against a login created for each test. Each test gets a fresh
 * tp_sys_user row whose name comes from System.nanoTime(), with the usual password hashed by MD5,
 * and a new contact row ties it to the account that signIn returns. The screen is driven by typing
 * into its three fields and tapping the confirm button. The stored hash is then read straight from
 * the server to see whether a change took place.
 */
package com.zennolia.gongniu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.common.util.MD5;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Change the password (of a login of the test's own dealer account). */
@RunWith(RobolectricTestRunner.class)
public class ChangePwTest {
    private String name;
    private String login;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        String account = TestServer.signIn(app);
        name = "pw" + System.nanoTime();
        // login is name plus a fixed domain, and the later re-login types only name.
        login = name + "@maker.example";
        Map<String, Object> row = new HashMap<>();
        row.put("login_name", login);
        row.put("pwd", MD5.md5(TestServer.PASSWORD));
        // The contact row points at the signed-in account through khmc, and the id that insert
        // returns becomes usercontact.
        row.put("usercontact", TestServer.get().insert("contact", new HashMap<>(Collections.singletonMap("khmc", account))));
        row.put("profile", "合作伙伴用户");
        TestServer.get().insert("tp_sys_user", row);
        // Saving un as the new login makes the password screen work on this row, so the row for
        // TestServer.LOGIN stays unchanged.
        SpInfo.getEditor(app).putString("un", login).commit();
    }

    private ChangePwActivity typeIn(String old, String new1, String new2) {
        ChangePwActivity screen = Robolectric.buildActivity(ChangePwActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_old_pw)).setText(old);
        ((EditText) screen.findViewById(R.id.et_new_pw1)).setText(new1);
        ((EditText) screen.findViewById(R.id.et_new_pw2)).setText(new2);
        screen.findViewById(R.id.btn_sure).performClick();
        return screen;
    }

    private String storedPw() {
        return TestServer.get().query("select pwd from tp_sys_user where login_name = ?", login).get(0).get("pwd");
    }

    @Test
    public void theNewPasswordIsStoredAndThenLogsIn() throws Exception {
        ChangePwActivity screen = typeIn(TestServer.PASSWORD, "654321", "654321");
        // A successful change leads to LoginActivity, finishes the screen, stores the MD5 of the
        // new password and clears the saved un.
        assertTrue(Loopers.next(screen, 10000) instanceof LoginActivity);
        assertEquals("修改成功，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals(MD5.md5("654321"), storedPw());
        assertEquals("", SpInfo.getSp(screen).getString("un", ""));

        // Logging in with the short name and the new password reaches SystemListActivity, which
        // shows the stored hash is the one the login checks.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.et_un)).setText(name);
        ((EditText) again.findViewById(R.id.et_pass)).setText("654321");
        again.findViewById(R.id.btn_login).performClick();
        assertTrue(Loopers.next(again, 10000) instanceof SystemListActivity);
    }

    @Test
    public void aWrongOldPasswordIsRefused() throws Exception {
        ChangePwActivity screen = typeIn("wrong", "654321", "654321");
        Loopers.idleUntil(() -> ShadowToast.showedToast("旧密码验证失败"), 10000);
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The hash is still that of TestServer.PASSWORD, so a refused old password changes
        // nothing.
        assertEquals(MD5.md5(TestServer.PASSWORD), storedPw());
    }

    @Test
    public void twoDifferentNewPasswordsAreRefused() throws Exception {
        ChangePwActivity screen = typeIn(TestServer.PASSWORD, "654321", "654322");
        // The mismatch is caught before any request is made, so the toast is already there with no
        // wait.
        assertEquals("两次新密码输入不一致！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog()); // no request (its loading dialog) was started
    }
}
