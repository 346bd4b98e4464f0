/*
 * Click listener on the profile screen that opens WebDetailActivity for the appointment list,
 * passing the my-appointment title and AppConfig's reservation list page as the "title" and "url"
 * extras. It is launched through the fragment's activity, which must be attached.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.content.Intent;
import android.view.View;

import com.obnovan.zaojiao.Activity.WebDetailActivity;
import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.R;

class OpenAppointmentListener implements View.OnClickListener {
    final ProfileFragment fragment;
    OpenAppointmentListener(ProfileFragment fragment) { this.fragment = fragment; }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), WebDetailActivity.class);
        intent.putExtra("title", fragment.getResources().getString(R.string.profile_my_appointment));
        intent.putExtra("url", AppConfig.getInstance().getReservationListPage());
        fragment.getActivity().startActivity(intent);
    }
}
