/*
 * Describes the three tabs of an evaluation screen as enum constants, each pairing a title with
 * the fragment class for its page and the layout for its tab header. A caller can take the
 * constants in declared order, get a new content fragment from each by reflection and get a tab
 * view inflated for its context; every constant uses the same tab layout.
 */
package com.obnovan.zaojiao.Custom.Struct;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.obnovan.zaojiao.Custom.Fragment.EvaluateT3Fragment;
import com.obnovan.zaojiao.Custom.Fragment.EvaluateT4Fragment;
import com.obnovan.zaojiao.Custom.Fragment.EvaluateT6Fragment;
import com.obnovan.zaojiao.Custom.NoCreateException;
import com.obnovan.zaojiao.R;
import com.cyralor.common.base.BaseFragment;

public enum EvaluateTabData {


    Evaluate_Type_3("1.5-3岁", EvaluateT3Fragment.class, R.layout.layout_evaluate_tab),
    Evaluate_Type_4("3-4岁",EvaluateT4Fragment.class,R.layout.layout_evaluate_tab),
    Evaluate_Type_6("4-6.5岁",EvaluateT6Fragment.class,R.layout.layout_evaluate_tab);

    private String title;
    private Class<? extends BaseFragment> fragmentClass = null;
    /**
     * As enum state, this is one View per constant for the whole process, replaced whenever
     * getTabView is called with a different context.
     */
    private View tabViewCache = null;
    private int tabLayId;

    EvaluateTabData(String title, Class<? extends BaseFragment> clazz, int resId){
        this.title = title;
        this.fragmentClass = clazz;
        this.tabLayId = resId;

    }

    public BaseFragment getContentFragment(){
        try {
            // Needs an accessible no-argument constructor; each call returns a new fragment, and
            // any reflection failure is rethrown wrapped in NoCreateException.
            return fragmentClass.newInstance();
        } catch (Exception ex) {
            throw new NoCreateException(ex);
        }
    }

    public String getTabName() {
        return title;
    }

    /**
     * Inflates once per context, then returns the same View to that context. A new screen gets
     * its own view, so an earlier screen still showing keeps its tabs.
     */
    public View getTabView(Context context) {
        if (tabViewCache == null || tabViewCache.getContext() != context) {
            LayoutInflater inflater = LayoutInflater.from(context);
            tabViewCache = inflater.inflate(tabLayId, null);
        }
        return tabViewCache;
    }

}
