/*
 * Fills rows of the nearby list with asset records, showing a numbered name, a distance line or a
 * placeholder, and the record's tfdz text.
 */
package com.zennolia.gongniu.ui.nearby.adapter;

import android.content.Context;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.adapter.NewCommonAdapter;
import com.zennolia.gongniu.adapter.ViewHolder;
import com.zennolia.gongniu.ui.nearby.bean.assetsBean;

public class NearByAgentAdapter extends NewCommonAdapter {

    public NearByAgentAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        assetsBean mBean = (assetsBean) item;
        // The int sum runs before the string concatenation, so position 0 with the name Depot
        // reads "1.Depot".
        holder.setText(R.id.near_by_list_item_name,position + 1 + "." + mBean.getName());
        String mDistance = String.format(mContext.getResources().getString(R.string.near_by_now_distance), mBean.getDistance() + "m");
        // A distance of exactly -1 shows null_now; any other value, such as 85.0, appears as
        // "85.0m" inside the template.
        holder.setText(R.id.near_by_list_item_long,mBean.getDistance() == -1 ? mContext.getString(R.string.null_now) : mDistance);
        holder.setText(R.id.near_by_list_item_address,mBean.getTfdz());
    }

    @Override
    public int getLayoutId() {
        return R.layout.near_by_list_item;
    }
}
