/*
 * A full-width popup listing TypeBean entries; a tap dismisses it and reports that entry's own
 * getPosition() value, not the row index, to the context.
 */
package com.zennolia.gongniu.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zennolia.gongniu.bean.TypeBean;
import com.zennolia.gongniu.ui.myshop.adapter.MenuAdapter;

import java.util.List;

/**
 * 类型选择弹窗：列出各类型名称，点击后把类型的 position 交给宿主（宿主须实现 onItemPopupClick）并关闭。
 */
public class TypePopupWindow extends PopupWindow {

    /**
     * context must implement onItemPopupClick; the item listener casts it, so any other context
     * throws ClassCastException on the first tap.
     */
    public TypePopupWindow(final Context context, final List<TypeBean> list) {
        super(context);
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new MenuAdapter(context, list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is closed first, so the host's handler runs with it already gone.
                dismiss();
                ((onItemPopupClick) context).onItemPopupClick(list.get(position).getPosition());
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background drawable, so Back or a tap outside
        // also closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public interface onItemPopupClick {
        void onItemPopupClick(int id);
    }
}
