package com.cyralor.common.custom.activity.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * <h1>ActivityProxy</h1>
 */
public abstract class ActivityProxy {
    /** 宿主类 */
    private IndividualActivity host = null;
    /**
     * ActivityProxy
     */
    protected ActivityProxy() {}
    /**
     * 设置宿主类
     * @param activity 宿主类
     */
    final void setHost(IndividualActivity activity) {
        // The host calls this before shouldContinueCreate and before any lifecycle hook.
        this.host = activity;
    }
    /**
     * 是否需要继续创建UI
     * @param savedInstanceState Bundle
     * @return 默认true，继续创建UI
     */
    protected boolean shouldContinueCreate(Bundle savedInstanceState) {
        // This runs before the host's base status bar setup, and the host is already set. Return
        // false to skip that setup.
        return true;
    }

    //所有直接代理给子类，无需截断
    //需要父类的逻辑，子类实现时请调用super

    /**
     * 创建Activity
     * @param savedInstanceState Bundle
     */
    protected abstract void onCreateProxy(Bundle savedInstanceState);
    /**
     * onStart
     */
    protected void onStart() {}
    /**
     * onStop
     */
    protected void onStop() {}
    /**
     * onRestart
     */
    protected void onRestart() {}
    /**
     * onResume
     */
    protected void onResume() {}
    /**
     * onPause
     */
    protected void onPause() {}
    /**
     * onDestroy
     */
    protected void onDestroy() {}
    /**
     * 是否能够返回
     * @return 默认true，执行返回，否则忽略返回键
     */
    protected boolean canGoBack() {
        // Return false to make the host ignore the back key.
        return true;
    }
    /**
     * 保存状态
     * @param outState Bundle
     */
    protected void onSaveState(Bundle outState) {}
    /**
     * onNewIntent
     * @param intent Intent
     */
    protected void onNewIntent(Intent intent) {}
    /**
     * onActivityResult
     * @param requestCode req
     * @param resultCode  res
     * @param data Intent
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {}

    /**
     * 触碰事件
     * @param event MotionEvent
     * @return 默认null，super.onTouchEvent
     */
    protected Boolean onTouch(MotionEvent event) {
        // Null tells the host to use its default handling. A non-null value is returned to the
        // framework instead. The key hooks below work the same way.
        return null;
    }
    /**
     * 快捷事件
     * @param keyCode   code
     * @param event KeyEvent
     * @return 默认null，super.onKeyShortcut
     */
    protected Boolean onKeyShortcut(int keyCode, KeyEvent event) {
        return null;
    }
    /**
     * 长按事件
     * @param keyCode   code
     * @param event KeyEvent
     * @return 默认null，super.onKeyLongPress
     */
    protected Boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return null;
    }
    /**
     * 多事件
     * @param keyCode   code
     * @param repeatCount   count
     * @param event KeyEvent
     * @return 默认null，super.onKeyMultiple
     */
    protected Boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return null;
    }
    /**
     * 按键下事件
     * @param keyCode   code
     * @param event KeyEvent
     * @return 默认null，super.onKeyDown
     */
    protected Boolean onKeyDown(int keyCode, KeyEvent event) {
        return null;
    }
    /**
     * 按键上事件
     * @param keyCode   code
     * @param event KeyEvent
     * @return 默认null，super.onKeyUp
     */
    protected Boolean onKeyUp(int keyCode, KeyEvent event) {
        return null;
    }
}
