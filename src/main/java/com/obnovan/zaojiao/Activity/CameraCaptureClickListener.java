/*
 * Starts the system camera to take a new avatar photo and asks it to write the image to
 * originalImg.jpg in the avatarImg storage directory; the result arrives in the activity's
 * onActivityResult with request code 900.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.cyralor.common.util.StorageUtil;

import java.io.File;

class CameraCaptureClickListener implements View.OnClickListener {

    final AvatarPickerClickListener picker;

    CameraCaptureClickListener(AvatarPickerClickListener picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority passed below must match a FileProvider declared in the manifest whose
        // paths cover this directory, or getUriForFile throws IllegalArgumentException.
        String avatarDirPath = StorageUtil.getDirectory("avatarImg");
        // A content URI: Android turns a file:// output into a media-store one, which needs the file scanned first.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this.picker.activity, "com.obnovan.zaojiao.fileprovider",
                new File(avatarDirPath, "originalImg.jpg")));
        // The camera app writes through the content URI, so it needs this write grant to save the
        // capture.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        this.picker.activity.startActivityForResult(intent, 900);
    }
}
