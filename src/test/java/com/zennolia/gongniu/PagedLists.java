package com.zennolia.gongniu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** A paged list screen (lv, srl, tv_nodata; 10 rows a page) whose table holds 21 rows for it. */
public final class PagedLists {
    private PagedLists() {
    }

    /** Shows the last row and reports `times` scroll-state changes there (a fling reports several). */
    private static void scrollToEnd(ListView lv, int times) {
        lv.setSelection(lv.getCount() - 1);
        Loopers.idleFor(100);
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(lv, "mOnScrollListener");
        for (int i = 0; i < times; i++) scroll.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Takes the table away from the server (its queries fail) or brings it back. */
    private static void away(String table, boolean away) {
        TestServer.get().update("alter table " + table + (away ? " rename to " + table + "_away" : "_away rename to " + table));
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
        scrollToEnd(lv, 2);
        assertEquals(1, ShadowDialog.getShownDialogs().size() - dialogs);
        Loopers.idleUntil(() -> lv.getCount() == 20, 10000);

        away(table, true);
        try {
            scrollToEnd(lv, 1);
            Loopers.idleUntil(() -> nodata.getVisibility() == View.VISIBLE, 10000);
        } finally {
            away(table, false);
        }
        scrollToEnd(lv, 1);
        Loopers.idleUntil(() -> lv.getCount() == 21, 10000);

        away(table, true);
        try {
            srl.setRefreshing(true);
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(srl, "mListener").onRefresh();
            assertEquals(0, lv.getCount());
            Loopers.idleUntil(() -> !srl.isRefreshing(), 10000);
        } finally {
            away(table, false);
        }
        scrollToEnd(lv, 1);
        Loopers.idleUntil(() -> lv.getCount() == 10, 10000);
        scrollToEnd(lv, 1);
        Loopers.idleUntil(() -> lv.getCount() == 20, 10000);
    }
}
