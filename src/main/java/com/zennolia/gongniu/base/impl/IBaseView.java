/*
 * View contract with one callback to show or hide a dialog.
 */
package com.zennolia.gongniu.base.impl;

public interface IBaseView {
    void showDialog(boolean isShow);
}
