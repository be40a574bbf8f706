/*
 * Declares the two nearby queries that a view asks its presenter to start.
 */
package com.zennolia.gongniu.ui.nearby.presenter;

import java.util.Map;

public interface INearByPresenter {
    void inquireShopData(Map<String, String> map);
    void inquireAssetsData(Map<String, String> map);
}
