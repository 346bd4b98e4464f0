package com.cyralor.common.custom.event.impl;

/**
 * <h1>启动模式</h1>
 */
public enum LaunchMode {
    /**
     * <h2>标准意义上的Activity的启动模式</h2>
     * <h2>每次启动都会生成新的实例</h2>
     **/
    standard,
    /**
     * <h2>标准意义上的Activity的启动模式</h2>
     * <h2>如果栈顶是它自己，则走onNewIntent，否则等同standard</h2>
     **/
    singleTop,
    /**
     * <h2>标准意义上的Activity的启动模式</h2>
     * <h2>对应singleTask</h2>
     **/
    singleTask,
    /**
     * <h2>标准意义上的Activity的启动模式</h2>
     * <h2>对应singleInstance</h2>
     **/
    singleInstance
}
