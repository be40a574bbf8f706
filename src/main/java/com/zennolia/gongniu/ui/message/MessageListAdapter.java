/*
 * Renders MessageBean notices as rows with a text line, a time and a dot shown for entries whose
 * isyd is "0". Rows are recycled through a holder stored as the view tag, so lookups happen once
 * per inflated view. The list is shared with its owner and must be non-null, since getCount reads
 * its size directly.
 */
package com.zennolia.gongniu.ui.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.bean.MessageBean;

import java.util.List;

public class MessageListAdapter extends BaseAdapter {

    private Context context;
    private List<MessageBean> beans;

    public MessageListAdapter(Context context, List<MessageBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // Inflated with no parent, so the ListView supplies layout params when it adds the
            // row.
            convertView = View.inflate(context, R.layout.item_message, null);
            holder = new Holder();
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.iv_dot = (ImageView) convertView.findViewById(R.id.iv_dot);
            // Storing the holder as the tag lets recycled rows skip the findViewById calls in the
            // else branch.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        MessageBean bean = beans.get(position);
        // Joins the module and notice type with "有新的" (has new) between them, e.g. gnmk A and tzlx
        // B give "A有新的B".
        holder.tv_content.setText(String.format("%s有新的%s", bean.getGnmk(), bean.getTzlx()));
        holder.tv_time.setText(bean.getTzsj());
        // Only the exact string "0" shows the dot; "1", any other value or null hides it, since
        // "0".equals(null) is false.
        holder.iv_dot.setVisibility("0".equals(bean.getIsyd()) ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class Holder {
        ImageView iv_dot;
        TextView tv_content, tv_time;
    }
}
