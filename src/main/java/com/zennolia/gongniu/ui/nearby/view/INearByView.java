/*
 * Callbacks the presenter uses to deliver results. Each one gets the list entity on success or
 * null after a failed request, and showDialog comes from IBaseView.
 */
package com.zennolia.gongniu.ui.nearby.view;

import com.zennolia.gongniu.base.BaseListEntity;
import com.zennolia.gongniu.base.impl.IBaseView;
import com.zennolia.gongniu.ui.nearby.bean.assetsBean;
import com.zennolia.gongniu.ui.nearby.bean.shopBean;

public interface INearByView extends IBaseView{
    void inquireShopData(BaseListEntity<shopBean> data);
    void inquireAssetsData(BaseListEntity<assetsBean> data);
}
