/*
 * Drives XutilsHttp and BasePresenter against the CRM server from TestServer.get(), inside a
 * Robolectric activity. It checks the callback results and also what lands in shared preferences,
 * the server's tables, toasts and dialogs. Every XutilsHttp request reports through one shared
 * CommonCallback that writes into answer or failed, and waitForAnswer polls until either is set.
 * Both flags outlive a call, so a test that issues several requests clears the flag it waits on
 * before each one; otherwise the wait would end at once on the old value.
 */
package com.zennolia.gongniu.http;

import static com.zennolia.gongniu.Loopers.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import com.zennolia.gongniu.TestServer;
import com.zennolia.gongniu.base.bean.BaseLoginBean;
import com.zennolia.gongniu.base.model.impl.BaseModel;
import com.zennolia.gongniu.base.presenter.impl.BasePresenter;
import com.zennolia.gongniu.utils.SpInfo;

import crmstub.CrmServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.common.util.MD5;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** The app's HTTP layer against the stand-in CRM server. */
@RunWith(RobolectricTestRunner.class)
public class XutilsHttpTest {
    private CrmServer server;
    private Activity activity;
    private XutilsHttp http;
    /**
     * One-slot arrays let the anonymous callback store what the test methods read. answer holds
     * the last successful JSON, and failed turns true on error and stays true until a test resets
     * it.
     */
    private final JSONObject[] answer = new JSONObject[1];
    private final boolean[] failed = new boolean[1];
    private final XutilsHttp.CommonCallback callback = new XutilsHttp.CommonCallback() {
        @Override
        public void result(JSONObject result) {
            answer[0] = result;
        }

        @Override
        public void error() {
            failed[0] = true;
        }
    };

    @Before
    public void setUp() {
        server = TestServer.get();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        http = new XutilsHttp(activity);
    }

    private void waitForAnswer() throws InterruptedException {
        // Ends once a result or an error has arrived, with 10000 handed to idleUntil as the limit.
        idleUntil(() -> answer[0] != null || failed[0], 10000);
    }

    @Test
    public void postLoginSavesTheSessionAndHandsOnTheDealersAccount() throws Exception {
        http.postLogin(TestServer.LOGIN, TestServer.PASSWORD, callback);
        waitForAnswer();
        assertFalse(failed[0]);
        SharedPreferences sp = SpInfo.getSp(activity);
        // The saved userId must equal the server's own id for the login name, which is read back
        // with a query.
        String userId = server.query("select id from tp_sys_user where login_name = ?", TestServer.LOGIN).get(0).get("id");
        assertEquals(userId, sp.getString("userId", ""));
        assertFalse(sp.getString("binding", "").isEmpty());
        assertTrue(sp.getString("userInfo", "").contains("合作伙伴"));
        // data is a string that holds a JSON array of accounts, so it is parsed a second time.
        JSONArray accounts = new JSONArray(answer[0].getString("data"));
        assertTrue(accounts.length() >= 1);
        assertFalse(accounts.getJSONObject(0).getString("name").isEmpty());
    }

    @Test
    public void aWrongPasswordIsAnErrorWithTheServersMessage() throws Exception {
        http.postLogin(TestServer.LOGIN, "wrong", callback);
        waitForAnswer();
        assertTrue(failed[0]);
        assertEquals(TestServer.WRONG_LOGIN_INFO, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postRunsAPageQueryAndPostInsInsertsAndUpdates() throws Exception {
        // These requests depend on the saved un and pw, as the refused re-login test shows, so
        // both are written before the first call.
        SpInfo.getEditor(activity).putString("un", TestServer.LOGIN).putString("pw", TestServer.PASSWORD).commit();
        String dealer = "HTTP-TEST-DEALER";
        http.postIns("insert", "mendian", "[{\"name\":\"甲店\",\"dyjxs\":\"" + dealer + "\"},{\"name\":\"乙店\",\"dyjxs\":\"" + dealer + "\"}]", callback);
        waitForAnswer();
        // ids follow the order of the posted array, so the first one belongs to 甲店; the final
        // assertion, which finds 甲店 by the 失效 set through this id, bears that out.
        JSONArray ids = answer[0].getJSONObject("data").getJSONArray("ids");
        String id = ids.getJSONObject(0).getString("id");

        // Cleared so the next wait does not end at once on the insert's answer.
        answer[0] = null;
        http.postIns("update", "mendian", "[{\"id\":\"" + id + "\",\"zt\":\"失效\"}]", callback);
        waitForAnswer();
        assertEquals("失效", server.query("select zt from mendian where id = ?", id).get(0).get("zt"));

        answer[0] = null;
        // Only the row updated to 失效 matches the where clause, so totalCount is 1.
        http.post("pageQuery", "mendian", "dyjxs='" + dealer + "' and zt = '失效' order by createdate desc", "1", callback);
        waitForAnswer();
        assertEquals(1, answer[0].getInt("totalCount"));
        assertEquals("甲店", new JSONArray(answer[0].getString("data")).getJSONObject(0).getString("name"));
    }

    @Test
    public void aRefusedReLoginOrUploadTellsTheCallerAndClosesTheWaitDialog() throws Exception {
        // the saved password no longer opens the account (it was changed on another phone)
        SpInfo.getEditor(activity).putString("un", TestServer.LOGIN).putString("pw", "changed").commit();
        // With the saved password refused, each of post, postIns and postInfo must end in error().
        // failed is reset between the calls so every wait sees its own result.
        http.post("pageQuery", "mendian", "id is not null", "1", callback);
        waitForAnswer();
        assertTrue(failed[0]);
        failed[0] = false;
        http.postIns("update", "mendian", "[]", callback);
        waitForAnswer();
        assertTrue(failed[0]);
        // The wait dialog opened for the request must be closed again after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        failed[0] = false;
        http.postInfo("update", "[]", callback);
        waitForAnswer();
        assertTrue(failed[0]);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // an empty photo file is refused by the server
        SpInfo.getEditor(activity).putString("pw", TestServer.PASSWORD).commit();
        // createTempFile gives a zero-byte file, which the server turns down.
        File empty = File.createTempFile("photo", ".jpg");
        failed[0] = false;
        http.postImg("uploadImg", "{}", empty.getPath(), callback);
        waitForAnswer();
        assertTrue(failed[0]);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void basePresentersLoginHandsTheViewItsBean() throws Exception {
        BaseLoginBean[] bean = new BaseLoginBean[1];
        Map<String, String> map = new HashMap<>();
        map.put("serviceName", "clogin");
        map.put("userName", TestServer.LOGIN);
        map.put("password", MD5.md5(TestServer.PASSWORD));
        map.put("isMD5", "true");
        // The view is a lambda that only stores the bean it is handed. The map carries the
        // password already MD5-hashed, with isMD5 set to true.
        new BasePresenter(b -> bean[0] = b, new BaseModel()).getBaseLoginData(map);
        idleUntil(() -> bean[0] != null, 10000);
        assertTrue(bean[0].isResult());
        assertFalse(bean[0].getBinding().isEmpty());
    }
}
