/*
 * Loads the unread rows into mMessageList, the list the adapter was built with, and refreshes that
 * same list object on each reload. A tap starts the mark-read update and, without waiting for it,
 * asks each ReadMessageFragment in the same FragmentManager to open the record. A successful
 * update reloads this list and posts the event. A failed load shows a reload view, and tapping
 * that view runs the load again.
 */
package com.zennolia.gongniu.ui.message;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseFragment;
import com.zennolia.gongniu.bean.EventBean;
import com.zennolia.gongniu.bean.MessageBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.utils.SpInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Lists unread notifications (isyd = 0) from the last 30 days, newest first. Opening one marks it
 * read, tells the read list ("message"), and opens its record as the read list does.
 */
@ContentView(R.layout.fragment_message)
public class UnreadMessageFragment extends BaseFragment {
    @ViewInject(R.id.lv)
    ListView mListView;
    @ViewInject(R.id.tv_empty)
    TextView mEmptyTextView;
    @ViewInject(R.id.tv_reload)
    TextView mReloadTextView;
    private MessageListAdapter mAdapter;
    /**
     * Filled only by getList, which clears and refills this same object instead of assigning a new
     * list, then notifies the adapter.
     */
    private List<MessageBean> mMessageList = new ArrayList<>();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new MessageListAdapter(getActivity(), mMessageList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes mMessageList, the list that getList keeps in step
                // with the adapter.
                MessageBean bean = mMessageList.get(position);
                // The update runs asynchronously; the detail below opens at once even if the
                // update later fails.
                markRead(bean);
                // Every ReadMessageFragment the manager holds is asked to open the record; if
                // there is none, the tap only marks the message read.
                for (Fragment fragment : getFragmentManager().getFragments()) {
                    if (fragment instanceof ReadMessageFragment) {
                        ((ReadMessageFragment) fragment).goDetail(bean.getGnmk(), bean.getJlid());
                    }
                }
            }
        });
        // The first load happens once the injected views exist.
        getList();
    }

    private void getList() {
        XutilsHttp http = new XutilsHttp(getActivity());
        // Single quotes in the jxs id are doubled so the id stays inside the SQL string literal;
        // for example, O'K becomes 'O''K'.
        http.post("cqueryWithRoleRight", "jxsappxxtz", "tzsj>(sysdate-30) and isyd = 0 and jxs='" + SpInfo.getJxsId(getActivity()).replace("'", "''") + "' order by tzsj desc", "1", new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject object) {
                String data = null;
                // If the answer has no data key, the error is printed and data stays null.
                try {
                    data = object.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Gson returns null for null input, and the null check below then empties the
                // list.
                List<MessageBean> messageBeans = new Gson().fromJson(data, new TypeToken<List<MessageBean>>() {
                }.getType());
                // The list is cleared before it is refilled, so rows from an earlier load never
                // remain.
                mMessageList.clear();
                if (messageBeans != null) mMessageList.addAll(messageBeans);
                mAdapter.notifyDataSetChanged();
                // The empty label shows only when zero rows came back and is hidden again
                // otherwise.
                mEmptyTextView.setVisibility(mMessageList.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void error() {
                // The rows from the last successful load stay on screen; only the reload view is
                // added.
                mReloadTextView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sends a one-element JSON array like [{"id":"…","isyd":"1"}], so the record is updated with
     * isyd set to the text "1".
     */
    private void markRead(MessageBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", bean.getId());
        map.put("isyd", "1");
        XutilsHttp http = new XutilsHttp(getActivity());
        http.postIns("update", "jxsappxxtz", "[" + new Gson().toJson(map) + "]", new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject result) {
                // The reload no longer returns this message, since the query keeps only isyd = 0.
                getList();
                // The event is posted only after the update succeeded, so subscribers reload after
                // the change is stored.
                EventBus.getDefault().post(new EventBean("message"));
            }

            // On failure nothing changes: the message stays unread and stays in the list.
            @Override
            public void error() {
            }
        });
    }

    @Event(R.id.tv_reload)
    private void click(View view) {
        // Hidden before retrying, so it shows again only if this load fails too.
        mReloadTextView.setVisibility(View.GONE);
        getList();
    }
}
