/*
 * Alert item listener for the logout confirmation. Only the first item, position 0, shows a
 * loading dialog and sends the logout request; any other position does nothing.
 */
package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Datas.NetApi;
import com.cyralor.common.component.alertView.AlertItemListener;
import com.cyralor.common.util.LoadingDialog;

class LogoutConfirmListener implements AlertItemListener {
    final LogoutClickListener host;

    LogoutConfirmListener(LogoutClickListener host) {
        this.host = host;
    }

    @Override
    public void onItemClick(Object alert, int position) {
        if (position == 0) {
            LoadingDialog.show(host.activity);
            NetApi.logout(new LogoutResultCallback(this));
        }
    }
}
