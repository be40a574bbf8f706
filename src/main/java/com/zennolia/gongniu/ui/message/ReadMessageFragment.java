/*
 * Lists notifications from the server that match isyd = 1 within the last 30 days for the current
 * jxs, and opens the matching detail screen when a row is tapped. getList posts the query,
 * replaces the shared list in place and toggles empty or reload hints; the same call is repeated
 * on a reload tap or on a "message" event. goDetail maps the row's module label to one of five
 * record types, fetches that record by id and starts its detail activity only when exactly one
 * record comes back. Filter values pass through quoteValue before being placed in single quotes.
 */
package com.zennolia.gongniu.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseFragment;
import com.zennolia.gongniu.bean.ChangeAssetsBean;
import com.zennolia.gongniu.bean.ChangeShopBean;
import com.zennolia.gongniu.bean.EventBean;
import com.zennolia.gongniu.bean.MessageBean;
import com.zennolia.gongniu.bean.MyassBean;
import com.zennolia.gongniu.bean.ProjectBean;
import com.zennolia.gongniu.bean.ProjectClosedBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.ui.myassets.ChangeInfoActivity;
import com.zennolia.gongniu.ui.myassets.MyAssetsDetailActivity;
import com.zennolia.gongniu.ui.myshop.ChangeHistoryActivity;
import com.zennolia.gongniu.ui.project.ProjectClosedDetaiActivity;
import com.zennolia.gongniu.ui.project.ProjectDetailActivity;
import com.zennolia.gongniu.utils.LogUtils;
import com.zennolia.gongniu.utils.SpInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_message)
public class ReadMessageFragment extends BaseFragment {

    @ViewInject(R.id.lv)
    ListView mListView;
    @ViewInject(R.id.tv_empty)
    TextView mEmptyTextView;
    @ViewInject(R.id.tv_reload)
    TextView mReloadTextView;

