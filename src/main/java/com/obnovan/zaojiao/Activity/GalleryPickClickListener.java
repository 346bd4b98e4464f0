/*
 * Starts the system image picker over the external images collection, asking for a result under
 * request code 1000.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class GalleryPickClickListener implements View.OnClickListener {

    final AvatarPickerClickListener picker;

    GalleryPickClickListener(AvatarPickerClickListener picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        // MyInformationActivity.onActivityResult(1000) reads the picked image from data.getData().
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The picker is started from the listener's activity so the result comes back to it, and
        // 1000 must stay equal to the code its onActivityResult checks.
        this.picker.activity.startActivityForResult(intent, 1000);
    }
}
