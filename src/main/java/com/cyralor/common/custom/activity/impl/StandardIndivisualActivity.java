package com.cyralor.common.custom.activity.impl;

/**
 * <h1>设置了standard的Activity</h1>
 */
public class StandardIndivisualActivity extends IndividualActivity {

}
