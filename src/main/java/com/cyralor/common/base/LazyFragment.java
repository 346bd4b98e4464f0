/*
 * Merges the three signals that decide visibility (view created, ViewPager user-visible hint, hide
 * or show by transaction) into one shown or hidden state. Every signal ends in dispatchShown or
 * dispatchHidden, whose shown flag makes repeated signals harmless, while lazyLoaded limits
 * onLazyLoad to once per view.
 */
package com.cyralor.common.base;

import android.os.Bundle;
import android.view.View;

/**
 * <h1>延迟加载的Fragment</h1>
 * onLazyLoad runs the first time the fragment is shown, onAfterLazyLoad right after it and at each
 * later showing, onFragmentHidden each time it stops being shown. Shown means its view exists, it
 * is the visible page of a ViewPager (user visible hint) and it is not hidden by a transaction.
 */
public abstract class LazyFragment extends BaseFragment {
    /** 是否已经加载 */
    private boolean lazyLoaded = false;
    /** 是否正在显示 */
    private boolean shown = false;
    /** 创建视图时的状态 */
    private Bundle savedState = null;

    /**
     * 第一次显示时加载
     * @param savedInstanceState Bundle
     */
    protected abstract void onLazyLoad(Bundle savedInstanceState);

    /**
     * 加载后以及每次再显示时
     * @param savedInstanceState Bundle
     */
    protected void onAfterLazyLoad(Bundle savedInstanceState) {
    }

    /**
     * 隐藏时
     */
    protected void onFragmentHidden() {
    }

    /**
     * 在根视图中查找
     * @param id view id
     * @return View
     */
    protected View findView(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept so onLazyLoad, which may run much later from a hint change, still receives the
        // state this view was created with.
        savedState = savedInstanceState;
        // A page created off screen in a ViewPager has a false hint here, so loading waits.
        // Example: created off screen (nothing), swiped in (onLazyLoad, onAfterLazyLoad), swiped
        // out (onFragmentHidden), swiped back (onAfterLazyLoad only).
        if (getUserVisibleHint() && !isHidden()) {
            dispatchShown();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; onViewCreated then reads the stored hint
        // instead.
        if (rootView == null) {
            return;
        }
        if (isVisibleToUser && !isHidden()) {
            dispatchShown();
        } else if (!isVisibleToUser) {
            dispatchHidden();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (rootView == null) {
            return;
        }
        if (hidden) {
            dispatchHidden();
        } else if (getUserVisibleHint()) {
            dispatchShown();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view (e.g. after a ViewPager released this page) gets its own lazy load, since the
        // views found in onLazyLoad belonged to the old one.
        shown = false;
        lazyLoaded = false;
    }

    private void dispatchShown() {
        // Repeated signals, such as the hint set true again while already visible, stop here, so
        // onAfterLazyLoad runs once per showing.
        if (shown) {
            return;
        }
        shown = true;
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad(savedState);
        }
        onAfterLazyLoad(savedState);
    }

    private void dispatchHidden() {
        if (!shown) {
            return;
        }
        shown = false;
        onFragmentHidden();
    }
}
