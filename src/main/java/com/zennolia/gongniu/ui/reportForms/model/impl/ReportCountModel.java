/*
 * Implements the report-count model by forwarding the parameter map to a Retrofit ReportCountApi
 * built through ApiUtil, creating the proxy on first use and then keeping it in a field.
 */
package com.zennolia.gongniu.ui.reportForms.model.impl;

import com.zennolia.gongniu.base.BaseListEntity;
import com.zennolia.gongniu.ui.reportForms.api.ReportCountApi;
import com.zennolia.gongniu.ui.reportForms.bean.ReportCountBean;
import com.zennolia.gongniu.ui.reportForms.model.IReportCountModel;
import com.zennolia.gongniu.utils.ApiUtil;

import java.util.Map;

import rx.Observable;

public class ReportCountModel implements IReportCountModel {

    private ReportCountApi api;

    public ReportCountApi ApiInstance() {
        if (api != null) {
            return api;
        }
        return ApiUtil.getInstance().createRetrofitApi(ReportCountApi.class);
    }

    @Override
    public Observable<BaseListEntity<ReportCountBean>> inquireReportCountData(Map<String, String> body) {
        // Storing the proxy here lets later calls reuse it, because ApiInstance returns the field
        // as soon as it is non-null.
        api = ApiInstance();
        return api.inquireReportCountData(body);
    }

}
