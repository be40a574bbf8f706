/*
 * Shows four store counts for the current dealer and opens the store list when one is tapped. Once
 * the view exists, it builds a loading dialog and four query conditions, then sends a login
 * request with the saved user name and MD5-hashed password. A successful login stores the returned
 * binding and sends one count query per condition, each tagged with its index 0 to 3. Each reply
 * returns through inquireReportCountData, where that tag picks the TextView to fill. Replies that
 * arrive after the view is gone are dropped.
 */
package com.zennolia.gongniu.ui.reportForms;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseFragment;
import com.zennolia.gongniu.base.BaseListEntity;
import com.zennolia.gongniu.base.bean.BaseLoginBean;
import com.zennolia.gongniu.base.model.impl.BaseModel;
import com.zennolia.gongniu.base.presenter.impl.BasePresenter;
import com.zennolia.gongniu.base.view.IBaseLoginView;
import com.zennolia.gongniu.ui.myshop.MyShopActivity;
import com.zennolia.gongniu.ui.reportForms.bean.ReportCountBean;
import com.zennolia.gongniu.ui.reportForms.model.impl.ReportCountModel;
import com.zennolia.gongniu.ui.reportForms.presenter.impl.ReportCountPresenter;
import com.zennolia.gongniu.ui.reportForms.view.IReportCountView;
import com.zennolia.gongniu.utils.SpInfo;
import com.zennolia.gongniu.view.ProgressDialogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.util.MD5;
import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.fragment_myshop_forms)
public class MyShopFormsFragment extends BaseFragment implements IBaseLoginView, IReportCountView {

