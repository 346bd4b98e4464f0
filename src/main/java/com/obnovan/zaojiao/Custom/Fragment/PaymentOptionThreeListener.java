/*
 * Click handler that checks the third payment button and clears the first two, so only one of the
 * three options stays checked.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.view.View;

class PaymentOptionThreeListener implements View.OnClickListener {

    final CostFragment fragment;

    PaymentOptionThreeListener(final CostFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.wayOneButton.setChecked(false);
        fragment.wayTwoButton.setChecked(false);
        fragment.wayThreeButton.setChecked(true);
    }
}
