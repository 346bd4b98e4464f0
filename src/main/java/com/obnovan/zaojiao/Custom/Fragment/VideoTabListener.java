/*
 * Selects the video tab. It does nothing if that tab is already selected. Otherwise it restyles
 * both buttons with the selected and unselected drawables and colours, calls needClearPageHistory
 * on the web view, and loads AppConfig's video list page, adding authorization headers when
 * AppConfig returns any for that URL.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.graphics.Color;
import android.view.View;

import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.R;

import java.util.Map;

class VideoTabListener implements View.OnClickListener {
    final StudyToyFragment owner;

    VideoTabListener(StudyToyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Because selectedButton starts as null, the first call, from performClick in onLazyLoad,
        // always passes this check and loads the page.
        if(owner.selectedButton != owner.videoButton){
            owner.selectedButton = owner.videoButton;
            owner.toyMallButton.setBackgroundResource(R.drawable.shape_corner_right_white);
            owner.toyMallButton.setTextColor(Color.parseColor("#FFFFFF"));
            owner.videoButton.setBackgroundResource(R.drawable.shape_corner_left_select);
            owner.videoButton.setTextColor(Color.parseColor("#2aa8db"));
            owner.webView.needClearPageHistory();
            String url = AppConfig.getInstance().getVideoListPage();
            Map<String, String> authHeader = AppConfig.getInstance().getAuthHeaders(url);
            // If AppConfig returns no header map, the page is loaded without extra headers.
            if (authHeader != null) {
                owner.webView.loadUrl(url, authHeader);
            } else {
                owner.webView.loadUrl(url);
            }
        }
    }
}
