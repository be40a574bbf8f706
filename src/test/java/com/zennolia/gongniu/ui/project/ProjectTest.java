/*
 * Robolectric tests walk the engineering-project screens against TestServer, from the list and its
 * menu through the detail's action sheet to add, edit, submit, recall, closing requests and
 * supplements. setUp signs in and keeps the dealer id, project inserts a full gcxmxx row for it,
 * and row checks the one row a screen wrote. Taps go through tap, which waits out the 300 ms
 * @Event window, and pick adds choosing a list-dialog item. camera and gallery answer the photo
 * slot's started activity with a real JPEG, so the screen's upload can be seen as a tp_sys_img
 * row. pull, failedPull and scrollToTheEnd stand in for the refresh gesture and the fling that
 * asks for page 2.
 */
package com.zennolia.gongniu.ui.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolia.gongniu.Loopers;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.TestServer;
import com.zennolia.gongniu.bean.ProjectBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Engineering projects, from the list through the detail's action sheet. */
@RunWith(RobolectricTestRunner.class)
public class ProjectTest {
    /**
     * Dealer id from signIn; inserted projects carry it in ssjxs, and the add tests look up their
     * new rows by it.
     */
    private String jxs;

    @Before
    public void setUp() throws Exception {
        TestServer.get();
        jxs = TestServer.signIn(RuntimeEnvironment.getApplication());
    }

    /** A complete project of the test's dealer. */
    private String project(String xmmc, String spzt, String xmbwd) {
        Map<String, Object> row = new HashMap<>();
        // Pairs of column and value; the address and the certificate number zsbh are built from
        // the name, and spzt (approval status) and xmbwd (confidence) come from the caller.
        String[] kv = {"xmmc", xmmc, "xmdz", xmmc + "路1号", "xmlx", "住宅", "xmjd", "设计", "jfxm", "王五",
                "jflxfs", "13800000001", "yfxm", "钱七", "yflxfs", "13800000002", "cgfs", "招标", "jzmj", "1000",
                "yjcgje", "50", "yjcgsj", "2025-06-01", "zyjp", "竞品", "gnxltj", "G系列", "sfwtsdd", "否",
                "sbsj", "2024-05-06", "ztt", "img-ztt", "zsbh", "ZS-" + xmmc, "spzt", spzt, "xmbwd", xmbwd, "ssjxs", jxs};
        for (int i = 0; i < kv.length; i += 2) {
            row.put(kv[i], kv[i + 1]);
        }
        // Returns the new row's id, which the tests pass to update and row and expect back in
        // gcxmbh links.
        return TestServer.get().insert("gcxmxx", row);
    }

    /** The one row of the table whose column has the value; it holds the given columns and values. */
    private static Map<String, String> row(String table, String column, String value, String... has) {
        // The table and column names are spliced into the SQL text while the value is bound as a
        // parameter, so callers pass names from the test itself.
        List<Map<String, String>> rows = TestServer.get().query("select * from " + table + " where " + column + " = ?", value);
        // Any count other than one fails the test before the columns are checked.
        assertEquals(1, rows.size());
        for (int i = 0; i < has.length; i += 2) {
            // The column name is the failure message; an expected null passes when the column is
            // null, as with ht1 or ht2 when no photo was taken.
            assertEquals(has[i], has[i + 1], rows.get(0).get(has[i]));
        }
        return rows.get(0);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Taps a view whose click the screen takes through xUtils' @Event, which drops a tap 300 ms after another. */
    private static void tap(Activity a, int id) throws InterruptedException {
        // 310 ms clears the 300 ms window with a 10 ms margin, so back-to-back taps in a test are
        // never dropped.
        Thread.sleep(310);
        a.findViewById(id).performClick();
    }

    /** Taps the view and picks item i of the list dialog it opens. */
    private static void pick(Activity a, int id, int i) throws InterruptedException {
        tap(a, id);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, i, i);
        Loopers.idleFor(100);
    }

    private static void toast(String text) throws InterruptedException {
        // Passes once any toast with this text has shown, even if a later toast replaced it.
        Loopers.idleUntil(() -> ShadowToast.showedToast(text), 10000);
    }

