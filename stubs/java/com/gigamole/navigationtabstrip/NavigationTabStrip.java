/*
 * Stand-in for the NavigationTabStrip widget (com.gigamole.navigationtabstrip), which no package
 * registry serves: a row of tab titles with a coloured strip under the selected one.
 * The titles come from the layout attribute named `nts_titles` (a reference to a string-array,
 * e.g. app:nts_titles="@array/..."; it is read by name, in any namespace) or from setTitles.
 * Each title is a TextView child (index = tab index); clicking a title that is not selected
 * selects it and tells the listener onStartTabSelected then onEndTabSelected. setTabIndex selects
 * without telling the listener.
 */
package com.gigamole.navigationtabstrip;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The selected title takes the strip colour and the others grey, and dispatchDraw paints a bar 3
 * dp high under the selected child right away, with no animation, unlike the library, which slides
 * the strip from tab to tab; setTitles goes back to tab 0 when the old index no longer fits the
 * new titles.
 */
public class NavigationTabStrip extends LinearLayout {

    public interface OnTabStripSelectedIndexListener {
        void onStartTabSelected(String title, int index);

        void onEndTabSelected(String title, int index);
    }

    private static final int INACTIVE_COLOR = Color.GRAY;

    private final Paint stripPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] titles = new String[0];
    private int tabIndex;
    private int stripColor = Color.RED;
    private OnTabStripSelectedIndexListener onTabStripSelectedIndexListener;

    public NavigationTabStrip(Context context) {
        this(context, null);
    }

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        stripPaint.setColor(stripColor);
        String[] fromLayout = titlesFromLayout(attrs);
        if (fromLayout != null) {
            setTitles(fromLayout);
        }
    }

    private String[] titlesFromLayout(AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (!"nts_titles".equals(attrs.getAttributeName(i))) {
                continue;
            }
            Resources resources = getResources();
            int id = attrs.getAttributeResourceValue(i, 0);
            String value = attrs.getAttributeValue(i);
            if (id == 0 && value != null && value.startsWith("@")) {
                String name = value.substring(value.lastIndexOf('/') + 1);
                id = resources.getIdentifier(name, "array", getContext().getPackageName());
            }
            if (id != 0) {
                try {
                    return resources.getStringArray(id);
                } catch (Resources.NotFoundException e) {
                    return null;
                }
            }
        }
        return null;
    }

    public void setTitles(String... titles) {
        this.titles = titles == null ? new String[0] : titles.clone();
        removeAllViews();
        for (int i = 0; i < this.titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(this.titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectByClick(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (tabIndex >= this.titles.length) {
            tabIndex = 0;
        }
        updateTabs();
    }

    public String[] getTitles() {
        return titles.clone();
    }

    /** Selects the tab at index (without telling the listener). */
    public void setTabIndex(int index) {
        if (index < 0 || (titles.length > 0 && index >= titles.length)) {
            return;
        }
        tabIndex = index;
        updateTabs();
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setStripColor(int color) {
        stripColor = color;
        stripPaint.setColor(color);
        updateTabs();
    }

    public int getStripColor() {
        return stripColor;
    }

    public void setOnTabStripSelectedIndexListener(OnTabStripSelectedIndexListener listener) {
        onTabStripSelectedIndexListener = listener;
    }

    private void selectByClick(int index) {
        if (index == tabIndex) {
            return;
        }
        OnTabStripSelectedIndexListener listener = onTabStripSelectedIndexListener;
        if (listener != null) {
            listener.onStartTabSelected(titles[index], index);
        }
        setTabIndex(index);
        if (listener != null) {
            listener.onEndTabSelected(titles[index], index);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == tabIndex ? stripColor : INACTIVE_COLOR);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (tabIndex < getChildCount()) {
            View tab = getChildAt(tabIndex);
            float height = 3 * getResources().getDisplayMetrics().density;
            canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), stripPaint);
        }
    }
}
