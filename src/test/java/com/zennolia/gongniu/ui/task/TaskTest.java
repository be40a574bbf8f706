/*
 * Seeds rows straight into TestServer tables through row() and task(), signs in a dealer, and
 * drives TaskActivity, TaskDetailActivity and the activities they start by clicks. After each
 * click it idles the main looper or waits with Loopers before reading view texts. Every date comes
 * from day(), relative to today, so which task is current, ended or future holds whenever the
 * tests run. detail() opens the detail straight from a stored row, while the third test reaches it
 * through a list click.
 */
package com.zennolia.gongniu.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zbar.lib.CaptureActivity;
import com.zennolia.gongniu.Loopers;
import com.zennolia.gongniu.PagedLists;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.TestServer;
import com.zennolia.gongniu.bean.TaskBean;
import com.zennolia.gongniu.ui.myassets.MyAssAdminListActivity;
import com.zennolia.gongniu.ui.myshop.MyAssListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

/** Stock-take tasks: the four lists, the detail and its sheet (scan, records, assets). */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    /**
     * Midnight of today plus fromToday days: day(-1) is yesterday 00:00 and day(0) is today 00:00.
     */
    private static Timestamp day(int fromToday) {
        return Timestamp.valueOf(LocalDate.now().plusDays(fromToday).atStartOfDay());
    }

    /** A task of the dealer from day `start` to day `end` (relative to today); returns its id. */
    private static String task(String jxs, String name, int start, int end, String wczt, int sypdsl, String deleted) {
        // ypdsl is 5 - sypdsl, so the two always add up to xpdsl: sypdsl 3 gives ypdsl 2, the
        // 5/2/…/3 the detail test reads. The placement window qrtfkssj..qrtfjssj runs from
        // day(-30) to day(0), which decides which assets fall inside a task.
        return row("jxszcpdrw", "dyjxs", jxs, "name", name, "rwkssj", day(start), "rwjssj", day(end), "wczt", wczt,
                "xpdsl", 5, "ypdsl", 5 - sypdsl, "sypdsl", sypdsl, "wcbl", "40", "zclx", "展柜", "scbfb", "66.6",
                "qrtfkssj", day(-30), "qrtfjssj", day(0), "is_deleted", deleted);
    }

    /**
     * kv alternates column name and value, so it needs an even length with String names. A later
     * duplicate name overwrites the earlier one. The result is the id TestServer.insert gives the
     * row.
     */
    private static String row(String table, Object... kv) {
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) row.put((String) kv[i], kv[i + 1]);
        return TestServer.get().insert(table, row);
    }

    private static String text(Activity a, int... ids) {
        StringBuilder s = new StringBuilder();
        // Puts a slash before every text but the first, so views reading A and B give A/B. Each id
        // must name a TextView of the activity.
        for (int id : ids) s.append(s.length() == 0 ? "" : "/").append(((TextView) a.findViewById(id)).getText());
        return s.toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs whatever the click posted, so the next assertion sees its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the list to show `rows` rows; returns row 0's view `id` text. */
    private static String list(Activity a, int rows, int id) throws InterruptedException {
        ListView lv = a.findViewById(R.id.lv);
        // Waits for the exact count, so a list with too few or too many rows keeps waiting until
        // the limit. rows must be at least 1, since row 0 is inflated next.
        Loopers.idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == rows, 10000);
        // A null convertView makes the adapter bind a fresh row view, so the text comes from the
        // adapter's data.
        return ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(id)).getText().toString();
    }

    /** Opens the sheet of the detail and clicks its entry `id`; returns the sheet. */
    private static Dialog sheet(Activity detail, int id) {
        click(detail, R.id.change);
        // Taking the latest dialog as the sheet means no other dialog may appear between the
        // change click and this line.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    private static TaskDetailActivity detail(String id) {
        // get(0) needs the row with that id to exist.
        Map<String, String> row = TestServer.get().query("select * from jxszcpdrw where id = ?", id).get(0);
        // Turning the row map into JSON and back fills the TaskBean fields named like the columns,
        // so the detail opens without going through the list.
        Intent intent = new Intent().putExtra("bean", new Gson().fromJson(new Gson().toJson(row), TaskBean.class));
        return Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
    }

    @Test
    public void theCurrentTasksShowFirstThenTheMenuGivesAllOpenAndDone() throws Exception {
        // This task is stored under the dealer of an earlier sign-in. The current list must then
        // show one row, so it, the deleted task, the future task and the past task all have to
        // stay out.
        task(TestServer.signIn(RuntimeEnvironment.getApplication()), "别家", -1, 1, "未完成", 3, "0");
        String jxs = TestServer.signIn(RuntimeEnvironment.getApplication());
        task(jxs, "当前任务", -1, 1, "未完成", 3, "0");
        task(jxs, "删除的", -1, 1, "未完成", 3, "1");
        task(jxs, "下月任务", 3, 9, "未完成", 5, "0");
        task(jxs, "上月任务", -9, -3, "已完成", 0, "0");
        TaskActivity act = Robolectric.buildActivity(TaskActivity.class).setup().get();
        assertEquals("当前任务", list(act, 1, R.id.tv_no));
        // Title and info are read together as title/info; the info begins with the row count, 1
        // here.
        Loopers.idleUntil(() -> "当前的盘点任务/1个项目，按创建时间排序".equals(text(act, R.id.tv_title, R.id.tv_info)), 10000);
        // Per menu index, the row count and the title. All shows 3 (current, next month, last
        // month), open shows 2 (the two with wczt 未完成), done shows 1.
        String[][] lists = {{"3", "我的全部盘点任务"}, {"2", "未完成的盘点任务"}, {"1", "已完成的盘点任务"}};
        for (int i = 0; i < lists.length; i++) {
            // The menu has to be open first, because the item click at index i picks list i from
            // it.
            click(act, R.id.re_title);
            ((ListView) act.findViewById(R.id.lv)).performItemClick(null, i, i);
            shadowOf(Looper.getMainLooper()).idle();
            list(act, Integer.parseInt(lists[i][0]), R.id.tv_no);
            assertEquals(lists[i][1], text(act, R.id.tv_title));
        }
        // The loop ends on the done list, whose only row is the past task.
        assertEquals("上月任务", list(act, 1, R.id.tv_no));
    }

    @Test
    public void aListKeepsItsKindWhenRecreatedAFlingAsksOnePageAndARefreshEmptiesItAtOnce() throws Exception {
        String jxs = TestServer.signIn(RuntimeEnvironment.getApplication());
        // Built with kind 2, the fragment must still give the open-tasks title after it is
        // recreated.
        assertEquals("未完成的盘点任务", PagedLists.titleAfterRecreation(new TaskListFragment(2)));
        for (int i = 0; i < 25; i++) task(jxs, "任务" + i, -1, 1, "未完成", 3, "0");
        TaskActivity act = Robolectric.buildActivity(TaskActivity.class).setup().get();
        ListView lv = act.findViewById(R.id.lv);
        // 25 matching tasks show as a first page of 10 rows, while the info starts with the total,
        // 25.
        Loopers.idleUntil(() -> lv.getCount() == 10 && text(act, R.id.tv_info).startsWith("25"), 10000);
        PagedLists.aFlingAsksOnePageAndARefreshEmptiesTheListAtOnce(act);
    }

    @Test
    public void theDetailShowsTheProgressAndTheSheetScansAndListsTheTasksRecordsAndAssets() throws Exception {
        String jxs = TestServer.signIn(RuntimeEnvironment.getApplication());
        String id = task(jxs, "当前任务", 0, 0, "未完成", 3, "0");
        // Only this record names the task in dypdrw. The next record has no dypdrw and must stay
        // out of the one-row records list.
        row("yxzcgljl", "dyjxs", jxs, "dypdrw", id, "czlx", "盘点");
        row("yxzcgljl", "dyjxs", jxs, "czlx", "盘点");
        // Only this asset matches both the task's type and its window, since day(-10) lies within
        // day(-30)..day(0). The next asset is placed too early and the last has another type.
        row("yxzc", "ssjxs", jxs, "zclx", "展柜", "zt", "正常", "tfsj", day(-10), "zcmc", "任务内");
        row("yxzc", "ssjxs", jxs, "zclx", "展柜", "zt", "正常", "tfsj", day(-40), "zcmc", "投放太早");
        row("yxzc", "ssjxs", jxs, "zclx", "普通店招", "zt", "正常", "tfsj", day(-10), "zcmc", "别的类型");
        TaskActivity act = Robolectric.buildActivity(TaskActivity.class).setup().get();
        list(act, 1, R.id.tv_no);
        ((ListView) act.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        TaskDetailActivity detail = Loopers.next(act, 5000);
        // Reads xpdsl, ypdsl, wcbl with a percent sign, sypdsl, zclx and wczt, which gives
        // 5/2/40%/3 from task().
        assertEquals("5/2/40%/3/展柜/未完成", text(detail, R.id.tv_need_num, R.id.tv_yi_num, R.id.tv_finish,
                R.id.tv_remain_num, R.id.tv_zclx, R.id.tv_status));
        // scbfb 66.6 shows with two decimals, as 66.60%.
        assertEquals("不错哦，你的任务已经超过了全国66.60%的经销商，继续加油！", text(detail, R.id.tv_info));
        Dialog sheet = sheet(detail, R.id.re_sure);
        // The scan entry starts CaptureActivity for a result, with the task id as rw and the
        // literal rw as type.
        Intent scan = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(id + "/rw", scan.getStringExtra("rw") + "/" + scan.getStringExtra("type"));
        // The sheet stays usable, so its next entries are clicked without opening it again.
        sheet.findViewById(R.id.re_note).performClick();
        MyAssAdminListActivity records = Loopers.next(detail, 5000);
        assertEquals("盘点", list(records, 1, R.id.tv_type));
        assertEquals("当前任务", text(records, R.id.tv_title));
        sheet.findViewById(R.id.re_zc).performClick();
        MyAssListActivity assets = Loopers.next(detail, 5000);
        assertEquals("任务内", list(assets, 1, R.id.tv_assets_name));
    }

    @Test
    public void outsideTheDatesOrWithNothingLeftTheSheetRefuses() throws Exception {
        String jxs = TestServer.signIn(RuntimeEnvironment.getApplication());
        // This task ended yesterday, so both the scan entry and the asset entry must be refused
        // with the toast.
        TaskDetailActivity ended = detail(task(jxs, "已过期", -5, -1, "未完成", 3, "0"));
        for (int id : new int[]{R.id.re_sure, R.id.re_zc}) {
            // The reset makes sure the toast read comes from this click.
            ShadowToast.reset();
            sheet(ended, id);
            assertEquals("不允许此操作", ShadowToast.getTextOfLatestToast());
        }
        // This task is within its dates but has sypdsl 0 and is done, so the scan entry must be
        // refused.
        TaskDetailActivity done = detail(task(jxs, "已盘完", -1, 1, "已完成", 0, "0"));
        ShadowToast.reset();
        sheet(done, R.id.re_sure);
        assertEquals("不允许此操作", ShadowToast.getTextOfLatestToast());
        // A refusal also means neither detail started an activity.
        assertNull(shadowOf(ended).getNextStartedActivity());
        assertNull(shadowOf(done).getNextStartedActivity());
    }
}
