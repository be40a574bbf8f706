/*
 * Presenter that runs the report-count request from the model and passes the outcome to the view.
 * inquireReportCountData shows the loading dialog, subscribes to the model's Observable on the io
 * scheduler and delivers on the Android main thread. Each emitted entity goes to the view together
 * with the caller's type. On completion the dialog is hidden; on error the message is toasted, the
 * dialog is hidden and the view receives null with type -1.
 */
package com.zennolia.gongniu.ui.reportForms.presenter.impl;

import com.zennolia.gongniu.base.BaseListEntity;
import com.zennolia.gongniu.ui.reportForms.bean.ReportCountBean;
import com.zennolia.gongniu.ui.reportForms.model.IReportCountModel;
import com.zennolia.gongniu.ui.reportForms.presenter.IReportCountPresenter;
import com.zennolia.gongniu.ui.reportForms.view.IReportCountView;

import java.util.Map;

import org.kymjs.kjframe.ui.ViewInject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReportCountPresenter implements IReportCountPresenter {
    private IReportCountView view;
    private IReportCountModel model;

    public ReportCountPresenter(IReportCountView view, IReportCountModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void inquireReportCountData(Map<String, String> params, final int type) {
        view.showDialog(true);
        Observable<BaseListEntity<ReportCountBean>> observable = model.inquireReportCountData(params);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseListEntity<ReportCountBean>>() {
                    @Override
                    public void onCompleted() {
                        view.showDialog(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ViewInject.toast("获取数据失败:" + e.getMessage());
                        view.showDialog(false);
                        // Passing null with -1 lets the view tell a failure apart from a real
                        // result, which carries whatever type the caller supplied.
                        view.inquireReportCountData(null, -1);
                    }

                    @Override
                    public void onNext(BaseListEntity<ReportCountBean> entity) {
                        view.inquireReportCountData(entity, type);
                    }
                });

    }
}
