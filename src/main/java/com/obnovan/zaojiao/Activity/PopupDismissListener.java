/*
 * Clears the activity's popupWindow reference whenever the avatar popup closes, whether by cancel,
 * outside touch or any other dismiss call.
 */
package com.obnovan.zaojiao.Activity;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final AvatarPickerClickListener picker;

    PopupDismissListener(AvatarPickerClickListener picker) {
        this.picker = picker;
    }

    @Override
    public void onDismiss() {
        this.picker.activity.popupWindow = null;
    }
}
