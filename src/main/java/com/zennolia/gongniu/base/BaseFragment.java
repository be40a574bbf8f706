/*
 * Base fragment whose onCreateView hands inflation to xUtils view injection, which builds the
 * subclass's layout from its annotations and binds annotated view fields before returning the root
 * view.
 */
package com.zennolia.gongniu.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.xutils.x;

/**
 * 简述：对XUtil框架Fragment的二次封装。
 * <br/>
 */
public class BaseFragment extends Fragment {
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }
}
