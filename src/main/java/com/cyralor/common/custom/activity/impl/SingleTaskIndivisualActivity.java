package com.cyralor.common.custom.activity.impl;

/**
 * <h1>设置了singleTask的Activity</h1>
 */
public class SingleTaskIndivisualActivity extends IndividualActivity {

}
