/*
 * Shows counts of project records for eleven filters and opens the matching project list when one
 * is tapped. Once its view exists, the fragment builds eleven where-clauses, then logs in again
 * with the saved credentials. A successful login stores the returned binding and then issues one
 * count query per clause, tagging each with its array index. Each result comes back with that
 * index and is written into the matching TextView. The counts arrive asynchronously and in no
 * fixed order, and results that land after the view is gone are ignored.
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
import com.zennolia.gongniu.ui.project.ProjectActivity;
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

/**
 * The xUtils annotation names the layout; onCreateView takes the inflated view from super and
 * binds the fields below onto it.
 */
@ContentView(R.layout.fragment_project_forms)
public class ProjectFormsFragment extends BaseFragment implements IBaseLoginView,IReportCountView{

    /**
     * The eleven fields follow the same order as expressionsArray, so each result index maps onto
     * one field in inquireReportCountData.
     */
    @Bind(R.id.tv_project_form_all_name_count)
    TextView tvProjectFormAllNameCount;
    @Bind(R.id.tv_project_form_today_name_count)
    TextView tvProjectFormTodayNameCount;
    @Bind(R.id.tv_project_form_year_name_count)
    TextView tvProjectFormYearNameCount;
    @Bind(R.id.tv_project_form_unapproved_name_count)
    TextView tvProjectFormUnapprovedNameCount;
    @Bind(R.id.tv_project_form_approving_name_count)
    TextView tvProjectFormApprovingNameCount;
    @Bind(R.id.tv_project_form_approval_name_count)
    TextView tvProjectFormApprovalNameCount;
    @Bind(R.id.tv_project_form_unclosedmonth_name_count)
    TextView tvProjectFormUnclosedmonthNameCount;
    @Bind(R.id.tv_project_form_unclosed_name_count)
    TextView tvProjectFormUnclosedNameCount;
    @Bind(R.id.tv_project_form_concluded_name_count)
    TextView tvProjectFormConcludedNameCount;
    @Bind(R.id.tv_project_form_stop_name_count)
    TextView tvProjectFormStopNameCount;
    @Bind(R.id.tv_project_form_rcc_name_count)
    TextView tvProjectFormRccNameCount;


