/*
 * Retrofit interface that posts form-encoded parameters to the relative URL "?" and returns an
 * Observable of a BaseListEntity of ReportCountBean.
 */
package com.zennolia.gongniu.ui.reportForms.api;

import com.zennolia.gongniu.base.BaseListEntity;
import com.zennolia.gongniu.ui.reportForms.bean.ReportCountBean;

import java.util.Map;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public interface ReportCountApi {

    @FormUrlEncoded
    @POST("?")
    Observable<BaseListEntity<ReportCountBean>> inquireReportCountData(@FieldMap Map<String, String> params);
}
