/*
 * Opens the user's address page inside WebDetailActivity when the address row is tapped, passing a
 * localized title and the URL held by the AppConfig singleton as the extras "title" and "url".
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;
import android.view.View;

import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.R;

class AddressClickListener implements View.OnClickListener {

    final MyInformationActivity activity;

    AddressClickListener(MyInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, WebDetailActivity.class);
        intent.putExtra("title", this.activity.getResources().getString(R.string.profile_my_info_my_address));
        intent.putExtra("url", AppConfig.getInstance().getMyAddressPage());
        this.activity.startActivity(intent);
    }
}