    /** Opens row i of the screen's list once it is loaded. */
    private static <T extends Activity> T open(Activity a, int i) throws Exception {
        ListView lv = a.findViewById(R.id.lv);
        // Waits until the row exists, so clicking it does not land on a list still loading.
        Loopers.idleUntil(() -> lv.getCount() > i, 10000);
        lv.performItemClick(null, i, i);
        return Loopers.next(a, 10000);
    }

    /** The project's detail, opened from list `position`, with the action sheet shown. */
    private ProjectDetailActivity sheet(int position) throws Exception {
        // isFromMain false with a list position makes the screen open that list directly rather
        // than starting from the default one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectActivity.class)
                .putExtra("isFromMain", false).putExtra("position", position);
        // The project to show must be row 0 of that list; the change button then raises the action
        // sheet, left as the latest dialog.
        ProjectDetailActivity detail = open(Robolectric.buildActivity(ProjectActivity.class, intent).setup().get(), 0);
        tap(detail, R.id.change);
        return detail;
    }

    private static void jpeg(OutputStream out) throws Exception {
        // A small 40 by 30 solid blue bitmap is encoded at quality 90, and the stream is closed so
        // the whole file is written before the screen reads it.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    /** Taps the photo slot and takes a picture with the camera (cameraPick item 1). */
    private static void camera(Activity a, int id) throws Exception {
        pick(a, id, 1);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        // The screen names its output file; only the last path segment is used, to write the JPEG
        // under the gongniu folder of external storage where the screen expects the shot.
        Uri out = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        jpeg(new FileOutputStream(new File(new File(Environment.getExternalStorageDirectory(), "gongniu"), out.getLastPathSegment())));
        // RESULT_OK with an empty intent, as a camera gives when it writes to EXTRA_OUTPUT, so the
        // screen reads the file it named.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
    }

    /** Taps the photo slot and picks a picture from the gallery (cameraPick item 0). */
    private static void gallery(Activity a, int id) throws Exception {
        ContentValues picture = new ContentValues();
        picture.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.jpg");
        picture.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // A real MediaStore entry with JPEG bytes, so the uri handed back resolves to a picture.
        Uri uri = a.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
        jpeg(a.getContentResolver().openOutputStream(uri));
        galleryPick(a, id, uri);
    }

    /** Taps the photo slot and picks the picture at uri from the gallery. */
    private static void galleryPick(Activity a, int id, Uri uri) throws Exception {
        pick(a, id, 0);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        // The picked uri travels as the result's data, the way a gallery answers ACTION_PICK.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static boolean uploaded(String imgId) {
        // An upload counts only when the screen holds a non-empty id and exactly one tp_sys_img
        // row has it.
        return imgId != null && !imgId.isEmpty()
                && TestServer.get().query("select id from tp_sys_img where id = ?", imgId).size() == 1;
    }

    /** Pulls the list down: the gesture ends in the refresh listener the screen set. */
    private static void pull(Activity a) throws Exception {
        SwipeRefreshLayout srl = a.findViewById(R.id.srl);
        // The listener is private in SwipeRefreshLayout, so reflection reads what the screen set
        // and calls it as the gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        // A refresh must empty the list at once, before the reload answers.
        assertEquals(0, ((ListView) a.findViewById(R.id.lv)).getCount());
        // The screen clears the spinner when its reload finishes, whether it succeeds or fails.
        Loopers.idleUntil(() -> !srl.isRefreshing(), 10000);
    }

    /** Pulls the list down while the server cannot read the list's table: the refresh fails. */
    private static void failedPull(Activity a, String table) throws Exception {
        // While the table is away the server cannot read it; finally brings it back even when pull
        // fails, so later steps and tests see it.
        TestServer.tableAway(table, true);
        try {
            pull(a);
        } finally {
            TestServer.tableAway(table, false);
        }
    }

    /** Scrolls to the list's 10th and last row; the touch and the idle that end there ask page 2 once. */
    private static void scrollToTheEnd(ListView lv) throws Exception {
        // Needs exactly one full page of 10 rows; the 11th row arriving proves that page 2 was
        // asked for and appended.
        Loopers.idleUntil(() -> lv.getCount() == 10, 10000);
        lv.setSelection(9);
        Loopers.idleFor(100);
        // The scroll listener asks for the next page only when a touch scroll ends idle on the
        // last row, so both states are sent in order.
        shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Loopers.idleUntil(() -> lv.getCount() == 11, 10000);
    }

    @Test
    public void theMenuPicksAListThatCountsPagesAndRefreshes() throws Exception {
        for (int i = 1; i <= 11; i++) {
            // Eleven won projects plus one that is followed up; with the deleted project below, 13
            // rows exist but the default list counts 12.
            project("成交" + i, "审批通过", "已成交");
        }
        String first = project("跟进", "审批通过", "项目信息10%");
        // Marking a row deleted must keep it out of every count.
        TestServer.get().update("update gcxmxx set is_deleted = '1' where id = ?", project("删除项目", "审批通过", "已成交"));
        ProjectActivity act = Robolectric.buildActivity(ProjectActivity.class).setup().get();
        Loopers.idleUntil(() -> text(act, R.id.tv_info).equals("12个项目，按创建时间排序"), 10000);
        assertEquals("今天的工程项目", text(act, R.id.tv_title));

        tap(act, R.id.re_title);
        Loopers.idleFor(100);
        ((ListView) act.findViewById(R.id.lv)).performItemClick(null, 8, 8);
        Loopers.idleFor(100);
        Loopers.idleUntil(() -> text(act, R.id.tv_info).equals("11个项目，按创建时间排序"), 10000);
        assertEquals("已成交", text(act, R.id.tv_title));
        ListView lv = act.findViewById(R.id.lv);
        scrollToTheEnd(lv);
        // The fragment's page field shows the fling asked for page 2.
        assertEquals(2, ((ProjectListFragment) act.getSupportFragmentManager().findFragmentById(R.id.frame)).page);

        // Moving the followed-up project into the won list makes the next refresh count 12 and
        // show a first page of 10.
        TestServer.get().update("update gcxmxx set xmbwd = '已成交' where id = ?", first);
        lv.setSelection(0);
        Loopers.idleFor(100);
        pull(act);
        Loopers.idleUntil(() -> text(act, R.id.tv_info).equals("12个项目，按创建时间排序") && lv.getCount() == 10, 10000);
        // With gcxmxx unreadable the refresh fails and the list shows its empty view.
        failedPull(act, "gcxmxx");
        assertEquals(View.VISIBLE, act.findViewById(R.id.tv_nodata).getVisibility());
        // A later successful pull fills the list again.
        pull(act);
        Loopers.idleUntil(() -> lv.getCount() == 10, 10000);
    }

    @Test
    public void aNewProjectWithItsPicksAndPhotosIsSubmittedAndListed() throws Exception {
        ProjectActivity list = Robolectric.buildActivity(ProjectActivity.class).setup().get();
        tap(list, R.id.add);
        AddProjectActivity add = Loopers.next(list, 10000);
        // The four pick lists load from the server after the screen opens; picking before they
        // arrive would find nothing to choose.
        Loopers.idleUntil(() -> add.xmlxList != null && add.xmjdList != null && add.cgfsList != null && add.bwdList != null, 10000);
        // Texts match the ids below by index.
        String[] fields = {"新项目", "新路8号", "甲方", "13900000001", "乙方", "13900000002", "800", "120", "竞品", "G系列"};
        int[] ids = {R.id.et_name, R.id.et_address, R.id.et_jia_name, R.id.et_jia_tel, R.id.et_yi_name, R.id.et_yi_tel,
                R.id.et_area, R.id.et_buy_price, R.id.et_jingpin, R.id.et_tuijian};
        for (int i = 0; i < ids.length; i++) {
            type(add, ids[i], fields[i]);
        }
        // The values these picks store are checked in the row assertion after submission.
        pick(add, R.id.tv_type, 1);
        pick(add, R.id.tv_jindu, 1);
        pick(add, R.id.tv_buy_type, 2);
        pick(add, R.id.tv_bawo, 2);
        pick(add, R.id.tv_region, 1);
        pick(add, R.id.tv_order, 0);
        tap(add, R.id.tv_buy_time);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based: month 2 is the third month, so the field shows 3
        // without padding and the row stores 03.
        date.updateDate(2025, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Loopers.idleFor(100);
        assertEquals("2025-3-5", text(add, R.id.tv_buy_time));
        // Ticking the checkbox shows the RCC field, whose code is saved as rccxtxmbh.
        tap(add, R.id.checkbox);
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_rcc).getVisibility());
        type(add, R.id.et_rcc_code, "RCC-9");
        // Each photo is uploaded as soon as it is chosen; the test waits for each one, and the row
        // later holds the three ids in ztt, nbf and zbt.
        camera(add, R.id.iv_ztt);
        Loopers.idleUntil(() -> uploaded(add.img1Id), 10000);
        gallery(add, R.id.iv_nbt);
        Loopers.idleUntil(() -> uploaded(add.img2Id), 10000);
        camera(add, R.id.iv_zbt);
        Loopers.idleUntil(() -> uploaded(add.img3Id), 10000);

        tap(add, R.id.save);
        // tv_put in the save dialog submits the project for approval, so the row below has spzt
        // 审批中.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_put).performClick();
        toast("提交审批成功！");
        assertTrue(add.isFinishing());
        row("gcxmxx", "ssjxs", jxs, "xmmc", "新项目", "xmlx", "商业", "xmjd", "土建", "cgfs", "直接采购",
                "xmbwd", "关键人认可80%", "yjcgsj", "2025-03-05 00:00:00", "sfkqy", "否", "sfwtsdd", "是",
                "rccxtxmbh", "RCC-9", "spzt", "审批中", "ztt", add.img1Id, "nbf", add.img2Id, "zbt", add.img3Id);
        ListView lv = list.findViewById(R.id.lv);
        // The list behind the form shows the new project once the form finishes.
        Loopers.idleUntil(() -> lv.getCount() == 1, 10000);
        assertEquals("新项目", ((ProjectBean) lv.getItemAtPosition(0)).getXmmc());
    }

