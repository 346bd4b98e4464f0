/*
 * Redraws the avatar on MyInformationActivity after a user-info request succeeds, reading the
 * avatar URL from the shared AppConfig user record rather than from the response object.
 */
package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.UserInfo;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.UserInfoResponse;
import com.obnovan.zaojiao.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

class AvatarLoadListener implements SuccessCallback<UserInfoResponse> {

    final MyInformationActivity activity;

    AvatarLoadListener(MyInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfoResponse userInfoResponse) {
        UserInfo userInfo = AppConfig.getInstance().getUserInfo();
        // A null or blank URL leaves avatarView untouched. Otherwise the record is marked changed
        // and the image is fetched with both Picasso caches disabled, so a replaced picture at the
        // same URL is not served stale; fit() with centerCrop() scales it to avatarView, and
        // defaultavatar shows while it loads.
        if ((userInfo.getAvatarUrl() != null) && (!userInfo.getAvatarUrl().trim().isEmpty())) {
            userInfo.markChanged();
            Picasso.with(this.activity)
                    .load(AppConfig.getInstance().resolveUrl(userInfo.getAvatarUrl()))
                    .memoryPolicy(MemoryPolicy.NO_CACHE, new MemoryPolicy[0]).networkPolicy(NetworkPolicy.NO_CACHE, new NetworkPolicy[0]).placeholder(R.drawable.defaultavatar)
                    .fit().centerCrop().into(this.activity.avatarView);
        }
    }
}
