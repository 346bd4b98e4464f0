/*
 * Shows a paged, pull-to-refresh list of topics in a RecyclerView. It has a back-to-top floating
 * button driven by a CustomFloatBehavior. Pages come from NetApi.getTopicList and are handed to
 * CountryCourseDataCallback. The refresh handler and the scroll-to-end callback both get this
 * activity and can ask for more pages through loadPage.
 */
package com.obnovan.zaojiao.Activity;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obnovan.zaojiao.Custom.Component.CustomFloatBehavior;
import com.obnovan.zaojiao.Custom.adapter.CountryCourseAdapter;
import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.R;
import com.cyralor.common.base.BaseActivity;
import com.cyralor.common.core.AppContext;
import com.cyralor.common.util.LoadingDialog;
import com.cyralor.common.util.ScrollUtil;

import in.srain.cube.views.ptr.PtrClassicDefaultFooter;
import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

public class CountryCourseListActivity extends BaseActivity {

    RecyclerView list;
    LinearLayoutManager layoutManager;
    CountryCourseAdapter adapter;
    FloatingActionButton topButton;
    PtrFrameLayout refreshLayout;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        this.setContentView(R.layout.country_course_list_content);
        this.list = this.findViewById(R.id.app_data_more_list);
        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.list.setLayoutManager(this.layoutManager);
        this.list.setAdapter(this.adapter = new CountryCourseAdapter(this));
        this.topButton = this.findViewById(R.id.app_data_more_top_btn);
        // This cast needs the button's parent to be a CoordinatorLayout. A wrong parent throws
        // ClassCastException here.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) this.topButton.getLayoutParams();
        // The same behavior object is shared by the click listener and the hide task, so both act
        // on one instance.
        CustomFloatBehavior behavior = (CustomFloatBehavior) params.getBehavior();
        this.topButton.setOnClickListener(new CountryCourseFabClickListener(this, behavior));
        this.topButton.setVisibility(View.GONE);
        // The hide task is handed to AppContext's post rather than run inline.
        AppContext.getInstance().post(new CountryCourseFabHideTask(this, behavior));
        this.findViewById(R.id.app_back_btn).setOnClickListener(new CountryCourseCloseListener(this));
        this.refreshLayout = this.findViewById(R.id.ptr);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        // Adds 10dp of top padding, converted to pixels with PtrLocalDisplay.dp2px.
        header.setPadding(0, PtrLocalDisplay.dp2px(10), 0, 0);
        PtrClassicDefaultFooter footer = new PtrClassicDefaultFooter(this);
        this.refreshLayout.setHeaderView(header);
        this.refreshLayout.setFooterView(footer);
        // The header and footer must also be registered as UI handlers to show the pull progress.
        // Setting them as views alone does not do this.
        this.refreshLayout.addPtrUIHandler(header);
        this.refreshLayout.addPtrUIHandler(footer);
        this.refreshLayout.setPtrHandler(new CountryCourseRefreshHandler(this, footer, header));
        // Reaching the end of the list triggers CountryCourseAutoLoadCallback.
        ScrollUtil.setOnLoadMoreListener(this.list, new CountryCourseAutoLoadCallback(this));
        LoadingDialog.show(this);
        // The first load is page 1 with 10 items, shown behind the loading dialog.
        this.loadPage(1, 10);

    }

    /**
     * This overload is the same as calling loadPage(currentPage, pageSize, false).
     */
    final void loadPage(int currentPage, int pageSize) {
        this.loadPage(currentPage, pageSize, false);
    }

    /**
     * The auto flag is not used here. It is only passed on to CountryCourseDataCallback along with
     * the reply.
     */
    final void loadPage(int currentPage, int pageSize, boolean auto) {
        NetApi.getTopicList(currentPage, pageSize, new CountryCourseDataCallback(this, auto));
    }
}
