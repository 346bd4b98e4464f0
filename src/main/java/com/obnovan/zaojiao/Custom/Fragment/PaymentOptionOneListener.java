/*
 * Click handler that checks the fragment's second payment button and unchecks the first and third,
 * so only one of the three stays checked.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.view.View;

class PaymentOptionOneListener implements View.OnClickListener {

    final CostFragment fragment;

    PaymentOptionOneListener(final CostFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.wayOneButton.setChecked(false);
        fragment.wayTwoButton.setChecked(true);
        fragment.wayThreeButton.setChecked(false);
    }
}
