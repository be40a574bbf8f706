/*
 * Robolectric tests of the daily sales report screens that seed aljxsch rows for signed-in
 * dealers, then drive the list's date and status filters, its paging, the detail screen's EventBus
 * registration, and the add, detail and change flow. They check toasts, list rows and the columns
 * stored on the server. click, pickDate and save idle the main looper once after acting, so that
 * UI callbacks run before the next step; list() and Loopers.idleUntil poll instead, because server
 * answers arrive later. Row dates are set relative to today, so the expected rows stay the same
 * whichever day the tests run.
 */
package com.zennolia.gongniu.ui.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolia.gongniu.Loopers;
import com.zennolia.gongniu.PagedLists;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.TestServer;
import com.zennolia.gongniu.ui.sales.bean.SalesBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

/** The daily sales reports: list by dates and status, add, detail, edit. */
@RunWith(RobolectricTestRunner.class)
public class SalesTest {
    /**
     * Dates the row daysAgo days before today at midnight; a negative value dates it in the
     * future.
     */
    private static void report(String jxs, int daysAgo, String spzt) {
        Map<String, Object> row = new HashMap<>();
        row.put("ssjxs", jxs);
        row.put("sjrq", Timestamp.valueOf(LocalDate.now().minusDays(daysAgo).atStartOfDay()));
        row.put("spzt", spzt);
        TestServer.get().insert("aljxsch", row);
    }

    /**
     * Builds a two-digit, zero-padded view name, e.g. ("edt_sales_", 7) gives edt_sales_07; an
     * unknown name throws NoSuchFieldException.
     */
    private static int id(String prefix, int i) throws Exception {
        return R.id.class.getField(String.format("%s%02d", prefix, i)).getInt(null);
    }

    private static String text(Activity a, int... ids) {
        StringBuilder s = new StringBuilder();
        // Joins the texts with "/", so the start and end labels read as "start/end"; a view that
        // is not a TextView fails the cast.
        for (int id : ids) s.append(s.length() == 0 ? "" : "/").append(((TextView) a.findViewById(id)).getText());
        return s.toString();
    }

    /**
     * Reads the first stored row for the dealer; a column the row lacks appends "null".
     */
    private static String saved(String jxs, String... columns) {
        Map<String, String> r = TestServer.get().query("select * from aljxsch where ssjxs = ?", jxs).get(0);
        StringBuilder s = new StringBuilder();
        for (String c : columns) s.append(s.length() == 0 ? "" : "/").append(r.get(c));
        return s.toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of view `id` in row 0 of the list, if it has `rows` rows; else null. */
    private static String row0(Activity a, int rows, int id) {
        ListView lv = a.findViewById(R.id.lv);
        // null means the list is not ready yet: there is no adapter, or the row count is not
        // exactly rows.
        if (lv.getAdapter() == null || lv.getAdapter().getCount() != rows) return null;
        // An empty list returns "" so that callers can tell "ready and empty" apart from "not
        // ready".
        return rows == 0 ? "" : ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(id)).getText().toString();
    }

    /** Waits for `rows` rows (none: and tv_nodata shown); returns row 0's status. */
    private static String list(Activity a, int rows) throws InterruptedException {
        // An expected empty list must also show tv_nodata, not just report zero rows.
        Loopers.idleUntil(() -> row0(a, rows, R.id.tv_sales_status) != null
                && (rows > 0 || a.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE), 10000);
        return row0(a, rows, R.id.tv_sales_status);
    }

