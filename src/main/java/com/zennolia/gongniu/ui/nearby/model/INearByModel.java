/*
 * Declares the nearby data source. Each method takes request parameters as a string map and
 * returns an RxJava Observable of a list result.
 */
package com.zennolia.gongniu.ui.nearby.model;

import com.zennolia.gongniu.base.BaseListEntity;
import com.zennolia.gongniu.ui.nearby.bean.assetsBean;
import com.zennolia.gongniu.ui.nearby.bean.shopBean;

import java.util.Map;

import rx.Observable;

public interface INearByModel {
    Observable<BaseListEntity<shopBean>> inquireShopData(Map<String, String> map);
    Observable<BaseListEntity<assetsBean>> inquireAssetsData(Map<String, String> map);
}
