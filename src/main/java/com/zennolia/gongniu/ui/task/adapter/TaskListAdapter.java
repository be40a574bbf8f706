/*
 * Shows a list of TaskBean items as rows of the task_list_item layout. getCount sizes the list,
 * and getView fills five text views for the row at each position from the bean's getters (getName,
 * getRwkssj, getRwjssj, getWczt, getZclx). The ViewHolder keeps the looked-up views so they can be
 * reused.
 */
package com.zennolia.gongniu.ui.task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.bean.TaskBean;

import java.util.List;

public class TaskListAdapter extends BaseAdapter{

    private Context mContext;
    /**
     * May be null; getCount reports zero rows in that case, while getItem and getView index into
     * it directly and expect a valid position.
     */
    private List<TaskBean> mInfos;

    public TaskListAdapter(Context mContext, List<TaskBean> infos) {
        this.mContext = mContext;
        this.mInfos = infos;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list, so the ListView never asks getView for a row.
        return mInfos != null ? mInfos.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids stay tied to position rather than to a bean if
        // the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {

            // Inflating with the parent but attachToRoot false gives the row the parent's layout
            // params and leaves attaching it to the ListView.
            view = LayoutInflater.from(mContext).inflate(R.layout.task_list_item, viewGroup, false);
        }
        // A holder is reused only when the view's tag already holds one; otherwise the five
        // TextViews are looked up again here.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.tv_s_time = (TextView) view.findViewById(R.id.tv_s_time);
            viewHolder.tv_no = (TextView) view.findViewById(R.id.tv_no);
            viewHolder.tv_end_time = (TextView) view.findViewById(R.id.tv_end_time);
            viewHolder.tv_type = (TextView) view.findViewById(R.id.tv_type);
            viewHolder.tv_zclx = (TextView) view.findViewById(R.id.tv_zclx);
        }

        viewHolder.tv_no.setText(mInfos.get(i).getName());
        viewHolder.tv_end_time.setText(mInfos.get(i).getRwjssj());
        viewHolder.tv_s_time.setText(mInfos.get(i).getRwkssj());
        viewHolder.tv_type.setText(mInfos.get(i).getWczt());
        viewHolder.tv_zclx.setText(mInfos.get(i).getZclx());
        return view;
    }

    class ViewHolder {
        TextView tv_s_time;
        TextView tv_no;
        TextView tv_end_time;
        TextView tv_type;
        TextView tv_zclx;
    }
}
