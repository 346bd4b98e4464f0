/*
 * Hosts the app's main tabbed screen: a ViewPager of fragments linked to a TabLayout whose custom
 * tab views come from MainTabData, with the first tab styled as selected. On creation it binds the
 * message receiver, initializes the session manager, requests home info and handles the launching
 * intent; later intents arrive through onNewIntent. Key-up events and activity results are
 * forwarded to the fragment the pager currently shows, and back navigates home instead of
 * finishing.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;

import com.obnovan.zaojiao.Custom.Fragment.StudyToyFragment;
import com.obnovan.zaojiao.Custom.Struct.MainTabData;
import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.Datas.model.proxy.MsgSyncResponse;
import com.obnovan.zaojiao.R;
import com.obnovan.zaojiao.Receiver.MsgProcessReceiver;
import com.obnovan.zaojiao.helper.SessionManager;
import com.umeng.socialize.UMShareAPI;
import com.cyralor.common.base.BaseActivity;
import com.cyralor.common.base.BaseFragment;
import com.cyralor.common.base.LazyFragment;
import com.cyralor.common.util.NavigationUtil;

import java.lang.ref.WeakReference;

public class MainActivity extends BaseActivity {
    /**
     * A static weak reference to the live instance, which does not keep the activity alive;
     * onDestroy clears it.
     */
    private static WeakReference<MainActivity> activityRef = null;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.main_content);

        activityRef = new WeakReference<>(this);
        tabLayout = findViewById(R.id.main_tabs_container);
        viewPager = findViewById(R.id.main_views_container);
        viewPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);

        // Tab count comes from the pager adapter. Each position must have a matching MainTabData
        // constant, since the tab helpers index MainTabData.values() by position.
        int tabCount = tabLayout.getTabCount();
        if (tabCount > 0) {
            for (int i = 0; i < tabCount; i++) {
                tabLayout.getTabAt(i).setCustomView(createTabView(i));
                if (i == 0) {
                    selectTab(i);
                } else {
                    deselectTab(i);
                }
            }
        }

        tabLayout.setOnTabSelectedListener(new MainTabSelectedListener(this));

        MsgProcessReceiver.bindActivity(MainActivity.this);

        SessionManager.init(MainActivity.this, false);
        loadHomeInfo();
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the receiver binding made in initViews, clears the static reference and releases
        // the share API's resources for this activity.
        MsgProcessReceiver.resetActivityReady();
        activityRef = null;
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // A report URL takes precedence: it opens WebDetailActivity with a fixed title and sharing
        // enabled. Otherwise any serialized MsgSyncResponse is passed to SessionManager.
        if (intent != null) {
            String reportUrl = intent.getStringExtra("reportUrl");
            if (reportUrl != null) {
                Intent reportIntent = new Intent();
                reportIntent.setClass(this.getApplicationContext(), WebDetailActivity.class);
                reportIntent.putExtra("title", getResources().getString(R.string.evaluate_process_build_report_title));
                reportIntent.putExtra("url", reportUrl);
                reportIntent.putExtra("share", true);
                this.startActivity(reportIntent);
            } else {
                MsgSyncResponse response = (MsgSyncResponse) intent.getSerializableExtra("response");
                if (response != null) {
                    SessionManager.handleMessage(response);
                }
            }
        }
    }


    public void loadHomeInfo() {
        NetApi.getHomeInfo(new MainHomeInfoCallback(this));
    }

    /**
     * 创建标签视图
     */
    private View createTabView(int position) {
        MainTabData data = MainTabData.values()[position];
        View tabView = data.getTabView(this);
        // The cast requires the tab view's root to be a BGABadgeRelativeLayout, or it throws
        // ClassCastException.
        BGABadgeRelativeLayout badgeLayout = (BGABadgeRelativeLayout) tabView;
        TextView titleView = tabView.findViewById(R.id.tab_title);
        titleView.setText(data.getTabName());
        return tabView;
    }

    /**
     * 选中页面
     */
    void selectTab(int position) {
        // Fetches the tab view again through getTabView, applies the selected icon and blue title,
        // and moves the pager to that page.
        MainTabData data = MainTabData.values()[position];
        View tabView = data.getTabView(this);
        ImageView iconView = tabView.findViewById(R.id.tab_image);
        iconView.setImageResource(data.getSelectIconResId());
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        TextView titleView = tabView.findViewById(R.id.tab_title);
        titleView.setTextColor(Color.parseColor("#2aa8db"));

        viewPager.setCurrentItem(position);
    }

    /**
     * 取消选中
     */
    final void deselectTab(int position) {
        // Applies only the unselected icon and black title; it does not move the pager.
        MainTabData data = MainTabData.values()[position];
        View tabView = data.getTabView(this);
        ImageView iconView = tabView.findViewById(R.id.tab_image);
        iconView.setImageResource(data.getUnselectIconResId());
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        TextView titleView = tabView.findViewById(R.id.tab_title);
        titleView.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * The page shown by the view pager: FragmentPagerAdapter tags each page fragment
     * "android:switcher:" + pager id + ":" + position.
     */
    LazyFragment getCurrentFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + viewPager.getCurrentItem());
        // Null when no fragment has that tag or when it is not a LazyFragment.
        return fragment instanceof LazyFragment ? (LazyFragment) fragment : null;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        LazyFragment baseFragment = getCurrentFragment();
        // Only a StudyToyFragment gets the key first, and a true return consumes the event.
        if(baseFragment != null && baseFragment instanceof StudyToyFragment) {
            StudyToyFragment studyToyFragment = (StudyToyFragment) baseFragment;
            if(studyToyFragment.handleKeyUp(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to whichever page is visible, whatever fragment started the request.
        BaseFragment baseFragment = getCurrentFragment();
        if(baseFragment != null) {
            baseFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        NavigationUtil.goHome();
    }
}
