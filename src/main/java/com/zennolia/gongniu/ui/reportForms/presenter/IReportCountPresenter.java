package com.zennolia.gongniu.ui.reportForms.presenter;

import java.util.Map;

public interface IReportCountPresenter {

    /**
     * 获取报表统计数据
     *
     * @param params map集合
     * @param type   回传给视图的类型
     */
    void inquireReportCountData(Map<String, String> params, int type);
}
