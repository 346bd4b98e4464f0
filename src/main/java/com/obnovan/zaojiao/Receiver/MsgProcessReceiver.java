/*
 * Receives broadcasts from the sync service and tracks whether the bound main activity has
 * finished the init handshake. bindActivity stores the activity weakly and starts InitRetryTask. A
 * later "initActivityFinal" sets activityReady, which "logout" requires and then clears. "Datas"
 * messages are handled at most once per increasing timestamp, and each is acknowledged through the
 * ordered-broadcast result extras.
 */
package com.obnovan.zaojiao.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.obnovan.zaojiao.Activity.MainActivity;
import com.obnovan.zaojiao.helper.SessionManager;
import com.cyralor.common.core.AppContext;
import com.cyralor.common.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MsgProcessReceiver extends BroadcastReceiver {
    /**
     * Held weakly so the receiver does not keep a destroyed activity alive; readiness is granted
     * only while the activity is still referenced.
     */
    private static volatile WeakReference<MainActivity> activityRef = null;
    static volatile boolean activityReady = false;
    /**
     * Highest data timestamp handled so far; it is read and updated only while dataLock is held.
     */
    private static volatile long lastTimestamp = 0;

    private static Lock dataLock = new ReentrantLock();

    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("type");
        if (type != null) {
            switch (type) {
                case "logout" :
                    if (activityReady) {
                        String descript = intent.getStringExtra("descript");
                        if (descript != null) {
                            ToastUtil.showLong(descript);
                        }
                        SessionManager.logout();
                        activityReady = false;
                    }
                    break;
                case "Datas" :
                    dataLock.lock();
                    try {
                        long thisTimestamp = intent.getLongExtra("timestamp", 0);
                        // Older or repeated timestamps are skipped. A missing timestamp reads as
                        // 0, which never exceeds the initial 0, so such an intent is only
                        // acknowledged.
                        if (thisTimestamp > lastTimestamp) {
                            lastTimestamp = thisTimestamp;
                            handleDatas(intent);
                        }
                        // The acknowledgement is written even when the data was skipped, so the
                        // sender can stop resending a duplicate; 100 is the code
                        // SendResultReceiver checks for.
                        Bundle extras = getResultExtras(true);
                        extras.putInt("request_result", 100);
                        extras.putLong("request_timestamp", thisTimestamp);
                    } finally {
                        dataLock.unlock();
                    }
                    break;
                case "initActivityFinal" :
                    WeakReference<MainActivity> lastActRef = activityRef;
                    if (lastActRef != null && lastActRef.get() != null) {
                        activityReady = true;
                        Log.d("msgPro", type);
                    }
                    break;
            }
        } else {
            ToastUtil.show("未知数据类型...");
        }
    }

    private void handleDatas(Intent intent) {
        Integer optId = intent.getIntExtra("optId", 0);
        ToastUtil.show("测试发送optId:" + optId);
    }

    public static void bindActivity(MainActivity activity) {
        activityRef = new WeakReference<>(activity);
        AppContext.getInstance().addBackgroundTask(new InitRetryTask());
    }

    public static void resetActivityReady() {
        activityReady = false;
    }
}
