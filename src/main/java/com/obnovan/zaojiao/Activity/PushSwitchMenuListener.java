/*
 * Handles the push on/off popup menu opened from ConfigMenuClickListener. Choosing the state
 * AppConfig already holds does nothing. Choosing the other shows a loading dialog on the host
 * activity and calls NetApi.setPushEnabled with PushOnCallback or PushOffCallback, which update
 * the label, stored flag and sync service.
 */
package com.obnovan.zaojiao.Activity;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.R;
import com.cyralor.common.util.LoadingDialog;

class PushSwitchMenuListener implements PopupMenu.OnMenuItemClickListener {

    final ConfigMenuClickListener host;

    PushSwitchMenuListener(ConfigMenuClickListener clickListener) {
        host = clickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        boolean result = true;
        switch (menuItem.getItemId()) {
            case R.id.app_config_menu_msg_push_on:
                // Guards against a redundant request: with push already on, tapping "on" skips the
                // dialog and network call but still returns true as handled.
                if (!AppConfig.getInstance().isMsgPush()){
                    LoadingDialog.show(host.activity);
                    NetApi.setPushEnabled(true, new PushOnCallback(this));
                }
                break;
            case R.id.app_config_menu_msg_push_off:
                if (AppConfig.getInstance().isMsgPush()){
                    LoadingDialog.show(host.activity);
                    NetApi.setPushEnabled(false, new PushOffCallback(this));
                }
                break;
            default:
                // Unknown item ids return false, so the menu treats the click as unhandled.
                result = false;
                break;
        }
        return result;
    }
}
