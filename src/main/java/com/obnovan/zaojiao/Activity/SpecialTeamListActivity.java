/*
 * Shows the expert list in a RecyclerView inside a pull-to-refresh frame, with a back-to-top
 * floating button. Setup wires the adapter, the button and its behavior, and the header and
 * footer, then shows a loading dialog and requests the first 10 entries. Every later load goes
 * through loadData, which hands the response to a new data callback that is told whether to
 * replace or append.
 */
package com.obnovan.zaojiao.Activity;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obnovan.zaojiao.Custom.Component.CustomFloatBehavior;
import com.obnovan.zaojiao.Custom.adapter.SpecialTeamListAdapter;
import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.R;
import com.cyralor.common.base.BaseActivity;
import com.cyralor.common.core.AppContext;
import com.cyralor.common.util.LoadingDialog;

import in.srain.cube.views.ptr.PtrClassicDefaultFooter;
import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

public class SpecialTeamListActivity extends BaseActivity {
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.special_team_list_content);
        recyclerView = this.findViewById(R.id.app_data_more_list);
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter = new SpecialTeamListAdapter(this));
        topButton = findViewById(R.id.app_data_more_top_btn);
        // The button's coordinator layout params must carry a CustomFloatBehavior, or the cast
        // fails. The same behavior instance is shared by the click listener and the hide runnable.
        CustomFloatBehavior behavior = (CustomFloatBehavior) ((CoordinatorLayout.LayoutParams) topButton.getLayoutParams()).getBehavior();
        topButton.setOnClickListener(new ScrollToTopClickListener(this, behavior));
        // The button is hidden at once, and the hide animation is then posted through AppContext
        // so it runs after setup instead of inline.
        topButton.setVisibility(View.GONE);
        AppContext.getInstance().post(new HideFloatButtonRunnable(this, behavior));
        findViewById(R.id.app_back_btn).setOnClickListener(new SpecialTeamBackClickListener(this));
        refreshLayout = findViewById(R.id.ptr);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        PtrClassicDefaultFooter footer = new PtrClassicDefaultFooter(this);
        // The header gets 10dp of top padding, converted to pixels for the screen density.
        header.setPadding(0, PtrLocalDisplay.dp2px(10), 0, 0);
        refreshLayout.setHeaderView(header);
        refreshLayout.setFooterView(footer);
        // The header and footer are also registered as UI handlers, so they receive the frame's
        // pull-state changes and not only a place in the layout.
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.addPtrUIHandler(footer);
        refreshLayout.setPtrHandler(new ListRefreshHandler(this, footer, header));
        LoadingDialog.show(this);
        // The first page is start 1 with size 10 in replace mode.
        loadData(1, 10);
    }

    SpecialTeamListAdapter adapter;
    FloatingActionButton topButton;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    PtrFrameLayout refreshLayout;

    /**
     * The two-argument form always replaces. Use the three-argument form with loadMore true to
     * append.
     */
    final void loadData(int start, int pageSize) {
        loadData(start, pageSize, false);
    }

    /**
     * Start and page size pass unchanged to the expert-list request. A new callback is made for
     * each call, so each response carries its own replace-or-append flag.
     */
    final void loadData(int start, int pageSize, boolean loadMore) {
        NetApi.getExpertList(start, pageSize, new ListDataCallback(this, loadMore));
    }
}
