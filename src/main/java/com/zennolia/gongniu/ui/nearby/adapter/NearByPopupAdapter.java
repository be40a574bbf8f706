/*
 * Turns string resource ids into rows of the popup list layout, resolving each id through the
 * stored context.
 */
package com.zennolia.gongniu.ui.nearby.adapter;

import android.content.Context;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.adapter.CommonAdapter;
import com.zennolia.gongniu.adapter.ViewHolder;

public class NearByPopupAdapter extends CommonAdapter {

    private Context mContext;

    public NearByPopupAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, Object item) {
      // The item must be a boxed Integer resource id, or the cast throws.
      holder.setText(R.id.near_by_popup_tv,mContext.getString(((int)item)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.near_by_popupwindow_item;
    }
}
