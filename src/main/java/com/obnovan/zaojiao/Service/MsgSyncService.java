/*
 * Background service that polls the server for messages, shows each one as a notification, and
 * relays messages to the app's process receiver through permission-protected ordered broadcasts.
 * onCreate registers MsgReceiver, starts a heartbeat thread and a send-queue thread, then issues
 * the first sync request. SyncCallback keeps the polling going by calling requestSync again.
 * onDestroy flags the threads to stop and ends the process, and static helpers let other code
 * start, stop or message the service.
 */
package com.obnovan.zaojiao.Service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.Datas.model.proxy.MsgSyncResponse;
import com.obnovan.zaojiao.FirstActivity;
import com.obnovan.zaojiao.R;
import com.cyralor.common.core.AppContext;
import com.cyralor.common.util.NavigationUtil;
import com.cyralor.common.util.RandomStrings;
import com.cyralor.common.util.ToastUtil;
import com.cyralor.common.util.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class MsgSyncService extends Service {

    private MsgReceiver msgReceiver;
    private volatile boolean stopped = false;
    private volatile boolean activityInitialized = false;

    /**
     * Intents waiting to be delivered to the process receiver; SendQueueThread takes them one at a
     * time.
     */
    BlockingQueue<Intent> sendQueue = new LinkedBlockingQueue<>();

    /**
     * Position returned by the last successful sync and sent with the next request; it is null
     * before the first response.
     */
    volatile String syncIndex = null;

    /**
     * Created in onCreate and cleared in onDestroy; while it is null, startWorkers starts no
     * threads.
     */
    private List<LoopThread> workers = null;

    /**
     * Handles broadcasts sent to the sync action; as registered in onCreate, only senders holding
     * the send permission reach it.
     */
    public class MsgReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("type");
            if (type != null) {
                switch (type) {
                    case "notifyClick" :
                        int id = intent.getIntExtra("notifyId", 0);
                        String notifyTag = intent.getStringExtra("notifyTag");
                        if (notifyTag != null) {
                            // Cancelling by the tag and id set in showNotification removes exactly
                            // the clicked notification, since each notification gets its own
                            // random tag.
                            NotificationManager mgr = (NotificationManager)MsgSyncService.this.getSystemService(
                                    Context.NOTIFICATION_SERVICE);
                            mgr.cancel(notifyTag, id);
                        }
                        MsgSyncResponse response = (MsgSyncResponse) intent.getSerializableExtra("response");
                        Intent firstActivityIntent = new Intent();
                        if (response != null) {
                            firstActivityIntent.putExtra("response", response);
                        }
                        firstActivityIntent.setClass(MsgSyncService.this, FirstActivity.class);
                        NavigationUtil.startIntent(firstActivityIntent);
                        break;
                    // Reply to InitRetryTask's request; MsgProcessReceiver then marks the activity
                    // ready if it is still bound.
                    case "initActivity" :
                        Log.d("msgSync", "1111111");
                        activityInitialized = true;
                        Intent reply = new Intent();
                        reply.putExtra("type", "initActivityFinal");
                        broadcastToProcess(reply);
                        break;
                    case "DatasComplete" :
                        break;
                    case "setup" :
                        // The send runs as a background task rather than inside onReceive.
                        AppContext.getInstance().addBackgroundTask(new SendDatasTask(this));
                        break;
                }
            } else {
                ToastUtil.show("未知数据类型...");
            }
        }

        // the service this receiver belongs to
        MsgSyncService getService() {
            return MsgSyncService.this;
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        msgReceiver = new MsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.obnovan.zaojiao.msgSync.RECEIVER");
        registerReceiver(msgReceiver, intentFilter,
                "com.obnovan.zaojiao.msgSync.send.permission", null);
        stopped = false;
        if (workers == null) {
            workers = new ArrayList<>();
        }
        startWorkers();
        Log.d("serviceinfo", "create.....");
    }

    private void startWorkers() {
        if (workers != null) {
            LoopThread worker = new HeartbeatThread(this);
            workers.add(worker);
            worker.start();
            worker = new SendQueueThread(this);
            workers.add(worker);
            worker.start();
        }
        requestSync();
    }

    /**
     * Starts one network poll with the current syncIndex. SyncCallback calls this again after each
     * response, so polling continues until stopped is set. If the user is not logged in, the
     * service stops itself instead.
     */
    final void requestSync() {
         if (!stopped) {
             if (UserSession.getInstance().getUserInfo().isLoggedIn()) {
                 Log.d("sync", "idx:" + syncIndex);
                 NetApi.getMsgSync(syncIndex, new SyncCallback(this));
             } else {
                 AppContext.getInstance().addBackgroundTask(new StopServiceTask(this));
             }
         }
    }

    /**
     * Always returns false, so HeartbeatThread sleeps on every pass.
     */
    final boolean isSyncReady() {
        Log.d("sevvvvv", "test");
        return false;
    }

    final void showNotification(int id, String title, String content, MsgSyncResponse response) {
        if (title == null) {
            title = "无标题";
        }
        if (content == null) {
            content = "";
        }
        NotificationManager manager = (NotificationManager)this.getSystemService(
                Context.NOTIFICATION_SERVICE);
        // A fresh random tag on each call keeps notifications that share an id from replacing each
        // other.
        String tag = RandomStrings.randomString(8);
        Intent clickIntent = new Intent();
        clickIntent.setAction("com.obnovan.zaojiao.msgSync.RECEIVER");
        clickIntent.putExtra("type", "notifyClick");
        clickIntent.putExtra("notifyId", id);
        clickIntent.putExtra("notifyTag", tag);
        if (response != null) {
            clickIntent.putExtra("response", response);
        }
        // The request code comes from elapsed time, so each click PendingIntent is a separate one,
        // and FLAG_UPDATE_CURRENT does not overwrite an earlier notification's extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this,
                (int)SystemClock.elapsedRealtime(), clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_app)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .build();
        manager.notify(tag, id, notification);
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no more broadcasts reach this instance while it is torn down.
        unregisterReceiver(msgReceiver);
        stopped = true;
        if (workers != null) {
            for (LoopThread thread : workers) {
                // Each thread sees this flag only at the end of its current loop pass.
                thread.stopRequested = true;
            }
            workers = null;
        }
        super.onDestroy();
        Log.d("serviceinfo", "destroy.....");
        // Ends the whole process once the service is destroyed, including any threads still
        // sleeping or waiting.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public int onStartCommand(Intent intent,int flags,int startId) {
        Log.d("serviceinfo", "start.....");
        return super.onStartCommand(intent,Service.START_STICKY,startId);
    }

    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Delivered in order only to receivers holding the process receive permission; no result is
     * collected.
     */
    final void broadcastToProcess(Intent intent) {
        intent.setAction("com.obnovan.zaojiao.msgProcess.RECEIVER");
        this.sendOrderedBroadcast(intent, "com.obnovan.zaojiao.msgProcess.receive.permission");
    }

    final void broadcastToProcessWithResult(Intent intent, BroadcastReceiver resultReceiver) {
        intent.setAction("com.obnovan.zaojiao.msgProcess.RECEIVER");
        // resultReceiver runs last and reads the result extras set by MsgProcessReceiver.
        this.sendOrderedBroadcast(intent, "com.obnovan.zaojiao.msgProcess.receive.permission",
                resultReceiver, null, Activity.RESULT_OK, null, null);
    }

    /**
     * Base for worker threads; each loop must check stopRequested in order to end.
     */
    static class LoopThread extends Thread {
        volatile boolean stopRequested = false;
    }

    // 外部启动调用接口
    static synchronized public void ensureRunning() {
        // Does nothing when message push is turned off in the app config.
        if (AppConfig.getInstance().isMsgPush()) {
            NavigationUtil.startServiceIfNotRunning(MsgSyncService.class);
        }
    }

    /**
     * Stops the service only if it is running; onDestroy then ends the process.
     */
    static synchronized public void stop() {
        NavigationUtil.stopServiceIfRunning(MsgSyncService.class);
    }

    /**
     * Static so code without a service reference, such as InitRetryTask, can reach MsgReceiver
     * through the application context.
     */
    static public void broadcastToSync(Intent intent) {
        intent.setAction("com.obnovan.zaojiao.msgSync.RECEIVER");
        AppContext.getInstance().getApplication().sendOrderedBroadcast(intent,
                "com.obnovan.zaojiao.msgSync.send.permission");
    }
}