    /** Opens the date picker with view `id` and sets the day `daysAgo` days before today. */
    private static void pickDate(Activity a, int id, int daysAgo) {
        click(a, id);
        LocalDate d = LocalDate.now().minusDays(daysAgo);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so May, month value 5, is passed as 4.
        dialog.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void save(Activity a) {
        click(a, R.id.save);
        // Saving first opens a confirmation dialog; its tv_save view confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theListFollowsTheDatesAndTheStatusAndRefusesAStartAfterTheEnd() throws Exception {
        // The first sign-in seeds a same-day row for another dealer; the second sign-in is the
        // dealer whose screen is opened.
        report(TestServer.signIn(RuntimeEnvironment.getApplication()), 0, "审批中");
        String jxs = TestServer.signIn(RuntimeEnvironment.getApplication());
        report(jxs, 0, "草稿");
        report(jxs, 3, "审批中");
        report(jxs, 10, "审批通过");
        SalesActivity act = Robolectric.buildActivity(SalesActivity.class).setup().get();
        assertEquals("草稿", list(act, 1));
        assertEquals(LocalDate.now() + " 00:00:00", row0(act, 1, R.id.tv_sales_date));
        // daysAgo -1 is tomorrow, which would put the start after today's end, so the pick is
        // refused with a toast.
        pickDate(act, R.id.ll_start_time, -1);
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        // Starting five days back brings in the row from three days ago, so two rows show.
        pickDate(act, R.id.ll_start_time, 5);
        list(act, 2);
        // An end six days back falls before the start, so it is refused and both labels keep their
        // values, as checked next.
        pickDate(act, R.id.ll_end_time, 6);
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals(LocalDate.now().minusDays(5) + "/" + LocalDate.now(), text(act, R.id.tv_start_time, R.id.tv_end_time));
        click(act, R.id.ll_status);
        ((ListView) act.typePopupWindow.getContentView()).performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Item 1 of the status popup selects 审批中, leaving only the row from three days ago.
        assertEquals("审批中", list(act, 1));
        assertEquals("审批中", text(act, R.id.tv_status));
        pickDate(act, R.id.ll_start_time, 30);
        // Leaves the status filter on 审批中 while the dates change.
        list(act, 1); // each pick reloads: let this answer land before the next pick's
        pickDate(act, R.id.ll_end_time, 8);
        // Only the approved row from ten days ago lies between 30 and 8 days back, and the status
        // filter excludes it, so the list is empty.
        list(act, 0);
    }

    @Test
    public void aFlingAtTheEndAsksOnePageAndARefreshEmptiesTheListAtOnce() throws Exception {
        String jxs = TestServer.signIn(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 25; i++) report(jxs, 0, "草稿");
        SalesActivity act = Robolectric.buildActivity(SalesActivity.class).setup().get();
        ListView lv = act.findViewById(R.id.lv);
        // Twenty-five rows arrive as a first page of ten, with the total of 25 held in count.
        Loopers.idleUntil(() -> lv.getCount() == 10 && act.count == 25, 10000);
        PagedLists.aFlingAsksOnePageAndARefreshEmptiesTheListAtOnce(act);
    }

    @Test
    public void aClosedDetailNoLongerListens() {
        ActivityController<SalesDetailActivity> detail = Robolectric.buildActivity(SalesDetailActivity.class,
                new Intent().putExtra("bean", new SalesBean())).setup();
        assertTrue(EventBus.getDefault().isRegistered(detail.get()));
        click(detail.get(), R.id.back);
        // Finishing does not run the lifecycle under Robolectric, so the controller drives pause,
        // stop and destroy before the check.
        detail.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(detail.get()));
    }

    @Test
    public void aReportNeedsAllValuesAndTheDateIsSavedAsADraftShownAndEdited() throws Exception {
        String jxs = TestServer.signIn(RuntimeEnvironment.getApplication());
        SalesActivity act = Robolectric.buildActivity(SalesActivity.class).setup().get();
        click(act, R.id.add);
        AddSalesActivity add = Loopers.next(act, 5000);
        // Fills fields 1 to 45 with "-i.5" and leaves field 46 empty, so the first save is refused
        // as incomplete.
        for (int i = 1; i <= 46; i++) ((EditText) add.findViewById(id("edt_sales_", i))).setText(i == 46 ? "" : "-" + i + ".5");
        save(add);
        assertEquals("有未填项，请仔细检查！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edt_sales_46)).setText("-46.5");
        // With every field filled but no date picked, the date check is the next to fail.
        save(add);
        assertEquals("数据日期不能为空", ShadowToast.getTextOfLatestToast());
        pickDate(add, R.id.tv_date, 0);
        save(add);
        Loopers.idleUntil(() -> ShadowToast.showedToast("增加日销量统计成功！"), 10000);
        assertTrue(add.isFinishing());
        // The stored values trace back to the fields: chddy holds field 1 (-1.5), xg04xl field 7
        // (-7.5) and chhqs field 46 (-46.5).
        assertEquals("草稿/" + LocalDate.now() + " 00:00:00/-1.5/-7.5/-46.5", saved(jxs, "spzt", "sjrq", "chddy", "xg04xl", "chhqs"));
        assertEquals("草稿", list(act, 1));
        ((ListView) act.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        SalesDetailActivity detail = Loopers.next(act, 5000);
        for (int i = 1; i <= 46; i++) assertEquals("-" + i + ".5", text(detail, id("tv_sales_", i)));
        click(detail, R.id.change);
        ChangeSalesActivity change = Loopers.next(detail, 5000);
        for (int i = 1; i <= 46; i++) assertEquals("-" + i + ".5", text(change, id("edt_sales_", i)));
        ((EditText) change.findViewById(R.id.edt_sales_07)).setText("70");
        pickDate(change, R.id.tv_date, 1);
        save(change);
        Loopers.idleUntil(() -> ShadowToast.showedToast("修改日销量统计成功！"), 10000);
        assertTrue(change.isFinishing() && detail.isFinishing());
        // Only field 7 changed to 70; its neighbours keep -6.5 and -8.5, the status stays draft,
        // and the date moves to yesterday.
        assertEquals("70/-6.5/-8.5/草稿/" + LocalDate.now().minusDays(1) + " 00:00:00",
                saved(jxs, "xg04xl", "chg04xl", "chg05xl", "spzt", "sjrq"));
        // Now dated yesterday, the report leaves the list's default dates, which the first test
        // shows include today's row but not one three days old.
        list(act, 0);
    }
}
