/*
 * Describes the four bottom tabs of the main screen, in declared order, as enum constants that
 * each carry a label, a tab layout, the fragment class for the page and icon ids for the selected
 * and unselected states. A caller can build each tab from getTabView and getTabName, fill its page
 * with getContentFragment and read both icon ids so the tab can show either state. The cached tab
 * view lives on the constant, so every caller with the same context gets the same View.
 */
package com.obnovan.zaojiao.Custom.Struct;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.obnovan.zaojiao.Custom.Fragment.HomeFragment;
import com.obnovan.zaojiao.Custom.Fragment.InformationFragment;
import com.obnovan.zaojiao.Custom.Fragment.ProfileFragment;
import com.obnovan.zaojiao.Custom.Fragment.StudyToyFragment;
import com.obnovan.zaojiao.Custom.NoCreateException;
import com.obnovan.zaojiao.R;
import com.cyralor.common.base.BaseFragment;

public enum MainTabData {

    /**
     * All four constants share one tab layout and differ only in label, page fragment and icon
     * pair.
     */
    Home( "首页", R.layout.layout_main_tab, HomeFragment.class, R.mipmap.home_select,R.mipmap.home_unselect),
    Information( "资讯",
            R.layout.layout_main_tab,
            InformationFragment.class,
            R.mipmap.information_select,
            R.mipmap.information_unselect),
    StudyToy( "教玩具", R.layout.layout_main_tab, StudyToyFragment.class, R.mipmap.studytoy_select,R.mipmap.studytoy_unselect),
    Profile("我的", R.layout.layout_main_tab, ProfileFragment.class, R.mipmap.profile_select, R.mipmap.profile_unselect);


    private String name;
    private int tabLayId = 0;
    private Class<? extends BaseFragment> fragmentClass = null;
    private int selectIconResId = 0;
    private int unSelectIconResId=0;
    /**
     * One View per constant for the whole process, replaced whenever getTabView is called with a
     * different context.
     */
    private View tabViewCache = null;

    private MainTabData(String name, int tabLayId, Class<? extends BaseFragment> fragClass, int selectIconResId, int unSelectIconResId) {
        this.name = name;
        this.tabLayId = tabLayId;
        this.fragmentClass = fragClass;
        this.selectIconResId = selectIconResId;
        this.unSelectIconResId=unSelectIconResId;
    }

    public BaseFragment getContentFragment() {
        try {
            // Needs an accessible no-argument constructor; each call builds a new fragment, and
            // any reflection failure is rethrown as NoCreateException.
            return fragmentClass.newInstance();
        } catch (Exception ex) {
            throw new NoCreateException(ex);
        }
    }

    public String getTabName() {
        return name;
    }

    /**
     * Inflates once per context, then returns the same View to that context. A new main screen
     * (e.g. recreated) gets its own view.
     */
    public View getTabView(Context context) {
        if (tabViewCache == null || tabViewCache.getContext() != context) {
            LayoutInflater inflater = LayoutInflater.from(context);
            tabViewCache = inflater.inflate(tabLayId, null);
        }
        return tabViewCache;
    }

    public int getSelectIconResId() {
        return selectIconResId;
    }

    public int getUnselectIconResId() {
        return this.unSelectIconResId;
    }


}
