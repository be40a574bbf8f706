/*
 * View contract for report-count results; it extends IBaseView, which is where the showDialog call
 * used by the presenter comes from.
 */
package com.zennolia.gongniu.ui.reportForms.view;

import com.zennolia.gongniu.base.BaseListEntity;
import com.zennolia.gongniu.base.impl.IBaseView;
import com.zennolia.gongniu.ui.reportForms.bean.ReportCountBean;

public interface IReportCountView extends IBaseView{

    /**
     * 获取报表统计数据
     * @param type 请求时传入的类型，失败时为 -1
     */
    void inquireReportCountData(BaseListEntity<ReportCountBean> baseBean, int type);
}
