/*
 * Robolectric tests of the message screen, run against TestServer. Each test seeds jxsappxxtz rows
 * for the account that signIn returns, then builds MessageActivity, either directly or through
 * MainActivity's notification icon. It waits with Loopers until the unread list (page 0) and the
 * read list (page 1) have loaded, then reads their rows as text. The helpers list, rows and
 * visible find a page's fragment, its ListView and the views beside it, so they only work once
 * those fragments are attached. The tests cover opening a notice by its gnmk, moving a notice from
 * unread to read, and the reload view shown while the table is taken away.
 */
package com.zennolia.gongniu.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolia.gongniu.Loopers;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.TestServer;
import com.zennolia.gongniu.ui.MainActivity;
import com.zennolia.gongniu.ui.myassets.ChangeInfoActivity;
import com.zennolia.gongniu.ui.myassets.MyAssetsDetailActivity;
import com.zennolia.gongniu.ui.myshop.ChangeHistoryActivity;
import com.zennolia.gongniu.ui.project.ProjectClosedDetaiActivity;
import com.zennolia.gongniu.ui.project.ProjectDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

/** The dealer's notices of the last 30 days, unread and read, each opening its record. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    /**
     * Id returned by TestServer.signIn in setUp; every notice row is stamped with it as jxs.
     */
    private String jxs;

    @Before
    public void setUp() {
        TestServer.get();
        jxs = TestServer.signIn(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a row from alternating column and value arguments, so kv must have even length; an
     * odd count throws ArrayIndexOutOfBoundsException on the last key. Returns the id
     * TestServer.insert gives the new row.
     */
    private String insert(String table, String... kv) {
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) row.put(kv[i], kv[i + 1]);
        return TestServer.get().insert(table, row);
    }

    /** A notice to the test's dealer, `days` old. */
    private String notice(String gnmk, String tzlx, String jlid, int isyd, int days) {
        Map<String, Object> row = new HashMap<>();
        row.put("jxs", jxs);
        row.put("gnmk", gnmk);
        row.put("tzlx", tzlx);
        row.put("jlid", jlid);
        row.put("isyd", isyd);
        // tzsj is set `days` whole days before now plus one extra minute, so a notice with days 0
        // is still strictly in the past. For example, days 40 gives now minus 3,456,060,000 ms,
        // and the first test expects that row to be left out of the unread list. The long literal
        // keeps days * 86400000L from overflowing int.
        row.put("tzsj", new Timestamp(System.currentTimeMillis() - days * 86400000L - 60000));
        return TestServer.get().insert("jxsappxxtz", row);
    }

    /**
     * Picks the page's fragment by type from the fragment manager: page 0 means
     * UnreadMessageFragment and any other value means ReadMessageFragment. get() throws
     * NoSuchElementException if that fragment is not attached yet.
     */
    private static ListView list(MessageActivity a, int page) {
        Fragment f = a.getSupportFragmentManager().getFragments().stream()
                .filter(page == 0 ? UnreadMessageFragment.class::isInstance : ReadMessageFragment.class::isInstance)
                .findFirst().get();
        return f.getView().findViewById(R.id.lv);
    }

    /** Each row's texts, with "•" where the unread dot shows. */
    private static String rows(ListView lv) {
        StringBuilder s = new StringBuilder();
        // Each row view is built fresh from the adapter rather than taken from the ListView's
        // children, so rows off screen are read too. Each entry ends with ';', so one unread row
        // gives "营销资产有新的派发•;".
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            ViewGroup row = (ViewGroup) lv.getAdapter().getView(i, null, lv);
            s.append(((TextView) row.findViewById(R.id.tv_content)).getText())
                    .append(row.findViewById(R.id.iv_dot).getVisibility() == View.VISIBLE ? "•" : "").append(';');
        }
        return s.toString();
    }

    /**
     * Looks id up under the list's parent, so the view must sit inside that parent. Returns its
     * text only when it is VISIBLE and "" otherwise, which lets callers wait on a view by checking
     * whether the result is empty.
     */
    private static String visible(MessageActivity a, int page, int id) {
        View v = ((View) list(a, page).getParent()).findViewById(id);
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
    }

    /**
     * Seeds three notices: an unread one 1 day old, a read one, and an unread duplicate 40 days
     * old. Only the first may show in unread, and only the read one in read. Clicking the unread
     * row must start MyAssetsDetailActivity, set isyd to 1 on the server, and put the row first in
     * the read list.
     */
    @Test
    public void openingAnUnreadNoticeOpensItsAssetAndMovesItToRead() throws Exception {
        String asset = insert("yxzc", "ssjxs", jxs, "zcmc", "冰柜", "zt", "正常");
        String unread = notice("营销资产", "派发", asset, 0, 1);
        notice("工程项目", "审批结果", "none", 1, 2);
        notice("营销资产", "派发", asset, 0, 40);
        // Grants these permissions up front so MainActivity sees them as granted during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_notification).performClick();
        MessageActivity messages = Loopers.next(main, 5000);
        // Waits for both pages because the two fragments load separately; asserting earlier could
        // read an empty list.
        Loopers.idleUntil(() -> list(messages, 0).getCount() > 0 && list(messages, 1).getCount() > 0, 10000);
        assertEquals("营销资产有新的派发•;", rows(list(messages, 0)));
        assertEquals("工程项目有新的审批结果;", rows(list(messages, 1)));

        // A null view with position 0 and id 0 fires the list's item click listener without a
        // drawn row.
        list(messages, 0).performItemClick(null, 0, 0);
        Intent opened = waitForStart(messages);
        assertEquals(MyAssetsDetailActivity.class.getName(), opened.getComponent().getClassName());
        Loopers.idleUntil(() -> list(messages, 1).getCount() == 2, 10000);
        assertEquals("营销资产有新的派发;工程项目有新的审批结果;", rows(list(messages, 1)));
        Loopers.idleUntil(() -> list(messages, 0).getCount() == 0, 10000);
        assertEquals("暂无消息", visible(messages, 0, R.id.tv_empty));
        // isyd is read back from the server row, so the mark-as-read must have reached TestServer
        // and not only the adapter.
        assertEquals("1", TestServer.get().query("select isyd from jxsappxxtz where id = ?", unread).get(0).get("isyd"));
        // Building the detail from the captured intent proves its extras are enough to show the
        // asset's zcmc.
        MyAssetsDetailActivity detail = Robolectric.buildActivity(MyAssetsDetailActivity.class, opened).setup().get();
        assertEquals("冰柜", ((TextView) detail.findViewById(R.id.tv_assets_name)).getText().toString());
    }

    /**
     * Polls the shadow's queue of started activities until an intent appears. The one-element
     * array keeps the intent the lambda took, because getNextStartedActivity removes it from the
     * queue.
     */
    private static Intent waitForStart(MessageActivity a) throws InterruptedException {
        Intent[] started = new Intent[1];
        Loopers.idleUntil(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null, 10000);
        return started[0];
    }

    @Test
    public void eachModuleOfAReadNoticeOpensItsRecordScreen() throws Exception {
        // Each case holds the gnmk, the record table, the owner column or null, and the expected
        // screen class. Cases with null insert no owner column.
        String[][] cases = {
                {"工程项目", "gcxmxx", "ssjxs", ProjectDetailActivity.class.getName()},
                {"工程项目闭环申请", "gcxmbhlc", null, ProjectClosedDetaiActivity.class.getName()},
                {"营销资产", "yxzc", "ssjxs", MyAssetsDetailActivity.class.getName()},
                {"营销资产变更申请", "yxzcbgsq", null, ChangeInfoActivity.class.getName()},
                {"门店变更申请", "mendianbiangeng", null, ChangeHistoryActivity.class.getName()}};
        for (int i = 0; i < cases.length; i++) {
            String id = cases[i][2] == null ? insert(cases[i][1], "name", "REC-" + i)
                    : insert(cases[i][1], "name", "REC-" + i, cases[i][2], jxs);
            // Notice i is i days old, so case 0 is the newest. The click loop expects row i of the
            // read list to match case i, which means newest first.
            notice(cases[i][0], "审批结果", id, 1, i);
        }
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        Loopers.idleUntil(() -> list(messages, 1).getCount() == cases.length, 10000);
        for (int i = 0; i < cases.length; i++) {
            list(messages, 1).performItemClick(null, i, i);
            Intent opened = waitForStart(messages);
            assertEquals(cases[i][3], opened.getComponent().getClassName());
            // The bean's class differs per screen, so getName is called by reflection and must
            // return the inserted "REC-" + i.
            Object bean = opened.getSerializableExtra("bean");
            assertEquals("REC-" + i, bean.getClass().getMethod("getName").invoke(bean));
        }
    }

    /**
     * Hides the notice table so the first load fails and the unread page shows tv_reload. The
     * finally block puts the table back even if the wait throws. Tapping reload must then fetch
     * the one unread row and hide the reload view.
     */
    @Test
    public void aFailedLoadOffersAReloadThatRetries() throws Exception {
        notice("营销资产", "派发", "none", 0, 0);
        TestServer.tableAway("jxsappxxtz", true);
        MessageActivity messages;
        try {
            messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
            Loopers.idleUntil(() -> !visible(messages, 0, R.id.tv_reload).isEmpty(), 10000);
        } finally {
            TestServer.tableAway("jxsappxxtz", false);
        }
        // The failed load must leave the unread list empty before the retry.
        assertEquals(0, list(messages, 0).getCount());
        ((View) list(messages, 0).getParent()).findViewById(R.id.tv_reload).performClick();
        Loopers.idleUntil(() -> list(messages, 0).getCount() == 1, 10000);
        assertEquals("", visible(messages, 0, R.id.tv_reload));
        assertEquals("营销资产有新的派发•;", rows(list(messages, 0)));
    }
}
