/*
 * Shows a bottom-anchored popup that offers camera capture, gallery pick or cancel for choosing a
 * new avatar. The popup lives in the activity's popupWindow field, which PopupCancelClickListener
 * and PopupDismissListener clear. Each option listener receives this object so it can reach the
 * activity.
 */
package com.obnovan.zaojiao.Activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obnovan.zaojiao.R;

class AvatarPickerClickListener implements View.OnClickListener {

    final MyInformationActivity activity;

    AvatarPickerClickListener(MyInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A fresh popup is built on every tap and replaces whatever popupWindow held before.
        this.activity.popupWindow = new PopupWindow(this.activity);
        View contentView = LayoutInflater.from(this.activity).inflate(R.layout.dlg_choise_image_view, null);
        this.activity.popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.activity.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches close the popup; the background drawable set below matters here because
        // PopupWindow relies on a background to handle those touches on older Android versions.
        this.activity.popupWindow.setOutsideTouchable(true);
        this.activity.popupWindow.setAnimationStyle(R.style.choise_image_anim);
        this.activity.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        this.activity.popupWindow.setContentView(contentView);
        this.activity.popupWindow.showAtLocation(this.activity.getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        contentView.findViewById(R.id.app_cancel_btn).setOnClickListener(new PopupCancelClickListener(this));
        contentView.findViewById(R.id.app_global_photo).setOnClickListener(new CameraCaptureClickListener(this));
        contentView.findViewById(R.id.app_global_image_from_gallery).setOnClickListener(new GalleryPickClickListener(this));
        // Every way of closing the popup passes through this listener, so the shared field is
        // reset even when the user taps outside.
        this.activity.popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }
}
