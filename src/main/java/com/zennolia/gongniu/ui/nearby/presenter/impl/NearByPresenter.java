/*
 * Connects the nearby view to its model. Each query first shows the view's loading dialog. It then
 * subscribes to the model's Observable, with the request running on the RxJava io scheduler and
 * the callbacks on the Android main thread, and passes each result to the matching view method.
 * The shop and assets queries follow the same pattern and differ only in their element type and in
 * which view method receives the data.
 */
package com.zennolia.gongniu.ui.nearby.presenter.impl;

import com.zennolia.gongniu.base.BaseListEntity;
import com.zennolia.gongniu.ui.nearby.bean.assetsBean;
import com.zennolia.gongniu.ui.nearby.bean.shopBean;
import com.zennolia.gongniu.ui.nearby.model.INearByModel;
import com.zennolia.gongniu.ui.nearby.presenter.INearByPresenter;
import com.zennolia.gongniu.ui.nearby.view.INearByView;

import java.util.Map;

import org.kymjs.kjframe.ui.ViewInject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NearByPresenter implements INearByPresenter{
    private INearByModel model;
    private INearByView view;

    public NearByPresenter(INearByView view, INearByModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void inquireShopData(Map<String, String> map) {
        view.showDialog(true);
        // subscribeOn keeps the model call off the main thread. observeOn is needed because the
        // view methods update UI widgets, which must run on the main thread.
        model.inquireShopData(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseListEntity<shopBean>>() {
                    @Override
                    public void onCompleted() {
                        view.showDialog(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the exception message is shown in a toast, the dialog closes
                        // and the view still receives null. View implementations must therefore
                        // treat null as a failed result.
                        ViewInject.toast("获取数据失败:"+e.getMessage());
                        view.showDialog(false);
                        view.inquireShopData(null);
                    }

                    @Override
                    public void onNext(BaseListEntity<shopBean> data) {
                        // Each emission goes straight to the view. The dialog closes only in
                        // onCompleted or onError, so it stays visible until the stream ends.
                        view.inquireShopData(data);
                    }
                });
    }

    @Override
    public void inquireAssetsData(Map<String, String> map) {
        view.showDialog(true);
        model.inquireAssetsData(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseListEntity<assetsBean>>() {
                    @Override
                    public void onCompleted() {
                        view.showDialog(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This follows the same failure path as the shop query: a toast, the
                        // dialog closed, then null passed to the view.
                        ViewInject.toast("获取数据失败:"+e.getMessage());
                        view.showDialog(false);
                        view.inquireAssetsData(null);
                    }

                    @Override
                    public void onNext(BaseListEntity<assetsBean> data) {
                        view.inquireAssetsData(data);
                    }
                });
    }

}
