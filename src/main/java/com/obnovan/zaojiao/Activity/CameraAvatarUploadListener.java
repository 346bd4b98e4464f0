/*
 * Handles the result of an avatar upload. onSuccess and handleFailure cast the reply to
 * AvatarUploadResponse and route it to onUploadSucceeded or onUploadFailed, and both of those
 * dismiss the progress dialog first and end with a toast. On success, the avatar view is reloaded
 * from the stored user's avatar URL, or the whole profile is reloaded when no URL is stored.
 */
package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.UserInfo;
import com.obnovan.zaojiao.Datas.callback.ResultCallback;
import com.obnovan.zaojiao.Datas.model.net.BaseResponse;
import com.obnovan.zaojiao.Datas.model.net.AvatarUploadResponse;
import com.obnovan.zaojiao.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.cyralor.common.component.material.app.Dialog;
import com.cyralor.common.util.ToastUtil;

class CameraAvatarUploadListener implements ResultCallback {

    final MyInformationActivity activity;
    final Dialog dialog;

    CameraAvatarUploadListener(MyInformationActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onUploadFailed(AvatarUploadResponse response) {
        this.dialog.dismiss();
        ToastUtil.show("上传头像失败.");
    }

    public void onUploadSucceeded(AvatarUploadResponse response) {
        this.dialog.dismiss();
        UserInfo userInfo = AppConfig.getInstance().getUserInfo();
        // Reload the new avatar bypassing caches, or reload the profile when no avatar is set
        if ((userInfo.getAvatarUrl() != null) && (!userInfo.getAvatarUrl().trim().isEmpty())) {
            userInfo.markChanged();
            // Memory and network caches are both skipped because the new image may sit at the same
            // URL as the old one, which would otherwise bring back the cached picture.
            Picasso.with(this.activity)
                    .load(AppConfig.getInstance().resolveUrl(userInfo.getAvatarUrl()))
                    .memoryPolicy(MemoryPolicy.NO_CACHE, new MemoryPolicy[0]).networkPolicy(NetworkPolicy.NO_CACHE, new NetworkPolicy[0]).placeholder(R.drawable.defaultavatar)
                    .fit().centerCrop().into(this.activity.avatarView);
        } else {
            this.activity.loadProfile();
        }
        ToastUtil.show("上传头像成功.");
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast throws ClassCastException for any other BaseResponse subtype, and handleFailure
        // casts the same way.
        onUploadSucceeded((AvatarUploadResponse) response);
    }

    @Override
    public void handleFailure(BaseResponse response) {
        onUploadFailed((AvatarUploadResponse) response);
    }
}
