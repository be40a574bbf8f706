/*
 * Login view callback; BasePresenter passes the result bean, or null on failure.
 */
package com.zennolia.gongniu.base.view;

import com.zennolia.gongniu.base.bean.BaseLoginBean;

public interface IBaseLoginView {
    void getBaseLoginData(BaseLoginBean baseLoginBean);
}
