/*
 * Runs when the user-info request succeeds and tells ProfileFragment to redraw the user's details
 * through showUserInfo; it never reads the response object.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.UserInfoResponse;

class RefreshCallback implements SuccessCallback<UserInfoResponse> {
    final ProfileFragment fragment;
    RefreshCallback(ProfileFragment fragment) { this.fragment = fragment; }
    @Override
    public void onSuccess(UserInfoResponse response) {
        fragment.showUserInfo();
    }
}
