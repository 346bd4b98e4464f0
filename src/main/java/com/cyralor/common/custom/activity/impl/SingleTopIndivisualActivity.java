package com.cyralor.common.custom.activity.impl;

/**
 * <h1>设置了singleTop的Activity</h1>
 */
public class SingleTopIndivisualActivity extends IndividualActivity {

}
