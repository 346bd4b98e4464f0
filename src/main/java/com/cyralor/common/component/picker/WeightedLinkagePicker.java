/*
 * A LinkagePicker that gives its three columns equal weights as soon as it is built, so they split
 * the available width evenly.
 */
package com.cyralor.common.component.picker;

import android.app.Activity;

import cn.qqtheme.framework.picker.LinkagePicker;

/**
 * Linkage picker whose wheels share the dialog's width equally instead of each taking its own
 * width, so long names in one column do not squeeze the other.
 *
 * @param <T> row type named by the caller; the rows come from the DataProvider as text.
 */
public class WeightedLinkagePicker<T> extends LinkagePicker {

    public WeightedLinkagePicker(Activity activity, DataProvider provider) {
        super(activity, provider);
        setColumnWeight(1, 1, 1);
    }
}
