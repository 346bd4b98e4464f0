/*
 * Click listener for option one's button: it checks the first radio button and unchecks the other
 * two, so CostFragment.startPay sees exactly one selection and derives pay type 1.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.view.View;

class CostWayOneListener implements View.OnClickListener {
    final CostFragment fragment;

    CostWayOneListener(CostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.wayOneButton.setChecked(true);
        fragment.wayTwoButton.setChecked(false);
        fragment.wayThreeButton.setChecked(false);
    }
}
