/*
 * Hosts the evaluation tabs. A ViewPager gets its pages from EvaluateTabPagerAdapter and is linked
 * to a TabLayout, whose tabs receive custom views built from EvaluateTabData entries by position.
 * The price package data passed in the intent is kept for pages to read through getPriceData.
 * Selection is shown by title color: selectTab tints the title and moves the pager, and
 * unselectTab resets the title to black. EvaluateTabSelectedListener is attached after the first
 * pass, so the initial selection calls do not go through it.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.obnovan.zaojiao.Custom.Struct.EvaluateTabData;
import com.obnovan.zaojiao.Datas.model.net.GetEvaluationChargePocket;
import com.obnovan.zaojiao.R;
import com.cyralor.common.base.BaseActivity;

public class OnlineEvaluateActivity extends BaseActivity {

    private GetEvaluationChargePocket priceData = null;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.evaluate_main_content);
        {
            final View backBtn = findViewById(R.id.app_back_btn);
            backBtn .setOnClickListener(new EvaluateBackClickListener(this));
        }
        //获取套餐数据
        final Intent intent = getIntent();
        // priceData stays null when there is no intent or no "evaluatePriceData" extra, so callers
        // of getPriceData must handle null.
        if (intent != null) {
            priceData = (GetEvaluationChargePocket) intent.getSerializableExtra("evaluatePriceData");
        }
        //Tab部分
        tabLayout = findViewById(R.id.evaluate_tab);
        viewPager = findViewById(R.id.evaluate_content);
        viewPager.setAdapter(new EvaluateTabPagerAdapter(this, getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // The tab count comes from the adapter, while createTabView indexes
        // EvaluateTabData.values() by position, so the adapter must not report more pages than the
        // enum has entries.
        final int tabCount = tabLayout.getTabCount();
        if (tabCount > 0) {
            for(int i=0; i<tabCount; i++) {
                final TabLayout.Tab tab = tabLayout.getTabAt(i);
                tab.setCustomView(createTabView(i));
                // Tab 0 starts selected and every other tab starts with its title reset to black.
                if (i == 0) {
                    selectTab(i);
                } else {
                    unselectTab(i);
                }
            }
        }
        tabLayout.setOnTabSelectedListener(new EvaluateTabSelectedListener(this));
    }

    public GetEvaluationChargePocket getPriceData() {
        return priceData;
    }

    /**
     * Returns null when no tab is selected (position -1) or when the position lies beyond the
     * enum; for example, position 1 maps to the second EvaluateTabData constant.
     */
    public EvaluateTabData getSelectedTab() {
        EvaluateTabData result = null;
        final int index = tabLayout.getSelectedTabPosition();
        if ((index >= 0) && (EvaluateTabData.values().length > index)) {
            result = EvaluateTabData.values()[index];
        }
        return result;
    }

    private View createTabView(final int pos) {
        final EvaluateTabData data = EvaluateTabData.values()[pos];
        final View view = data.getTabView(this);
        final TextView textView = view.findViewById(R.id.tab_title);
        textView.setText(data.getTabName());
        return view;
    }

    void selectTab(final int pos) {
        // Relies on the custom view set by createTabView; a tab without one would have no title to
        // tint.
        final View contentView = tabLayout.getTabAt(pos).getCustomView();
        final TextView textView = contentView.findViewById(R.id.tab_title);
        textView.setTextColor(Color.parseColor("#2aa8db"));
        this.viewPager.setCurrentItem(pos);
    }

    final void unselectTab(final int pos) {
        final View contentView = tabLayout.getTabAt(pos).getCustomView();
        final TextView textView = contentView.findViewById(R.id.tab_title);
        textView.setTextColor(Color.parseColor("#000000"));
    }
}