    /**
     * Loading dialog toggled by showDialog; it is null until initView runs.
     */
    public Dialog dialog;
    public BasePresenter basePresenter;
    public ReportCountPresenter reportCountPresenter;
    /**
     * Eleven where-clause fragments, one per count; the position of a clause in this array is the
     * index sent with its query and used to route the result.
     */
    String[] expressionsArray;
    /**
     * initView runs before initdata so the dialog exists before initdata fires the first request,
     * whose presenter may call showDialog.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initdata();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens here, not in onViewCreated, so the TextViews are set before initView and
        // initdata run.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView; after this the TextView fields are null until the
        // next onCreateView.
        ButterKnife.unbind(this);
    }

    public void initView() {
        dialog = ProgressDialogUtils.createLoadingDialog(getActivity(), "加载中,请稍后...");
    }

    private void initdata() {
        // Today's date as four-digit year, month and day, matched against
        // to_char(lastmodifydate,'yyyy-mm-dd') in the second clause; it is read once, so counts
        // computed across midnight keep the earlier date.
        String now_lastmodifydate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Every clause limits rows to is_deleted <> '1' and to the ssjxs value from
        // SpInfo.getJxsId; the status-based clauses add filters on spzt and xmbwd, and the last
        // one filters on sfrccxtxm.
        expressionsArray = new String[]{
                "id is not null and is_deleted <> '1' and ssjxs='"+SpInfo.getJxsId(getActivity())+"' order by createdate desc",
                "to_char(lastmodifydate,'yyyy-mm-dd')='" + now_lastmodifydate + "' and is_deleted <> '1' and ssjxs='"+SpInfo.getJxsId(getActivity())+"' order by createdate desc",
                "id is not null and is_deleted <> '1' and ssjxs='"+SpInfo.getJxsId(getActivity())+"' and to_char(sbsj,'yyyy')= to_char(sysdate,'yyyy') order by createdate desc",
                //未审批
                "id is not null and is_deleted <> '1' and spzt='草稿' and ssjxs='"+SpInfo.getJxsId(getActivity())+"' order by createdate desc",
                //审批中
                "id is not null and is_deleted <> '1' and spzt='审批中' and ssjxs='"+SpInfo.getJxsId(getActivity())+"' order by createdate desc",
                //已审批
                "id is not null and is_deleted <> '1' and spzt='审批通过' and ssjxs='"+SpInfo.getJxsId(getActivity())+"' order by createdate desc",
                //未结报
                "id is not null and is_deleted <> '1' and spzt='审批通过' and xmbwd in ( '项目信息10%', '寻找关键人50%', '关键人认可80%' ) and trunc (lastmodifydate, 'MM') < trunc (sysdate, 'MM') and to_char(sbsj,'yyyy') > 2018 and ssjxs='"+SpInfo.getJxsId(getActivity())+"' order by createdate desc",
                //未终结
                "id is not null and is_deleted <> '1' and spzt='审批通过' and xmbwd in ( '项目信息10%', '寻找关键人50%', '关键人认可80%' )  and to_char(sbsj,'yyyy') > 2018 and ssjxs='"+SpInfo.getJxsId(getActivity())+"' order by createdate desc",
                //已结报
                "id is not null and is_deleted <> '1' and spzt='审批通过' and xmbwd = '已成交'  and ssjxs='"+SpInfo.getJxsId(getActivity())+"' order by createdate desc",
                //终结
                "id is not null and is_deleted <> '1' and spzt='审批通过' and xmbwd = '终止跟进'  and ssjxs='"+SpInfo.getJxsId(getActivity())+"' order by createdate desc",
                "id is not null and is_deleted <> '1' and sfrccxtxm='是'  and ssjxs='"+SpInfo.getJxsId(getActivity())+"' order by createdate desc"};

        // Both presenters call back into this fragment through IBaseLoginView and
        // IReportCountView.
        basePresenter = new BasePresenter(this, new BaseModel());
        reportCountPresenter = new ReportCountPresenter(this, new ReportCountModel());
        // Counts are not requested here; they start only from the login callback, after a fresh
        // binding has been saved.
        ApiGetLoginData();
    }

    /**
     * Reads the saved user name and password from preferences under "un" and "pw", hashes the
     * password with MD5 and flags isMD5 so the request carries the hash; missing entries fall back
     * to empty strings.
     */
    private void ApiGetLoginData() {
        Map<String, String> map = new HashMap<>();
        map.put("serviceName", "clogin");
        map.put("userName", SpInfo.getSp(getActivity()).getString("un",""));
        map.put("password", MD5.md5(SpInfo.getSp(getActivity()).getString("pw","")));
        map.put("isMD5", "true");
        basePresenter.getBaseLoginData(map);

    }

    private void ApiGetReportCountData(final String expressions,final int postion) {
        Map<String, String> map = new HashMap<>();
        map.put("serviceName", "cqlQuery");
        map.put("objectApiName", "mendian");
        // Each clause is appended to a fixed count query over gcxmxx, so index 0 becomes a count
        // of every non-deleted row for this ssjxs; the binding from the last login authorises the
        // call.
        map.put("expressions", "select count(*) as count from gcxmxx where " + expressions);
        map.put("binding", SpInfo.getBinding(getActivity()));
        // postion travels with the request and comes back unchanged in inquireReportCountData,
        // which is how a result finds its TextView.
        reportCountPresenter.inquireReportCountData(map,postion);

    }
    @OnClick({R.id.frag_project_form_all, R.id.frag_project_form_approval, R.id.frag_project_form_approving, R.id.frag_project_form_concluded, R.id.frag_project_form_rcc, R.id.frag_project_form_stop, R.id.frag_project_form_today, R.id.frag_project_form_unapproved, R.id.frag_project_form_unclosed, R.id.frag_project_form_unclosedmonth, R.id.frag_project_form_year})
    public void onViewClicked(View view) {
        Intent it = new Intent(getActivity(), ProjectActivity.class);
        it.putExtra("isFromMain",false);
        switch (view.getId()) {
            case R.id.frag_project_form_all:
                it.putExtra("position",1);
                startActivity(it);
                break;
            case R.id.frag_project_form_approval:
                it.putExtra("position",6);
                startActivity(it);
                break;
            case R.id.frag_project_form_approving:
                it.putExtra("position",5);
                startActivity(it);
                break;
            case R.id.frag_project_form_concluded:
                it.putExtra("position",9);
                startActivity(it);
                break;
            case R.id.frag_project_form_rcc:
                it.putExtra("position",11);
                startActivity(it);
                break;
            case R.id.frag_project_form_stop:
                it.putExtra("position",10);
                startActivity(it);
                break;
            case R.id.frag_project_form_today:
                it.putExtra("position",2);
                startActivity(it);
                break;
            case R.id.frag_project_form_unapproved:
                it.putExtra("position",4);
                startActivity(it);
                break;
            case R.id.frag_project_form_unclosed:
                it.putExtra("position",8);
                startActivity(it);
                break;
            case R.id.frag_project_form_unclosedmonth:
                it.putExtra("position",7);
                startActivity(it);
                break;
            case R.id.frag_project_form_year:
                it.putExtra("position",3);
                startActivity(it);
                break;
        }
    }

