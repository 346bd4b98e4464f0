/*
 * Shows a pull-to-refresh list of evaluation notices. Loading can be started from either end, and
 * a back-to-top floating button uses a CustomFloatBehavior. Pages come from
 * NetApi.getNoticeEvaluation and go to EvaluateFaqDataCallback. The refresh listener gets this
 * activity and can call loadPage.
 */
package com.obnovan.zaojiao.Activity;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obnovan.zaojiao.Custom.Component.CustomFloatBehavior;
import com.obnovan.zaojiao.Custom.adapter.EvaluateInfoAdapter;
import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.R;
import com.cyralor.common.base.BaseActivity;
import com.cyralor.common.core.AppContext;
import com.cyralor.common.util.LoadingDialog;

public class EvaluateFaqActivity extends BaseActivity {
    PullToRefreshListView list;
    EvaluateInfoAdapter adapter;
    FloatingActionButton topButton;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        this.setContentView(R.layout.evaluate_faq_list_content);
        this.findViewById(R.id.app_back_btn).setOnClickListener(new EvaluateFaqCloseListener(this));
        this.list = this.findViewById(R.id.pull_refresh_list);
        // BOTH allows both pulling down and pulling up to start a refresh callback.
        this.list.setMode(PullToRefreshBase.Mode.BOTH);
        this.list.setOnRefreshListener(new EvaluateFaqRefreshListener(this));
        // This local variable hides the field of the same name. It is the inner ListView that gets
        // the adapter, and it is the one passed to the button's listener.
        ListView list = this.list.getRefreshableView();
        list.setAdapter(this.adapter = new EvaluateInfoAdapter(this));
        this.topButton = this.findViewById(R.id.app_data_more_top_btn);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) this.topButton.getLayoutParams();
        // The behavior is shared by the click listener and the hide task.
        CustomFloatBehavior behavior = (CustomFloatBehavior) params.getBehavior();
        this.topButton.setOnClickListener(new EvaluateFaqFabClickListener(this, list, behavior));
        this.topButton.setVisibility(View.GONE);
        AppContext.getInstance().post(new EvaluateFaqFabHideTask(this, behavior));
        LoadingDialog.show(this);
        // The first load is page 1 with 10 items, behind the loading dialog.
        this.loadPage(1, 10);
    }

    /**
     * Same as the three-argument form with auto set to false.
     */
    final void loadPage(int currentPage, int pageSize) {
        this.loadPage(currentPage, pageSize, false);
    }

    /**
     * Only EvaluateFaqDataCallback sees the auto flag, together with the reply.
     */
    final void loadPage(int currentPage, int pageSize, boolean auto) {
        NetApi.getNoticeEvaluation(currentPage, pageSize, new EvaluateFaqDataCallback(this, auto));
    }
}
