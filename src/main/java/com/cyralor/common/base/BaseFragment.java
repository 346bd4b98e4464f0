/*
 * Inflates the layout from getLayoutId and spreads the fragment lifecycle over three optional
 * hooks: onAfterCreate at creation, onViewInflated once the root view exists, and onViewReady
 * after the framework reports the view created. The root view sits in a package field that is set
 * on inflation and cleared on view destruction. Subclasses such as LazyFragment test it for null
 * to know whether a view currently exists.
 */
package com.cyralor.common.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * <h1>Fragment基类</h1>
 * Inflates getLayoutId() and calls onAfterCreate (onCreate), onViewInflated (right after the
 * inflation) and onViewReady (onViewCreated).
 */
public abstract class BaseFragment extends Fragment {
    /** 根视图，视图销毁后为null */
    View rootView = null;

    /**
     * 布局id
     * @return layout id
     */
    protected abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onAfterCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        onViewInflated(savedInstanceState, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    /**
     * Fragment创建后
     * @param savedInstanceState Bundle
     */
    protected void onAfterCreate(Bundle savedInstanceState) {
    }

    /**
     * 布局加载后
     * @param savedInstanceState Bundle
     * @param rootView 根视图
     */
    protected void onViewInflated(Bundle savedInstanceState, View rootView) {
    }

    /**
     * 视图创建完成
     * @param savedInstanceState Bundle
     */
    protected void onViewReady(Bundle savedInstanceState) {
    }
}
