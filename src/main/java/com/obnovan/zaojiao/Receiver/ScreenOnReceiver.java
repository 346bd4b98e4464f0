/*
 * On each broadcast it receives, starts the message sync service if push is enabled and the
 * service is not already running.
 */
package com.obnovan.zaojiao.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.obnovan.zaojiao.Service.MsgSyncService;

public class ScreenOnReceiver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        Log.d("screenOn", "on................");
        MsgSyncService.ensureRunning();

    }
}