    /**
     * Exists only after initView runs; showDialog shows or dismisses it.
     */
    public Dialog dialog;
    public BasePresenter basePresenter;
    public ReportCountPresenter reportCountPresenter;
    @Bind(R.id.tv_myshop_form_all_name_count)
    TextView tvMyshopFormAllNameCount;
    @Bind(R.id.tv_myshop_form_today_name_count)
    TextView tvMyshopFormTodayNameCount;
    @Bind(R.id.tv_myshop_form_unuse_name_count)
    TextView tvMyshopFormUnuseNameCount;
    @Bind(R.id.tv_myshop_form_normal_name_count)
    TextView tvMyshopFormNormalNameCount;
    /**
     * Where-clauses for the four counts. An index here becomes the tag inquireReportCountData
     * switches on: 0 all stores, 1 modified today, 2 zt of '失效', 3 zt of '正常'.
     */
    String[] expressionsArray;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initView runs first so the dialog already exists when initdata starts the first request.
        super.onViewCreated(view, savedInstanceState);
        initView();
        initdata();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from the superclass; ButterKnife.bind then fills the four @Bind fields
        // and click handlers from it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the TextView fields, which is why both data callbacks return early once
        // getView is null.
        ButterKnife.unbind(this);
    }

    public void initView(){
        dialog = ProgressDialogUtils.createLoadingDialog(getActivity(), "加载中,请稍后...");
    }

    private void initdata(){

        //获取日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The pattern gives the same year-month-day text that to_char produces in the second
        // condition, so the two compare as equal strings.
        String data = sdf.format(new Date());

        expressionsArray = new String[4];
        // Each condition limits rows to the dealer id saved in SpInfo and excludes is_deleted '1';
        // the id and date are placed into the text as quoted literals.
        expressionsArray[0] = "id is not null and dyjxs='" + SpInfo.getJxsId(getActivity())+"' and is_deleted <> '1' order by createdate desc";
        expressionsArray[1] = "to_char(lastmodifydate,'yyyy-mm-dd')='" + data + "' and is_deleted <> '1' and dyjxs='" + SpInfo.getJxsId(getActivity())+"' order by createdate desc";
        expressionsArray[2] = "id is not null and dyjxs='" + SpInfo.getJxsId(getActivity())+"' and is_deleted <> '1' and zt = '失效' order by createdate desc";
        expressionsArray[3] = "id is not null and dyjxs='" + SpInfo.getJxsId(getActivity())+"' and is_deleted <> '1' and zt = '正常' order by createdate desc";

        // The presenters are created only after expressionsArray is filled, because the login
        // reply loops over that array.
        basePresenter = new BasePresenter(this, new BaseModel());
        reportCountPresenter = new ReportCountPresenter(this, new ReportCountModel());

        ApiGetLoginData();

    }

    private void ApiGetLoginData(){
        Map<String, String> params = new HashMap<>();
        params.put("serviceName", "clogin");
        // User name and password come from the shared preferences keys un and pw; a missing key
        // yields an empty string.
        params.put("userName", SpInfo.getSp(getActivity()).getString("un", ""));
        // The stored password is hashed with MD5 here and sent with isMD5 set to true.
        params.put("password", MD5.md5(SpInfo.getSp(getActivity()).getString("pw", "")));
        params.put("isMD5", "true");
        basePresenter.getBaseLoginData(params);
    }

    private void ApiGetReportCountData(String expression, int which){
        Map<String, String> params = new HashMap<>();
        params.put("serviceName", "cqlQuery");
        params.put("objectApiName", "mendian");
        // For index 2 the query reads: select count(*) as count from mendian where id is not null
        // and dyjxs='<dealer id>' and is_deleted <> '1' and zt = '失效' order by createdate desc.
        params.put("expressions", "select count(*) as count from mendian where " + expression);
        // The binding read here is the one getBaseLoginData has just committed, so count queries
        // must come after a successful login.
        params.put("binding", SpInfo.getBinding(getActivity()));
        reportCountPresenter.inquireReportCountData(params, which);
    }

    @OnClick({R.id.frag_myshop_form_all, R.id.frag_myshop_form_today, R.id.frag_myshop_form_unuse, R.id.frag_myshop_form_normal})
    public void onViewClicked(View view) {
        Intent intent = new Intent(getActivity(), MyShopActivity.class);
        intent.putExtra("isFromMain", false);
        // Each tile opens MyShopActivity at a position one above its count index; for example, the
        // today tile fills index 1 and opens position 2. An id outside the four cases starts
        // nothing.
        switch (view.getId()) {
            case R.id.frag_myshop_form_all:
                intent.putExtra("position", 1);
                startActivity(intent);
                break;
            case R.id.frag_myshop_form_today:
                intent.putExtra("position", 2);
                startActivity(intent);
                break;
            case R.id.frag_myshop_form_unuse:
                intent.putExtra("position", 3);
                startActivity(intent);
                break;
            case R.id.frag_myshop_form_normal:
                intent.putExtra("position", 4);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showDialog(boolean show) {
        // Relies on the dialog created in initView, so this must not be called before
        // onViewCreated.
        if (show) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public void getBaseLoginData(BaseLoginBean baseLoginBean) {
        // getView is null once the view has been destroyed, and the bound fields are null then
        // too, so a late reply is ignored.
        if (getView() == null) return;
        // A null or unsuccessful login sends no count queries, so the four TextViews keep the
        // layout's text.
        if (baseLoginBean != null && baseLoginBean.isResult()) {
            SharedPreferences.Editor editor = SpInfo.getEditor(getActivity());
            editor.putString("binding", baseLoginBean.getBinding());
            // commit writes synchronously, so the binding is saved before the loop below reads it
            // back.
            editor.commit();
            // All four queries go out together; the index passed with each routes its reply,
            // whatever the order of arrival.
            for (int i = 0; i < expressionsArray.length; i++) {
                ApiGetReportCountData(expressionsArray[i], i);
            }
        }
    }

    @Override
    public void inquireReportCountData(BaseListEntity<ReportCountBean> baseListEntity, int which) {
        if (getView() == null) return;
        switch (which) {
            // A tag of -1 leaves every count unchanged.
            case -1:
                break;
            case 0:
                // Shows the count from the first row of the reply's data; prefixing an empty
                // string turns the number into text.
                tvMyshopFormAllNameCount.setText("" + baseListEntity.getData().get(0).getCount());
                break;
            case 1:
                tvMyshopFormTodayNameCount.setText("" + baseListEntity.getData().get(0).getCount());
                break;
            case 2:
                tvMyshopFormUnuseNameCount.setText("" + baseListEntity.getData().get(0).getCount());
                break;
            case 3:
                tvMyshopFormNormalNameCount.setText("" + baseListEntity.getData().get(0).getCount());
                break;
        }
    }
}
