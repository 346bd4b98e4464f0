package com.obnovan.zaojiao.Activity;

import android.content.Intent;
import android.net.Uri;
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
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        String avatarDirPath = StorageUtil.getDirectory("avatarImg");
        intent.putExtra("output", Uri.fromFile(new File(avatarDirPath, "originalImg.jpg")));
        this.picker.activity.startActivityForResult(intent, 900);
    }
}
