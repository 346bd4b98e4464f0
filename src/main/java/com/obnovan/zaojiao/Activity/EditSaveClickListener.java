/*
 * Drives the profile screen's right title button as a two-state toggle: in view mode it switches
 * the screen into edit mode, and in edit mode it saves. No separate flag holds the mode; the title
 * text is the state, and CancelEditClickListener resets it.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import com.obnovan.zaojiao.R;

class EditSaveClickListener implements View.OnClickListener {

    final MyInformationActivity activity;

    EditSaveClickListener(MyInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The title tells whether the screen is in view mode (switch to edit) or edit mode (save)
        if (this.activity.titleView.getText().toString().equals(this.activity.getResources().getString(R.string.profile_my_info_title))) {
            this.activity.rightSecondButton.setVisibility(View.VISIBLE);
            this.activity.titleView.setText(this.activity.getResources().getString(R.string.profile_my_info_edit_title));
            this.activity.rightButton.setText(this.activity.getResources().getString(R.string.app_save_btn));
            this.activity.onEditClicked();
            // Returning here keeps the tap that enters edit mode from also saving.
            return;
        }
        this.activity.saveProfile();
    }
}
