/*
 * Opens MyInfoActivity for the signed-in dealer, waits for its salesman fields to load and checks
 * every shown field. It then taps the salesman's number and answers the confirm dialog both ways.
 * Cancelling must start nothing, and confirming must start ACTION_DIAL with that number as a tel:
 * URI.
 */
package com.zennolia.gongniu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.zennolia.gongniu.Loopers;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My info, and calling the salesman. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {

    private static String text(MyInfoActivity info, int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    /**
     * Taps the view, presses the given button of the newest AlertDialog and then idles so any
     * activity it starts is recorded.
     */
    private static void tapAndAnswer(MyInfoActivity info, int id, int button) throws InterruptedException {
        Thread.sleep(310); // xUtils drops a click within 300 ms of the last one
        info.findViewById(id).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        Loopers.idleFor(100);
    }

    @Test
    public void myInfoShowsTheDealerAndTheSalesmanWhoseNumberIsDialled() throws Exception {
        String jxs = TestServer.signIn(RuntimeEnvironment.getApplication());
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // The salesman's name and number arrive after the rest, so both are awaited before any
        // check.
        Loopers.idleUntil(() -> !text(info, R.id.tv_dysw).isEmpty() && !text(info, R.id.tv_lxsw).isEmpty(), 10000);
        assertEquals("张强", text(info, R.id.tv_dysw));
        assertEquals("13800000001", text(info, R.id.tv_lxsw));
        assertEquals("广州示例电器商行", text(info, R.id.tv_name));
        assertEquals(TestServer.get().query("select name from account where id = ?", jxs).get(0).get("name"),
                text(info, R.id.tv_no));
        assertEquals("示例电器", text(info, R.id.tv_jc));
        assertEquals("2200", text(info, R.id.tv_yxxt));
        assertEquals("13800000001", text(info, R.id.tv_tel));

        // The negative answer is checked first, so the intent read after the positive one can only
        // come from that answer.
        tapAndAnswer(info, R.id.tv_lxsw, DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(info).getNextStartedActivity());
        tapAndAnswer(info, R.id.tv_lxsw, DialogInterface.BUTTON_POSITIVE);
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
    }
}
