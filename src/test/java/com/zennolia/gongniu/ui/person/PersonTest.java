/*
 * Robolectric tests cover the dealer's staff screens against TestServer: the status lists, paging
 * and refresh, the detail's EventBus registration, and adding and editing a person. staff inserts
 * jxsryxx rows for a dealer. list and row0 poll the activity's lv until its adapter holds an exact
 * number of rows and then read the first row. save taps the screen's save button and then the
 * confirm dialog's save, and saved reads the dealer's stored row back as one slash-joined string
 * for comparison.
 */
package com.zennolia.gongniu.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolia.gongniu.Loopers;
import com.zennolia.gongniu.PagedLists;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.TestServer;
import com.zennolia.gongniu.ui.person.bean.PersonBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The dealer's staff: the three lists, add, detail and edit. */
@RunWith(RobolectricTestRunner.class)
public class PersonTest {

    private static void staff(String jxs, String name, String zt) {
        Map<String, Object> row = new HashMap<>();
        // Department, position and phone are the same for every row; only the dealer, the name and
        // the status vary.
        String[] kv = {"ssjxs", jxs, "name", name, "bm", "销售部", "zw", "业务员", "sjh", "13800000001", "zt", zt};
        for (int i = 0; i < kv.length; i += 2) row.put(kv[i], kv[i + 1]);
        TestServer.get().insert("jxsryxx", row);
    }

    private static String text(Activity a, int... ids) {
        StringBuilder s = new StringBuilder();
        // Texts are joined with "/"; because the test is on the builder's length, an empty first
        // text leaves no slash before the second.
        for (int id : ids) s.append(s.length() == 0 ? "" : "/").append(((TextView) a.findViewById(id)).getText());
        return s.toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs what the click posted on the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of view `id` in row 0 of the list, if it has `rows` rows; else null. */
    private static String row0(Activity a, int rows, int id) {
        ListView lv = a.findViewById(R.id.lv);
        // Returns null while there is no adapter or the count differs, so a caller's poll keeps
        // waiting; with zero rows the empty string ends the wait without reading a view.
        if (lv.getAdapter() == null || lv.getAdapter().getCount() != rows) return null;
        return rows == 0 ? "" : ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(id)).getText().toString();
    }

    private static String list(Activity a, int rows) throws InterruptedException {
        // Waits up to 10 s for exactly `rows` rows, then returns the first row's name.
        Loopers.idleUntil(() -> row0(a, rows, R.id.tv_person_name) != null, 10000);
        return row0(a, rows, R.id.tv_person_name);
    }

    private static void save(Activity a) {
        click(a, R.id.save);
        // The save button opens a dialog; its tv_save confirms, and the idle runs the request that
        // follows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, String name, String position, String phone) {
        ((EditText) a.findViewById(R.id.edt_person_name)).setText(name);
        ((EditText) a.findViewById(R.id.edt_depetment_name)).setText("市场部");
        ((EditText) a.findViewById(R.id.edt_position_name)).setText(position);
        ((EditText) a.findViewById(R.id.edt_phone_name)).setText(phone);
    }

    private static String saved(String jxs) {
        // Reads the first staff row of the dealer; the add test creates a single one, so it is the
        // person just saved or edited.
        Map<String, String> r = TestServer.get().query("select * from jxsryxx where ssjxs = ?", jxs).get(0);
        // A column the screen never set appears as the text "null", as beizhu does before a remark
        // is typed.
        return r.get("name") + "/" + r.get("bm") + "/" + r.get("zw") + "/" + r.get("sjh") + "/" + r.get("zt") + "/" + r.get("beizhu");
    }

