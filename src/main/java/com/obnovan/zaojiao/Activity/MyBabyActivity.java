/*
 * Shows the user's babies in a pull-to-refresh list backed by BabyListAdapter and loads them from
 * the server on creation. Pulling in either direction notifies MyBabyRefreshListener. loadBabies
 * sends the request, and BabyListRefreshCallback receives this activity.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;
import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obnovan.zaojiao.Custom.adapter.BabyListAdapter;
import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.R;
import com.cyralor.common.base.BaseActivity;
import com.cyralor.common.util.LoadingDialog;

public class MyBabyActivity extends BaseActivity {
    PullToRefreshListView listView;
    BabyListAdapter babyAdapter;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.my_baby_content);
        findViewById(R.id.app_back_btn).setOnClickListener(new MyBabyBackClickListener(this));
        findViewById(R.id.profile_my_baby_add_btn).setOnClickListener(new MyBabyAddClickListener(this));

        listView = findViewById(R.id.pull_refresh_list);
        // BOTH enables pull-down and pull-up refresh on the list.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new MyBabyRefreshListener(this));
        babyAdapter = new BabyListAdapter(this);
        listView.getRefreshableView().setAdapter(babyAdapter);

        LoadingDialog.show(this);
        loadBabies();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result whose request code and result code are both 1000 triggers a reload with
        // the loading dialog.
        if(requestCode == 1000 && resultCode == 1000) {
            LoadingDialog.show(this);
            loadBabies();
        }
    }

    /**
     * Shows no dialog itself; initViews and onActivityResult show it before calling. The request
     * carries no paging parameters.
     */
    final void loadBabies() {
        NetApi.getMyBabyList(new BabyListRefreshCallback(this));
    }
}
