/*
 * Signs in, starts MainActivity and drains the intents it started. It then taps side-menu items,
 * first with the menu closed and then after SlidingMenu.toggleMenu has opened it. tap spaces the
 * clicks apart, confirm also accepts the dialog the item raises, and started reads the next
 * started activity's class name, or null.
 */
package com.zennolia.gongniu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.zennolia.gongniu.Loopers;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.TestServer;
import com.zennolia.gongniu.view.SlidingMenu;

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

/** The side menu; its items act only while it is open. */
@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains every intent started while the screen came up, so started() later sees only the
        // ones the items start.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission request
        }
    }

    private void tap(int id) throws InterruptedException {
        Thread.sleep(310); // xUtils drops a click within 300 ms of the last one
        main.findViewById(id).performClick();
    }

    private void confirm(int id) throws InterruptedException {
        tap(id);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Loopers.idleFor(100);
    }

    private String started() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void whileClosedTheItemsDoNothing() throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.ll_off, R.id.ll_clear, R.id.ll_change_pw, R.id.ll_about_us}) {
            tap(id);
        }
        assertNull(started());
        // The latest Dialog is the same reference as before the taps, so no item raised a dialog.
        assertTrue(before == ShadowDialog.getLatestDialog());
    }

    @Test
    public void theOpenMenuClearsTheCacheOpensItsScreensChecksForUpdatesAndLogsOut() throws Exception {
        // An empty file under img in the cache dir, used to see that clearing the cache deletes
        // it.
        File cached = new File(main.getCacheDir(), "img/a.jpg");
        cached.getParentFile().mkdirs();
        new FileOutputStream(cached).close();
        ((SlidingMenu) main.findViewById(R.id.sliding_menu)).toggleMenu();
        confirm(R.id.ll_clear);
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());

        tap(R.id.ll_change_pw);
        assertEquals(ChangePwActivity.class.getName(), started());
        tap(R.id.ll_about_us);
        assertEquals(AboutusActivity.class.getName(), started());
        tap(R.id.ll_version_check);
        // The looper is run before the newest dialog is read, so the version check's dialog is the
        // one found.
        Loopers.idleFor(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("温馨提示:已是最新版本", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        dialog.dismiss();

        // Logging out goes to LoginActivity and finishes the dashboard.
        confirm(R.id.ll_off);
        assertEquals(LoginActivity.class.getName(), started());
        assertTrue(main.isFinishing());
    }
}