    @Test
    public void theDetailShowsTheProjectAndTheEditSavesOnlyWhatChanged() throws Exception {
        String id = project("编辑项目", "审批通过", "项目信息10%");
        // Editing opens from the sheet's re_change.
        ProjectDetailActivity detail = sheet(1);
        assertEquals("编辑项目", text(detail, R.id.tv_title));
        assertEquals("王五", text(detail, R.id.tv_jia_name));
        assertEquals("13800000002", text(detail, R.id.tv_yi_tel));
        ShadowDialog.getLatestDialog().findViewById(R.id.re_change).performClick();
        ChangeProActivity change = Loopers.next(detail, 10000);
        assertEquals("王五", text(change, R.id.et_jia_name));
        Loopers.idleUntil(() -> change.xmjdList != null && change.cgfsList != null && change.bwdList != null, 10000);
        // Only the Party A name and two picks change; item 1 of the confidence list stores
        // 寻找关键人50%.
        type(change, R.id.et_jia_name, "赵六");
        pick(change, R.id.tv_bawo, 1);
        pick(change, R.id.tv_order, 0);
        tap(change, R.id.save);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("保存成功！");
        assertTrue(change.isFinishing());
        assertTrue(detail.isFinishing());
        // The untouched photo id and approval status keep their stored values.
        row("gcxmxx", "id", id, "jfxm", "赵六", "xmbwd", "寻找关键人50%", "sfwtsdd", "是", "ztt", "img-ztt", "spzt", "审批通过");
    }

