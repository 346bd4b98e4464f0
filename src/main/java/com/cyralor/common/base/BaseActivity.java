/*
 * Splits activity creation into two subclass hooks: initStatusBar runs first and may finish the
 * activity, and initViews builds the screen only if it did not. getContentView reaches the frame
 * holding whatever layout initViews set.
 */
package com.cyralor.common.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * <h1>Activity基类</h1>
 * onCreate runs initStatusBar, then initViews. Subclasses call setContentView themselves in
 * initViews.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before both hooks, so window and content calls made in them act on an already
        // created activity.
        super.onCreate(savedInstanceState);
        initStatusBar(savedInstanceState);
        // A subclass may finish() in initStatusBar (IndividualActivity without a proxy); its views
        // are then never built.
        if (isFinishing()) {
            return;
        }
        initViews(savedInstanceState);
    }

    /**
     * 状态栏设置，默认不做处理
     * @param savedInstanceState Bundle
     */
    protected void initStatusBar(Bundle savedInstanceState) {
    }

    /**
     * 创建界面
     * @param savedInstanceState Bundle
     */
    protected abstract void initViews(Bundle savedInstanceState);

    /**
     * The frame that holds the view given to setContentView.
     * @return 内容视图
     */
    public View getContentView() {
        return findViewById(android.R.id.content);
    }
}
