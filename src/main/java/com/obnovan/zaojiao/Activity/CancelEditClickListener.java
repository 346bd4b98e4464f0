/*
 * Leaves edit mode on the profile screen: it hides the second title button, restores the view-mode
 * title and the Edit label, then calls onCancelClicked.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import com.obnovan.zaojiao.R;

class CancelEditClickListener implements View.OnClickListener {

    final MyInformationActivity activity;

    CancelEditClickListener(MyInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.rightSecondButton.setVisibility(View.INVISIBLE);
        // The exact title string matters because EditSaveClickListener compares against it to
        // decide whether the next tap edits or saves.
        this.activity.titleView.setText(this.activity.getResources().getString(R.string.profile_my_info_title));
        this.activity.rightButton.setText(this.activity.getResources().getString(R.string.app_edit_btn));
        this.activity.onCancelClicked();
    }
}