    @Test
    public void theSheetSubmitsADraftAndRecallsItFromApproval() throws Exception {
        String id = project("送审项目", "草稿", "项目信息10%");
        ProjectDetailActivity detail = sheet(1);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // A draft cannot be recalled; only a project under approval can.
        sheet.findViewById(R.id.re_turn).performClick();
        toast("当前状态不能调回！");
        sheet.findViewById(R.id.re_audit).performClick();
        // Submitting moves the draft to 审批中 and finishes the detail.
        toast("提交审批成功！");
        assertTrue(detail.isFinishing());
        row("gcxmxx", "id", id, "spzt", "审批中");

        // The same project is found again through list position 5 once it is under approval.
        ProjectDetailActivity again = sheet(5);
        assertEquals("审批中", text(again, R.id.tv_spzt));
        ShadowDialog.getLatestDialog().findViewById(R.id.re_turn).performClick();
        toast("调回提交成功！");
        assertTrue(again.isFinishing());
        // Recalling takes it back to 草稿.
        row("gcxmxx", "id", id, "spzt", "草稿");
    }

    @Test
    public void aClosingRequestIsSubmittedWithItsPhotoAndShownInTheHistory() throws Exception {
        String id = project("闭环项目", "审批通过", "关键人认可80%");
        ProjectDetailActivity detail = sheet(6);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet opens the closing form only for an approved project that is not yet won.
        sheet.findViewById(R.id.add_closed).performClick();
        AddProjectClosedActivity add = Loopers.next(detail, 10000);
        assertEquals("ZS-闭环项目", text(add, R.id.tv_zsbh));
        // Item 0, 已成交, marks the contract photo as required, shown by tv_red_1.
        pick(add, R.id.tv_xmbwd, 0);
        assertEquals(View.VISIBLE, add.findViewById(R.id.tv_red_1).getVisibility());
        camera(add, R.id.iv1_change);
        Loopers.idleUntil(() -> uploaded(add.img1Id), 10000);
        type(add, R.id.et_gncjxl, "G系列");
        type(add, R.id.et_xjcgje, "30");
        tap(add, R.id.save);
        toast("保存成功！");
        assertTrue(add.isFinishing());
        // The request is a gcxmbhlc row linked to the project by gcxmbh, submitted for approval
        // with the contract photo in ht1.
        row("gcxmbhlc", "gcxmbh", id, "xmbwd", "已成交", "gncjxl", "G系列", "spzt", "审批中", "ht1", add.img1Id);

        // The sheet dialog is still usable after the closing form finished, so the history opens
        // from it.
        sheet.findViewById(R.id.view_closed_list).performClick();
        ProjectClosedListActivity history = Loopers.next(detail, 10000);
        assertEquals("闭环项目-闭环申请历史", text(history, R.id.tv_closed_name));
        ProjectClosedDetaiActivity shown = open(history, 0);
        assertEquals("已成交", text(shown, R.id.tv_xmbwd));
        assertEquals("30", text(shown, R.id.tv_xjcgje));
        assertEquals("审批中", text(shown, R.id.tv_spzt));
        // A failed refresh followed by a good one still ends with the one request listed.
        failedPull(history, "gcxmbhlc");
        pull(history);
        assertEquals(1, ((ListView) history.findViewById(R.id.lv)).getCount());
    }

