/*
 * Attaches an end-of-list listener to a RecyclerView and defines the callback it invokes; the
 * scroll logic itself lives in OnScrollEndListener.
 */
package com.cyralor.common.util;

import android.support.v7.widget.RecyclerView;

/***
 * 滚动浏览工具类
 */
public class ScrollUtil {


    /**
     * 设置RecyclerView自动翻页监听
     *
     * @param recyclerView
     * @param listener
     */
    public static void setOnLoadMoreListener(RecyclerView recyclerView, final OnLoadMoreListener listener) {
        // Null arguments are ignored silently. Each call adds another listener, so calling twice
        // on one view fires the callback twice.
        if (recyclerView != null && listener != null) {
            recyclerView.addOnScrollListener(new OnScrollEndListener(listener));
        }
    }


    /** -------------------------------------------------------------------------------**
     * 				   										内部类
     ** --------------------------------------------------------------------------------**/
    /**
     * 加载更多接口
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