    @Override
    public void showDialog(boolean flage) {
        // Relies on initView having created dialog; true shows it and false dismisses it.
        if (flage) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }


    @Override
    public void getBaseLoginData(BaseLoginBean baseLoginBean) {
        // Login responses can land after onDestroyView has nulled the fields, so an absent view
        // stops processing.
        if (getView() == null) return;
        if (baseLoginBean != null && baseLoginBean.isResult()) {
            // commit writes synchronously, so the new binding is stored before the count requests
            // below read it through SpInfo.getBinding; on a failed or null login nothing is saved
            // and no counts are requested.
            SharedPreferences.Editor edit = SpInfo.getEditor(getActivity());
            edit.putString("binding",baseLoginBean.getBinding());
            edit.commit();
            // Sends all eleven queries at once without waiting for replies, so the TextViews fill
            // in whatever order responses arrive.
            for (int i = 0;i<expressionsArray.length;i++){
                ApiGetReportCountData(expressionsArray[i],i);
            }
        }
    }

    @Override
    public void inquireReportCountData(BaseListEntity<ReportCountBean> reportCountBeanBaseListEntity, int postion) {
        if (getView() == null) return;
        // A position of -1 leaves every count unchanged.
        if (postion!=-1){
            // Cases are one-based while positions are zero-based, so postion 3 lands in case 4 and
            // fills the unapproved count; each case shows the count of the first element in the
            // result data as text.
            switch (postion + 1) {
                case 1:
                    tvProjectFormAllNameCount.setText(""+reportCountBeanBaseListEntity.getData().get(0).getCount());
                    break;
                case 2:
                    tvProjectFormTodayNameCount.setText(""+reportCountBeanBaseListEntity.getData().get(0).getCount());
                    break;
                case 3:
                    tvProjectFormYearNameCount.setText(""+reportCountBeanBaseListEntity.getData().get(0).getCount());
                    break;
                case 4:
                    tvProjectFormUnapprovedNameCount.setText(""+reportCountBeanBaseListEntity.getData().get(0).getCount());
                    break;
                case 5:
                    tvProjectFormApprovingNameCount.setText(""+reportCountBeanBaseListEntity.getData().get(0).getCount());
                    break;
                case 6:
                    tvProjectFormApprovalNameCount.setText(""+reportCountBeanBaseListEntity.getData().get(0).getCount());
                    break;
                case 7:
                    tvProjectFormUnclosedmonthNameCount.setText(""+reportCountBeanBaseListEntity.getData().get(0).getCount());
                    break;
                case 8:
                    tvProjectFormUnclosedNameCount.setText(""+reportCountBeanBaseListEntity.getData().get(0).getCount());
                    break;
                case 9:
                    tvProjectFormConcludedNameCount.setText(""+reportCountBeanBaseListEntity.getData().get(0).getCount());
                    break;
                case 10:
                    tvProjectFormStopNameCount.setText(""+reportCountBeanBaseListEntity.getData().get(0).getCount());
                    break;
                case 11:
                    tvProjectFormRccNameCount.setText(""+reportCountBeanBaseListEntity.getData().get(0).getCount());
                    break;
                default:
                    break;
            }
        }


    }
}
