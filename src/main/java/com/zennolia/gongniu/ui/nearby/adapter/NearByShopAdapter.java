/*
 * Fills rows of the same nearby list layout with shop records, using the same numbering and
 * distance rules as the asset adapter but taking the address line from mddz.
 */
package com.zennolia.gongniu.ui.nearby.adapter;

import android.content.Context;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.adapter.NewCommonAdapter;
import com.zennolia.gongniu.adapter.ViewHolder;
import com.zennolia.gongniu.ui.nearby.bean.shopBean;

public class NearByShopAdapter extends NewCommonAdapter {

    public NearByShopAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        shopBean mBean = (shopBean) item;
        // Numbering is 1-based, so position 2 with the name North reads "3.North".
        holder.setText(R.id.near_by_list_item_name,position + 1 + "." + mBean.getName());
        String mDistance = String.format(mContext.getResources().getString(R.string.near_by_now_distance), mBean.getDistance() + "m");
        // Exactly -1 shows null_now; 12.5 appears as "12.5m" inside the template.
        holder.setText(R.id.near_by_list_item_long,mBean.getDistance() == -1 ? mContext.getString(R.string.null_now) : mDistance);
        holder.setText(R.id.near_by_list_item_address,mBean.getMddz());
    }

    @Override
    public int getLayoutId() {
        return R.layout.near_by_list_item;
    }
}
