/*
 * Toggles edit mode in WebViewActivity. The mode is read from the edit button's own label, and on
 * each switch the code updates the label, shows or hides the bottom bar, and tells the page the
 * new mode through the wvjs_topRightBtn bridge handler.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import com.obnovan.zaojiao.R;
import com.cyralor.common.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 切换编辑状态
 */
    class EditToggleClickListener implements View.OnClickListener{
        final WebViewActivity activity;

        EditToggleClickListener(WebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // The only record of the mode is the button text. A label equal to app_edit_btn means
            // edit mode is off, and any other label is treated as on.
            if(activity.getResources().getString(R.string.app_edit_btn).equals(activity.editButton.getText().toString())){
                activity.editButton.setText(activity.getResources().getString(R.string.app_cancel_btn));
                activity.bottomBar.setVisibility(View.VISIBLE);
                Map<String,Integer> resp = new HashMap<>();
                // Entering edit mode sends type 1, the label becomes the cancel text, and the
                // bottom bar appears.
                resp.put("type",1);
                activity.webView.callHandler("wvjs_topRightBtn", JsonUtil.toJson(resp), new EditEnabledCallBack(this));
            } else {
                activity.editButton.setText(activity.getResources().getString(R.string.app_edit_btn));
                activity.bottomBar.setVisibility(View.GONE);
                Map<String,Integer> resp = new HashMap<>();
                // Leaving edit mode sends type 2, the label returns to the edit text, and the
                // bottom bar is removed from layout.
                resp.put("type",2);
                activity.webView.callHandler("wvjs_topRightBtn", JsonUtil.toJson(resp), new EditDisabledCallBack(this));
            }
        }
    }
