/*
 * Signs in a dealer before each test, seeds gzhqssq and mendian rows through TestServer, and
 * drives WorkActivity, WorkDetailActivity and AddWorkActivity by clicks, waiting with Loopers for
 * lists and started activities. chooseList is public and static so the work-record tests can reuse
 * it for their menu. The add test walks the whole form. The shop comes from an answered
 * ChoseMdListActivity result and the photo from an answered camera result with a JPEG the test
 * writes itself. Save and confirm follow, and then the stored row is checked.
 */
package com.zennolia.gongniu.ui.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zennolia.gongniu.Loopers;
import com.zennolia.gongniu.PagedLists;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.TestServer;
import com.zennolia.gongniu.bean.ShopBean;
import com.zennolia.gongniu.ui.assadmin.ChoseMdListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Work requests. */
@RunWith(RobolectricTestRunner.class)
public class WorkTest {
    /** xUtils drops a click that comes within 300 ms of the one before */
    static final long XUTILS_CLICK_SPAN = 350;
    /**
     * A fresh dealer id from each test's sign-in; rows carry it in dyjxs so that they belong to
     * this dealer.
     */
    private String dealer;

    @Before
    public void setUp() {
        dealer = TestServer.signIn(RuntimeEnvironment.getApplication());
    }

    /** Opens the menu behind re_title and picks the list at index. */
    public static void chooseList(Activity activity, int index) throws InterruptedException {
        activity.findViewById(R.id.re_title).performClick();
        // The title is gone while the menu shows, so its disappearance means the menu is up and lv
        // holds the choices.
        Loopers.idleUntil(() -> activity.findViewById(R.id.re_title) == null, 5000);
        ListView menu = activity.findViewById(R.id.lv);
        // index is the menu position; 0 gives the all-requests list.
        menu.performItemClick(null, index, index);
        // re_title returning means the chosen list has replaced the menu and its title can be
        // read.
        Loopers.idleUntil(() -> activity.findViewById(R.id.re_title) != null, 5000);
    }

    @Test
    public void theMenuChoosesAListAndARowOpensItsDetail() throws Exception {
        // Only subject, applicant and dealer are set, and that is enough for the row to be listed
        // and to fill the detail.
        Map<String, Object> row = new HashMap<>();
        row.put("zt", "门头维修");
        row.put("sqr", "王五");
        row.put("dyjxs", dealer);
        TestServer.get().insert("gzhqssq", row);
        WorkActivity work = Robolectric.buildActivity(WorkActivity.class).setup().get();
        chooseList(work, 0);
        TextView title = work.findViewById(R.id.tv_title);
        assertEquals("我的全部工作申请", title.getText().toString());
        ListView lv = work.findViewById(R.id.lv);
        // Waits for exactly one row, the one inserted above.
        Loopers.idleUntil(() -> lv.getAdapter().getCount() == 1, 10000);

        lv.performItemClick(null, 0, 0);
        WorkDetailActivity detail = Loopers.next(work, 5000);
        // zt shows in tv_zhuti and sqr in tv_persion_name.
        assertEquals("门头维修", ((TextView) detail.findViewById(R.id.tv_zhuti)).getText().toString());
        assertEquals("王五", ((TextView) detail.findViewById(R.id.tv_persion_name)).getText().toString());
    }

    @Test
    public void aListThatIsSwitchedAwayNoLongerWaitsForNewRequests() throws Exception {
        WorkActivity work = Robolectric.buildActivity(WorkActivity.class).setup().get();
        // A short idle lets the first fragment register with EventBus before it is checked.
        Loopers.idleFor(10);
        Fragment shown = work.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertTrue(EventBus.getDefault().isRegistered(shown));
        chooseList(work, 0);
        // Once switched away from, the old fragment must be unregistered. If it stayed registered,
        // EventBus would keep delivering events to it.
        assertFalse(EventBus.getDefault().isRegistered(shown));
    }

    @Test
    public void aListKeepsItsKindWhenRecreatedAFlingAsksOnePageAndARefreshEmptiesItAtOnce() throws Exception {
        // Built with kind 3, the fragment must keep the today title after it is recreated.
        assertEquals("今天的工作申请", PagedLists.titleAfterRecreation(new WorkListFragment(3)));
        for (int i = 0; i < 25; i++) {
            Map<String, Object> row = new HashMap<>();
            row.put("dyjxs", dealer);
            TestServer.get().insert("gzhqssq", row);
        }
        WorkActivity work = Robolectric.buildActivity(WorkActivity.class).setup().get();
        ListView lv = work.findViewById(R.id.lv);
        // 25 rows under the dealer show as a first page of 10.
        Loopers.idleUntil(() -> lv.getCount() == 10, 10000);
        PagedLists.aFlingAsksOnePageAndARefreshEmptiesTheListAtOnce(work);
    }

    @Test
    public void addingARequestSavesItWithTheShopAndPhoto() throws Exception {
        Map<String, Object> shop = new HashMap<>();
        shop.put("name", "东门店");
        shop.put("dyjxs", dealer);
        // This id is later expected in the saved request's dymendian.
        String shopId = TestServer.get().insert("mendian", shop);
        AddWorkActivity add = Robolectric.buildActivity(AddWorkActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_persion_name)).setText("王五");
        ((EditText) add.findViewById(R.id.et_tel)).setText("13800000009");
        ((EditText) add.findViewById(R.id.et_zhuti)).setText("门头维修");
        ((EditText) add.findViewById(R.id.et_content)).setText("灯箱不亮");

        add.findViewById(R.id.et_shop_name).performClick();
        // The shop field must start ChoseMdListActivity for a result, which the test then answers
        // itself.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(ChoseMdListActivity.class.getName(), pick.getComponent().getClassName());
        // The mendian row's id and name are turned into JSON and back to make the ShopBean
        // returned as the pick.
        ShopBean bean = new Gson().fromJson(new Gson().toJson(TestServer.get().query("select id, name from mendian where id = ?", shopId).get(0)), ShopBean.class);
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("bean", bean));

        // The pause keeps the photo click from being dropped for following the shop click too
        // closely.
        Thread.sleep(XUTILS_CLICK_SPAN);
        add.findViewById(R.id.iv1).performClick();
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The JPEG, a 64 by 48 bitmap, is written at this path before the camera result is
        // delivered.
        File photo = new File(Environment.getExternalStorageDirectory(), "gongniu/img1.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // img1Id turning non-empty marks the photo as handled, so the save can include it.
        Loopers.idleUntil(() -> !add.img1Id.isEmpty(), 10000);

        Thread.sleep(XUTILS_CLICK_SPAN);
        add.findViewById(R.id.save).performClick();
        // Idling lets the confirmation dialog appear before its positive button is pressed.
        Loopers.idleFor(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Loopers.idleUntil(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // Exactly one request must be stored for the dealer. It holds the chosen shop's id in
        // dymendian, the subject in zt, and in tjtp1 the id of a stored tp_sys_img row.
        List<Map<String, String>> saved = TestServer.get().query("select * from gzhqssq where dyjxs = ?", dealer);
        assertEquals(1, saved.size());
        assertEquals(shopId, saved.get(0).get("dymendian"));
        assertEquals("门头维修", saved.get(0).get("zt"));
        assertEquals(1, TestServer.get().query("select id from tp_sys_img where id = ?", saved.get(0).get("tjtp1")).size());
        // A successful save must also close the form.
        assertTrue(add.isFinishing());
    }
}
