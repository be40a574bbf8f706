/*
 * A HorizontalScrollView whose single child must be a ViewGroup holding the menu and then the
 * content. onMeasure sizes both children, onLayout, touch and toggleMenu set the scroll position,
 * and setOpen keeps isOpen and the activity in step.
 */
package com.zennolia.gongniu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.zennolia.gongniu.ui.MainActivity;

/**
 * 侧滑菜单。
 * 布局：本控件内放一个横向 LinearLayout，其中第一个子 View 是菜单，第二个是主界面。
 * 菜单宽度为控件宽度减去右侧留白，主界面宽度为控件宽度；关闭时滚动到菜单宽度处（只露出主界面）。
 * 每次展开/关闭都通知 MainActivity.setMenu(是否展开)。
 */
public class SlidingMenu extends HorizontalScrollView {

    private MainActivity mActivity;
    private int mMenuWidth;
    /**
     * Holds 80 dp, in pixels, of content that stays visible to the right of an open menu.
     */
    private int mMenuRightPadding;
    private boolean isOpen = false;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMenuRightPadding = (int) (80 * context.getResources().getDisplayMetrics().density);
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * Pushes the current state at once, so the activity is in step before any toggle.
     */
    public void setActivity(MainActivity activity) {
        mActivity = activity;
        mActivity.setMenu(isOpen);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A width of 0, as under an unspecified spec, falls back to the display width.
        if (width == 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        ViewGroup wrapper = (ViewGroup) getChildAt(0);
        View menu = wrapper.getChildAt(0);
        View content = wrapper.getChildAt(1);
        // At 1080 px wide and density 3.0, padding 240 px gives an 840 px menu and 1080 px
        // content, so closed means scrollX 840.
        mMenuWidth = width - mMenuRightPadding;
        menu.getLayoutParams().width = mMenuWidth;
        content.getLayoutParams().width = width;
        // The children's widths are set before super.onMeasure so the scroll view measures with
        // them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            //尺寸变化后按当前状态定位
            scrollTo(isOpen ? 0 : mMenuWidth, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            //松手时：拉出超过一半则展开，否则关闭
            if (getScrollX() > mMenuWidth / 2) {
                closeMenu();
            } else {
                openMenu();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 展开/关闭菜单
     */
    public void toggleMenu() {
        if (isOpen) {
            closeMenu();
        } else {
            openMenu();
        }
    }

    private void openMenu() {
        scrollTo(0, 0);
        setOpen(true);
    }

    private void closeMenu() {
        scrollTo(mMenuWidth, 0);
        setOpen(false);
    }

    private void setOpen(boolean open) {
        // Notifies only on a real change and only once an activity is set.
        if (isOpen != open) {
            isOpen = open;
            if (mActivity != null) {
                mActivity.setMenu(open);
            }
        }
    }
}