    @Test
    public void theThreeListsShowTheDealersStaffByStatus() throws Exception {
        // A staff row of a dealer from an earlier sign-in; the lists that follow are expected to
        // leave it out.
        staff(TestServer.signIn(RuntimeEnvironment.getApplication()), "别家", "在职");
        String jxs = TestServer.signIn(RuntimeEnvironment.getApplication());
        staff(jxs, "王一", "在职");
        staff(jxs, "王二", "离职");
        PersonActivity act = Robolectric.buildActivity(PersonActivity.class).setup().get();
        // "全部人员" is shown first and holds both of the dealer's staff, whatever their status.
        list(act, 2);
        Loopers.idleUntil(() -> "全部人员/2个人员，按创建时间排序".equals(text(act, R.id.tv_title, R.id.tv_info)), 10000);
        String[][] lists = {{"在职人员", "王一"}, {"离职人员", "王二"}};
        for (int i = 0; i < lists.length; i++) {
            click(act, R.id.re_title);
            ((ListView) act.findViewById(R.id.lv)).performItemClick(null, i + 1, i + 1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(lists[i][1], list(act, 1));
            assertEquals(lists[i][0], text(act, R.id.tv_title));
        }
    }

    @Test
    public void aListKeepsItsKindWhenRecreatedAFlingAsksOnePageAndARefreshEmptiesItAtOnce() throws Exception {
        String jxs = TestServer.signIn(RuntimeEnvironment.getApplication());
        // A fragment built for kind 2 must still be titled "在职人员" after recreation.
        assertEquals("在职人员", PagedLists.titleAfterRecreation(new PersonListFragment(2)));
        for (int i = 0; i < 25; i++) staff(jxs, "员工" + i, "在职");
        PersonActivity act = Robolectric.buildActivity(PersonActivity.class).setup().get();
        ListView lv = act.findViewById(R.id.lv);
        // 25 rows give a first page of 10 while the info text counts all 25.
        Loopers.idleUntil(() -> lv.getCount() == 10 && text(act, R.id.tv_info).startsWith("25"), 10000);
        PagedLists.aFlingAsksOnePageAndARefreshEmptiesTheListAtOnce(act);
    }

    @Test
    public void aClosedDetailNoLongerListens() {
        TestServer.signIn(RuntimeEnvironment.getApplication());
        ActivityController<PersonDetailActivity> detail = Robolectric.buildActivity(PersonDetailActivity.class,
                new Intent().putExtra("bean", new PersonBean())).setup();
        // The detail registers with the default EventBus while it is created.
        assertTrue(EventBus.getDefault().isRegistered(detail.get()));
        click(detail.get(), R.id.back);
        detail.pause().stop().destroy();
        // After back and the remaining lifecycle steps, the detail is no longer registered.
        assertFalse(EventBus.getDefault().isRegistered(detail.get()));
    }

    @Test
    public void aPersonIsAddedWithTheRequiredFieldsShownAndEdited() throws Exception {
        String jxs = TestServer.signIn(RuntimeEnvironment.getApplication());
        PersonActivity act = Robolectric.buildActivity(PersonActivity.class).setup().get();
        click(act, R.id.add);
        AddPersonActivity add = Loopers.next(act, 5000);
        // The add form shows the signed-in dealer's name without any typing.
        assertEquals("广州示例电器商行", text(add, R.id.tv_agent_id));
        save(add);
        // With nothing typed, the name is checked first; once the name, position and phone are
        // filled, the missing status is the next toast.
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(add, "赵六", "主管", "13700000006");
        save(add);
        assertEquals("状态不能为空", ShadowToast.getTextOfLatestToast());
        click(add, R.id.tv_status);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        save(add);
        Loopers.idleUntil(() -> ShadowToast.showedToast("增加人员成功！"), 10000);
        assertTrue(add.isFinishing());
        // beizhu is null because the add form took no remark.
        assertEquals("赵六/市场部/主管/13700000006/离职/null", saved(jxs));
        assertEquals("赵六", list(act, 1));
        ((ListView) act.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        PersonDetailActivity detail = Loopers.next(act, 5000);
        assertEquals("赵六/广州示例电器商行/市场部/主管/13700000006/离职", text(detail, R.id.tv_person_name,
                R.id.tv_agent_name, R.id.tv_dept_name, R.id.tv_position_name, R.id.tv_phone_name, R.id.tv_status));
        click(detail, R.id.change);
        ChangePersonActivity change = Loopers.next(detail, 5000);
        // The edit form starts from the person's name, phone and status.
        assertEquals("赵六/13700000006/离职", text(change, R.id.edt_person_name, R.id.edt_phone_name, R.id.tv_status));
        type(change, "赵六", "经理", "");
        save(change);
        // Clearing the phone stops the save with this toast.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(change, "赵六", "经理", "13700000666");
        ((EditText) change.findViewById(R.id.et_remark)).setText("升职");
        save(change);
        Loopers.idleUntil(() -> ShadowToast.showedToast("修改人员成功！"), 10000);
        // A successful edit finishes both the edit form and the detail below it.
        assertTrue(change.isFinishing() && detail.isFinishing());
        assertEquals("赵六/市场部/经理/13700000666/离职/升职", saved(jxs));
        // The list refreshes by itself until row 0 shows the edited phone.
        Loopers.idleUntil(() -> "13700000666".equals(row0(act, 1, R.id.tv_phone)), 10000);
    }
}