    @Test
    public void aSupplementOfAWonProjectIsSubmittedAndShownAfterARefresh() throws Exception {
        String id = project("补单项目", "审批通过", "已成交");
        ProjectDetailActivity detail = sheet(9);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_supplement).performClick();
        ProjectSupplementListActivity list = Loopers.next(detail, 10000);
        assertEquals("补单项目-补单申请历史", text(list, R.id.tv_closed_name));
        // A project with no supplements shows the empty view once loading ends.
        Loopers.idleUntil(() -> list.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE, 10000);
        tap(list, R.id.add);
        AddProjectSupplementActivity add = Loopers.next(list, 10000);
        gallery(add, R.id.iv1_change);
        Loopers.idleUntil(() -> uploaded(add.img1Id), 10000);
        type(add, R.id.et_gncjxl, "G系列");
        type(add, R.id.et_xjcgje, "12");
        tap(add, R.id.save);
        toast("保存成功！");
        assertTrue(add.isFinishing());
        // Only one photo was chosen, so ht2 is null.
        row("gcxmbdsq", "gcxmbh", id, "xjcgje", "12", "spzt", "审批中", "ht1", add.img1Id, "ht2", null);

        // The list does not reload when the form finishes; the new supplement appears after a
        // pull.
        pull(list);
        ProjectSupplementDetailActivity shown = open(list, 0);
        assertEquals("12", text(shown, R.id.tv_xjcgje));
        assertEquals("ZS-补单项目", text(shown, R.id.tv_zsbh));
        failedPull(list, "gcxmbdsq");
        pull(list);
        assertEquals(1, ((ListView) list.findViewById(R.id.lv)).getCount());
    }

    @Test
    public void theClosingAndSupplementHistoriesAskEachPageOnce() throws Exception {
        String id = project("分页项目", "审批通过", "已成交");
        // The same map is inserted into both tables, so each project history holds 11 rows: a full
        // page of 10 and one more.
        for (int i = 0; i < 11; i++) {
            Map<String, Object> row = new HashMap<>();
            row.put("gcxmbh", id);
            row.put("spzt", "审批中");
            TestServer.get().insert("gcxmbhlc", row);
            TestServer.get().insert("gcxmbdsq", row);
        }
        ProjectDetailActivity detail = sheet(9);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.view_closed_list).performClick();
        ProjectClosedListActivity closed = Loopers.next(detail, 10000);
        scrollToTheEnd(closed.findViewById(R.id.lv));
        // The closing history asked for page 2 once its scroll reached the end.
        assertEquals(2, closed.page);
        // The sheet is reused to open the second history after the first.
        sheet.findViewById(R.id.ll_supplement).performClick();
        ProjectSupplementListActivity supplements = Loopers.next(detail, 10000);
        scrollToTheEnd(supplements.findViewById(R.id.lv));
        assertEquals(2, supplements.page);
    }

    @Test
    public void pickFieldsWhoseListsFailedToLoadDoNothingAndAPictureTheGalleryLostIsNotUsed() throws Exception {
        // With the pick-list table away, the form's four list loads fail while it opens; finally
        // restores it for the rest of the test.
        TestServer.tableAway("tp_sys_picklist", true);
        AddProjectActivity add;
        try {
            add = Robolectric.buildActivity(AddProjectActivity.class).setup().get();
            // One toast for each pick list that failed to load.
            Loopers.idleUntil(() -> ShadowToast.shownToastCount() == 4, 10000);
        } finally {
            TestServer.tableAway("tp_sys_picklist", false);
        }
        for (int id : new int[]{R.id.tv_type, R.id.tv_jindu, R.id.tv_buy_type, R.id.tv_bawo}) {
            tap(add, id);
            // A tap on a field without a loaded list opens nothing, so the field stays empty.
            assertEquals("", text(add, id));
        }
        // A gallery uri with no row behind it stands for a picture the gallery lost.
        Uri lost = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "999999");
        galleryPick(add, R.id.iv_ztt, lost);
        // The add form keeps its photo id null instead of uploading the lost picture.
        assertNull(add.img1Id);
        AddProjectSupplementActivity supplement = Robolectric.buildActivity(AddProjectSupplementActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), AddProjectSupplementActivity.class).putExtra("bean", new ProjectBean())).setup().get();
        galleryPick(supplement, R.id.iv1_change, lost);
        // The supplement form is expected to hold an empty id rather than null after the same lost
        // pick.
        assertEquals("", supplement.img1Id);
    }

    @Test
    public void aNewProjectNeedsItsFieldsElevenDigitPhonesAndPhotos() throws Exception {
        AddProjectActivity add = Robolectric.buildActivity(AddProjectActivity.class).setup().get();
        Loopers.idleUntil(() -> add.xmlxList != null && add.xmjdList != null && add.cgfsList != null && add.bwdList != null, 10000);
        // Each step lists the toast expected after filling the fields named after it; a ten-digit
        // and a twelve-digit phone are both rejected as having the wrong length.
        String[][] steps = {{"项目名称不能为空"}, {"项目类型不能为空", "et_name", "新项目", "et_address", "新路8号"},
                {"手机号位数不正确", "tv_type", "tv_jindu", "et_jia_name", "甲方", "et_jia_tel", "1390000000"},
                {"乙方姓名不能为空", "et_jia_tel", "13900000001"},
                {"手机号位数不正确", "et_yi_name", "乙方", "et_yi_tel", "139000000012"},
                {"请选择主体图", "et_yi_tel", "13900000002", "tv_buy_type", "et_area", "800", "et_buy_price", "120",
                        "tv_buy_time", "et_jingpin", "竞品", "et_tuijian", "G系列", "tv_bawo"}};
        for (String[] step : steps) {
            for (int i = 1; i < step.length; i++) {
                // Fields are named as strings, so the view id is resolved at run time.
                int id = add.getResources().getIdentifier(step[i], "id", add.getPackageName());
                if (step[i].equals("tv_buy_time")) {
                    tap(add, id);
                    ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                    Loopers.idleFor(100);
                } else if (step[i].startsWith("tv_")) {
                    pick(add, id, 0);
                } else {
                    // The next array element is the text to type, so i skips over it.
                    type(add, id, step[++i]);
                }
            }
            tap(add, R.id.save);
            // Each step goes through the save dialog's tv_save and stops at the first missing or
            // bad field.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
        }
        Loopers.idleFor(1000);
        // No step got past validation, so the dealer has no project row and the form stays open.
        assertTrue(TestServer.get().query("select id from gcxmxx where ssjxs = ?", jxs).isEmpty());
        assertFalse(add.isFinishing());
    }

    @Test
    public void aClosingRequestIsOnlyForAnApprovedOpenProjectAndEndsWonOrStopped() throws Exception {
        project("草稿项目", "草稿", "项目信息10%");
        sheet(4);
        ShadowDialog.getLatestDialog().findViewById(R.id.add_closed).performClick();
        // A draft project cannot get a closing request.
        toast("该工程项目还未审批通过不可进行此操作");
        String won = project("已闭环项目", "审批通过", "已成交");
        // zzgjyy set to 已成交 marks the project as already won, and the closing button then refuses.
        TestServer.get().update("update gcxmxx set zzgjyy = '已成交' where id = ?", won);
        sheet(9);
        ShadowDialog.getLatestDialog().findViewById(R.id.add_closed).performClick();
        toast("该工程项目已成交不可进行此操作");
        String old = project("旧项目", "审批中", "项目信息10%");
        // A project reported long ago, still under approval, gets no closing button at all.
        TestServer.get().update("update gcxmxx set sbsj = date '2018-12-31' where id = ?", old);
        sheet(5);
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.add_closed).getVisibility());

        String id = project("停止项目", "审批通过", "寻找关键人50%");
        ProjectDetailActivity detail = sheet(8);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.add_closed).performClick();
        AddProjectClosedActivity add = Loopers.next(detail, 10000);
        tap(add, R.id.save);
        // The confidence is checked before the contract photo.
        assertEquals("项目把握度不能为空", ShadowToast.getTextOfLatestToast());
        pick(add, R.id.tv_xmbwd, 0);
        tap(add, R.id.save);
        assertEquals("请选择合同或供货清单1（盖章）", ShadowToast.getTextOfLatestToast());
        pick(add, R.id.tv_xmbwd, 1);
        // Item 1, 终止跟进, drops the photo requirement and takes a reason in et_zzhjyy instead.
        assertEquals(View.GONE, add.findViewById(R.id.tv_red_1).getVisibility());
        type(add, R.id.et_zzhjyy, "甲方取消");
        tap(add, R.id.save);
        toast("保存成功！");
        // The stopped request is saved without a contract photo.
        row("gcxmbhlc", "gcxmbh", id, "xmbwd", "终止跟进", "zzhjyy", "甲方取消", "ht1", null);
        sheet.findViewById(R.id.add_closed).performClick();
        toast("已有闭环申请记录不可再新建闭环申请！");
        // A project that already has a closing request gets the toast and opens no form.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
