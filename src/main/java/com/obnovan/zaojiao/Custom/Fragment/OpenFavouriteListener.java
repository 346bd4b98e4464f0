/*
 * Click listener on the profile screen that opens WebViewActivity, not WebDetailActivity, on
 * AppConfig's collect page with the my-favourite title. It also sets the boolean "edit" extra to
 * true, as the history listener does.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.content.Intent;
import android.view.View;

import com.obnovan.zaojiao.Activity.WebViewActivity;
import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.R;

class OpenFavouriteListener implements View.OnClickListener {
    final ProfileFragment fragment;
    OpenFavouriteListener(ProfileFragment fragment) { this.fragment = fragment; }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), WebViewActivity.class);
        intent.putExtra("title", fragment.getResources().getString(R.string.profile_my_favourite));
        intent.putExtra("url", AppConfig.getInstance().getCollectPage());
        intent.putExtra("edit", true);
        fragment.getActivity().startActivity(intent);
    }
}
