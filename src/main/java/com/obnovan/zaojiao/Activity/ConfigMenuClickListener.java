/*
 * Shows the message-push popup menu when tapped. The menu is inflated from menu_config_msg_push,
 * and item choices go to a PushSwitchMenuListener.
 */
package com.obnovan.zaojiao.Activity;

import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.View;

import com.obnovan.zaojiao.R;

class ConfigMenuClickListener implements View.OnClickListener{
        final ConfigAppActivity activity;

        ConfigMenuClickListener(ConfigAppActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // The popup is anchored to the activity's pushTip view, not to the view that was
            // tapped.
            PopupMenu popup = new PopupMenu(activity, activity.pushTip, Gravity.CENTER);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.menu_config_msg_push, popup.getMenu());
            // The listener receives this object so that it can reach the activity through the
            // activity field.
            popup.setOnMenuItemClickListener(new PushSwitchMenuListener(this));
            popup.show();
        }
    }
