/*
 * Closes the avatar choice popup from its cancel button and clears the activity's reference; the
 * null check covers a popup that PopupDismissListener has already cleared.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

class PopupCancelClickListener implements View.OnClickListener {

    final AvatarPickerClickListener picker;

    PopupCancelClickListener(AvatarPickerClickListener picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        if (this.picker.activity.popupWindow != null) {
            this.picker.activity.popupWindow.dismiss();
            this.picker.activity.popupWindow = null;
        }
    }
}
