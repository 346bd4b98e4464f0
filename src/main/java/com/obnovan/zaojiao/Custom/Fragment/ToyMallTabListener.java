/*
 * Selects the toy mall tab. It does nothing if that tab is already selected. Otherwise it restyles
 * both buttons with the selected and unselected drawables and colours, calls needClearPageHistory
 * on the web view, and loads AppConfig's shop list page, adding authorization headers when
 * AppConfig returns any for that URL.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.graphics.Color;
import android.view.View;

import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.R;

import java.util.Map;

class ToyMallTabListener implements View.OnClickListener {
    final StudyToyFragment owner;

    ToyMallTabListener(StudyToyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The reference comparison keeps repeated clicks from reloading the page.
        if(owner.selectedButton != owner.toyMallButton){
            owner.selectedButton = owner.toyMallButton;
            owner.videoButton.setBackgroundResource(R.drawable.shape_corner_left_white);
            owner.videoButton.setTextColor(Color.parseColor("#FFFFFF"));
            owner.toyMallButton.setBackgroundResource(R.drawable.shape_corner_right_select);
            owner.toyMallButton.setTextColor(Color.parseColor("#2aa8db"));
            owner.webView.needClearPageHistory();
            String url = AppConfig.getInstance().getShopListPage();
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
