package com.cyralor.common.custom.activity.impl;

/**
 * <h1>设置了singleInstance的Activity</h1>
 */
public class SingleInstanceIndivisualActivity extends IndividualActivity {

}
