/*
 * Presenter that runs the model's login request on an IO thread and delivers the outcome to the
 * login view on the Android main thread.
 */
package com.zennolia.gongniu.base.presenter.impl;

import com.zennolia.gongniu.base.bean.BaseLoginBean;
import com.zennolia.gongniu.base.model.IBaseModel;
import com.zennolia.gongniu.base.presenter.IBasePresenter;
import com.zennolia.gongniu.base.view.IBaseLoginView;

import java.util.Map;

import org.kymjs.kjframe.ui.ViewInject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BasePresenter implements IBasePresenter{
    private IBaseModel model;
    private IBaseLoginView view;

    public BasePresenter(IBaseLoginView view,IBaseModel model){
        this.view = view;
        this.model = model;
    }

    @Override
    public void getBaseLoginData(Map<String, String> map) {
        // subscribeOn moves the network call off the main thread; observeOn brings the callbacks
        // back to it, so the view may touch the UI directly.
        model.getBaseLoginData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseLoginBean>() {
                    // Nothing happens on completion; the view hears only from onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ViewInject.toast("获取数据失败:" + e.getMessage());
                        // After the toast the view receives null, so every getBaseLoginData
                        // implementation must accept null as the failure signal.
                        view.getBaseLoginData(null);
                    }
                    @Override
                    public void onNext(BaseLoginBean baseLoginBean) {
                        view.getBaseLoginData(baseLoginBean);
                    }
                });

    }

}