    private MessageListAdapter mAdapter;
    /**
     * The adapter holds this same list, so it must be cleared and refilled in place, never
     * reassigned.
     */
    private List<MessageBean> mMessageList = new ArrayList<>();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        // Registered after init so a "message" event cannot reach getList before the adapter
        // exists; onDestroyView unregisters, so events arrive only while the views exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void init() {
        mAdapter = new MessageListAdapter(getActivity(), mMessageList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter renders this same list, so position indexes it directly.
                MessageBean bean = mMessageList.get(position);
                goDetail(bean.getGnmk(), bean.getJlid());
            }
        });
        getList();
    }

    private void getList() {
        XutilsHttp http = new XutilsHttp(getActivity());
        // Filter keeps rows with tzsj after sysdate-30 and isyd = 1 for the current jxs id, newest
        // first; with isyd 1 the adapter hides the dot on every row.
        http.post("cqueryWithRoleRight", "jxsappxxtz", "tzsj>(sysdate-30) and isyd = 1 and jxs='" + quoteValue(SpInfo.getJxsId(getActivity())) + "' order by tzsj desc", "1", new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject object) {
                // If "data" is absent the exception is printed and data stays null; Gson returns
                // null for a null string, so the list is cleared and the empty hint shows.
                String data = null;
                try {
                    data = object.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtils.e("Message", data + "---");
                List<MessageBean> messageBeans = new Gson().fromJson(data, new TypeToken<List<MessageBean>>() {
                }.getType());
                // Cleared even when parsing yields nothing, so stale rows never remain after a
                // reply.
                mMessageList.clear();
                if (messageBeans != null) mMessageList.addAll(messageBeans);
                mAdapter.notifyDataSetChanged();
                // Empty hint shows exactly when the list ends with zero rows.
                mEmptyTextView.setVisibility(mMessageList.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void error() {
                // Only a failed request reveals the reload button; a successful reply leaves its
                // visibility as it was.
                mReloadTextView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Event(R.id.tv_reload)
    private void click(View view) {
        if (view.getId() == R.id.tv_reload) {
            // Hidden again before retrying so it reappears only if this retry fails too.
            mReloadTextView.setVisibility(View.GONE);
            getList();
        }
    }

    void goDetail(String gnmk, final String jlid) {
        XutilsHttp http = new XutilsHttp(getActivity());
        int code = -1;
        // A switch on a String calls hashCode on it, so a null gnmk throws NullPointerException; a
        // label not listed leaves code at -1 and no case below runs, so the tap does nothing.
        switch (gnmk) {
            case "工程项目":
                code = 0;
                break;
            case "工程项目闭环申请":
                code = 1;
                break;
            case "营销资产":
                code = 2;
                break;
            case "营销资产变更申请":
                code = 3;
                break;
            case "门店变更申请":
                code = 4;
                break;
        }
        switch (code) {
            case 0:
                // Looks up the project by id and also restricts ssjxs to the current jxs, as case
                // 2 does; cases 1, 3 and 4 filter by id alone.
                http.post("pageQueryWithRoleRight", "gcxmxx", "id='" + quoteValue(jlid) + "' and ssjxs='" + quoteValue(SpInfo.getJxsId(getActivity())) + "'", "1", new XutilsHttp.CommonCallback() {
                    @Override
                    public void result(JSONObject object) {
                        String data = null;
                        try {
                            data = object.getString("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        List<ProjectBean> beans = new Gson().fromJson(data, new TypeToken<List<ProjectBean>>() {
                        }.getType());
                        // Opens the detail only for exactly one match; zero or several results, or
                        // a failed request, leave the screen unchanged.
                        if (beans != null && beans.size() == 1) {
                            Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);
                            intent.putExtra("bean", beans.get(0));
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void error() {

                    }
                });
                break;
            case 1:
                // Same flow as case 0 with the closure type: query by id, parse, and open its
                // detail only on a single match.
                http.post("pageQueryWithRoleRight", "gcxmbhlc", "id='" + quoteValue(jlid) + "'", "1", new XutilsHttp.CommonCallback() {
                    @Override
                    public void result(JSONObject object) {
                        String data = null;
                        try {
                            data = object.getString("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        List<ProjectClosedBean> beans = new Gson().fromJson(data, new TypeToken<List<ProjectClosedBean>>() {
                        }.getType());
                        if (beans != null && beans.size() == 1) {
                            Intent intent = new Intent(getActivity(), ProjectClosedDetaiActivity.class);
                            intent.putExtra("bean", beans.get(0));
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void error() {

                    }
                });
                break;
            case 2:
                // Asset query, again scoped to the current jxs through ssjxs as well as id.
                http.post("pageQueryWithRoleRight", "yxzc", "id='" + quoteValue(jlid) + "' and ssjxs='" + quoteValue(SpInfo.getJxsId(getActivity())) + "'", "1", new XutilsHttp.CommonCallback() {
                    @Override
                    public void result(JSONObject object) {
                        String data = null;
                        try {
                            data = object.getString("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        List<MyassBean> beans = new Gson().fromJson(data, new TypeToken<List<MyassBean>>() {
                        }.getType());
                        if (beans != null && beans.size() == 1) {
                            Intent intent = new Intent(getActivity(), MyAssetsDetailActivity.class);
                            intent.putExtra("bean", beans.get(0));
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void error() {

                    }
                });
                break;
            case 3:
                // Asset change request, found by id only, and opened in ChangeInfoActivity on a
                // single match.
                http.post("pageQueryWithRoleRight", "yxzcbgsq", "id='" + quoteValue(jlid) + "'", "1", new XutilsHttp.CommonCallback() {
                    @Override
                    public void result(JSONObject object) {
                        String data = null;
                        try {
                            data = object.getString("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        List<ChangeAssetsBean> beans = new Gson().fromJson(data, new TypeToken<List<ChangeAssetsBean>>() {
                        }.getType());
                        if (beans != null && beans.size() == 1) {
                            Intent intent = new Intent(getActivity(), ChangeInfoActivity.class);
                            intent.putExtra("bean", beans.get(0));
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void error() {

                    }
                });
                break;
            case 4:
                // Shop change request, found by id only, and opened in ChangeHistoryActivity on a
                // single match.
                http.post("pageQueryWithRoleRight", "mendianbiangeng", "id='" + quoteValue(jlid) + "'", "1", new XutilsHttp.CommonCallback() {
                    @Override
                    public void result(JSONObject object) {
                        String data = null;
                        try {
                            data = object.getString("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        List<ChangeShopBean> beans = new Gson().fromJson(data, new TypeToken<List<ChangeShopBean>>() {
                        }.getType());
                        if (beans != null && beans.size() == 1) {
                            Intent intent = new Intent(getActivity(), ChangeHistoryActivity.class);
                            intent.putExtra("bean", beans.get(0));
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void error() {

                    }
                });
                break;
        }

    }

    /**
     * Doubles each single quote so the value stays inside its quoted literal, e.g. a'b becomes
     * a''b; String.valueOf turns null into the text "null".
     */
    private static String quoteValue(String value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * With no threadMode given, EventBus 3 delivers this on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(EventBean bean) {
        // getMsg must be non-null because equals is called on it; any text other than "message" is
        // ignored.
        if (bean.getMsg().equals("message")) {
            getList();
        }
    }
}
