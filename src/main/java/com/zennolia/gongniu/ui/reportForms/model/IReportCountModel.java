/*
 * Model contract for report statistics: a parameter map goes in, and an Observable list entity of
 * ReportCountBean comes out.
 */
package com.zennolia.gongniu.ui.reportForms.model;

import com.zennolia.gongniu.base.BaseListEntity;
import com.zennolia.gongniu.ui.reportForms.bean.ReportCountBean;

import java.util.Map;

import rx.Observable;

public interface IReportCountModel {

    /**
     * 获取报表统计数据
     */
    Observable<BaseListEntity<ReportCountBean>> inquireReportCountData(Map<String, String> body);
}
