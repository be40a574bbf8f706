package com.zennolia.gongniu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** A paged list screen (lv, srl, tv_nodata; 10 rows a page) and its list fragments. */
public final class PagedLists {
    private static final int IDLE = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    private PagedLists() {
    }

    /** Shows the last row and reports the given scroll-state changes there (a fling reports several). */
    public static void scrollToEnd(ListView lv, int... states) {
        lv.setSelection(lv.getCount() - 1);
        Loopers.idleFor(100);
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(lv, "mOnScrollListener");
        for (int state : states) scroll.onScrollStateChanged(lv, state);
    }

    /** Waits for lv to reach `rows` rows, then a while more, and says how many it has then. */
    private static int rowsSettled(ListView lv, int rows) throws InterruptedException {
        Loopers.idleUntil(() -> lv.getCount() >= rows, 10000);
        Thread.sleep(500);
        Loopers.idleFor(100);
        return lv.getCount();
    }

    /**
     * The screen shows the first 10 of 25 rows: a fling at the last row asks one page (20 rows), a
     * refresh empties the list view at once, and page 1 comes back.
     */
    public static void aFlingAsksOnePageAndARefreshEmptiesTheListAtOnce(Activity screen) throws Exception {
        ListView lv = screen.findViewById(R.id.lv);
        SwipeRefreshLayout srl = screen.findViewById(R.id.srl);
        scrollToEnd(lv, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL,
                AbsListView.OnScrollListener.SCROLL_STATE_FLING, IDLE);
        assertEquals(20, rowsSettled(lv, 20));
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(srl, "mListener").onRefresh();
        assertEquals(0, lv.getCount());
        assertEquals(10, rowsSettled(lv, 10));
    }

    /** Shows list fragment f, lets the system recreate its activity, and returns the restored copy's title. */
    public static String titleAfterRecreation(Fragment f) {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        host.recreate();
        Fragment restored = host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        return ((TextView) restored.getView().findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Two scroll-state changes at the last row send one page request (one loading dialog); a failed
     * page is asked again by the next scroll; a refresh empties the list view at once, a failed one
     * stops the spinner, and the next scrolls ask page 1 and 2 again.
     */
    public static void onePageAtATimeAndAFailedLoadIsAskedAgain(Activity screen, String table) throws Exception {
        ListView lv = screen.findViewById(R.id.lv);
        SwipeRefreshLayout srl = screen.findViewById(R.id.srl);
        View nodata = screen.findViewById(R.id.tv_nodata);
        Loopers.idleUntil(() -> lv.getCount() == 10, 10000);
        int dialogs = ShadowDialog.getShownDialogs().size();
        scrollToEnd(lv, IDLE, IDLE);
        assertEquals(1, ShadowDialog.getShownDialogs().size() - dialogs);
        Loopers.idleUntil(() -> lv.getCount() == 20, 10000);

        TestServer.tableAway(table, true);
        try {
            scrollToEnd(lv, IDLE);
            Loopers.idleUntil(() -> nodata.getVisibility() == View.VISIBLE, 10000);
        } finally {
            TestServer.tableAway(table, false);
        }
        scrollToEnd(lv, IDLE);
        Loopers.idleUntil(() -> lv.getCount() == 21, 10000);

        TestServer.tableAway(table, true);
        try {
            srl.setRefreshing(true);
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(srl, "mListener").onRefresh();
            assertEquals(0, lv.getCount());
            Loopers.idleUntil(() -> !srl.isRefreshing(), 10000);
        } finally {
            TestServer.tableAway(table, false);
        }
        scrollToEnd(lv, IDLE);
        Loopers.idleUntil(() -> lv.getCount() == 10, 10000);
        scrollToEnd(lv, IDLE);
        Loopers.idleUntil(() -> lv.getCount() == 20, 10000);
    }
}
