/*
 * Runs an ActivityProxy inside a real Activity. startProxy stores the proxy and optional event in
 * the static pendingProxies map under a random UUID, puts that id in the intent and starts one of
 * four host subclasses chosen by launch mode. On first creation initStatusBar takes the entry out
 * of the map by id; when recreated from saved state it instead rebuilds the proxy by reflection
 * from the class name saved in onSaveInstanceState. Lifecycle calls go to the proxy after super,
 * and input callbacks let the proxy answer or return null for the default. Entries never claimed
 * are swept by ProxyCleanupThread, started from initViews.
 */
package com.cyralor.common.custom.activity.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.cyralor.common.base.BaseActivity;
import com.cyralor.common.custom.event.CustomEvent;
import com.cyralor.common.custom.event.impl.LaunchMode;
import com.cyralor.common.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <h1>独立Activity</h1>
 * <h2>基于原生activity的代理实现</h2>
 */
public class IndividualActivity extends BaseActivity {
    /**
     * 预备启动的过程
     */
    static class PendingProxy {
        /** 代理 */
        ActivityProxy proxy;
        /** 事件 */
        CustomEvent event;
        /** 启动时间 */
        long launchTime = 0;
    }
    /** 是否正在清理 */
    final static AtomicBoolean cleanupRunning = new AtomicBoolean(false);
    /** 预备启动的过程 */
    final static Map<String, PendingProxy> pendingProxies = new ConcurrentHashMap<String, PendingProxy>();
    /** 代理 */
    private ActivityProxy proxy = null;
    /** 事件 */
    private WeakReference<CustomEvent> eventRef = null;
    /** 代理id */
    private String proxyId = null;
    /**
     * 启动代理
     * Stores the proxy under a new id and starts the host whose manifest launch mode matches.
     * @param context 启动者，非Activity时以新任务启动
     * @param proxy 代理
     * @param event 事件，可为null
     * @param launchMode 启动模式
     */
    public static void startProxy(Context context, ActivityProxy proxy, CustomEvent event, LaunchMode launchMode) {
        PendingProxy pendingProxy = new PendingProxy();
        pendingProxy.proxy = proxy;
        pendingProxy.event = event;
        pendingProxy.launchTime = System.currentTimeMillis();
        // The proxy object cannot travel in an Intent, so only this random key does; every call
        // gets its own entry, even for the same proxy.
        String id = UUID.randomUUID().toString();
        // Stored before startActivity so the entry is present when the host's initStatusBar looks
        // it up.
        pendingProxies.put(id, pendingProxy);
        Class<?> host;
        // launchMode must be non-null: a switch on a null enum throws NullPointerException, after
        // the entry is already stored.
        switch (launchMode) {
            case singleTop:
                host = SingleTopIndivisualActivity.class;
                break;
            case singleTask:
                host = SingleTaskIndivisualActivity.class;
                break;
            case singleInstance:
                host = SingleInstanceIndivisualActivity.class;
                break;
            default:
                host = StandardIndivisualActivity.class;
                break;
        }
        Intent intent = new Intent(context, host);
        intent.putExtra("_indivisualId_", id);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or the
        // platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    @Override
    protected void initStatusBar(Bundle savedInstanceState) {
        //第一次创建才处理
        Intent intent = getIntent();
        if(intent != null && savedInstanceState == null) {
            proxyId = intent.getStringExtra("_indivisualId_");
            if(proxyId == null) {
                ToastUtil.show("不能找到代理任务ID");
                finish();
                return;
            }
            // remove, not get: an id is claimed once, so a second creation with the same intent,
            // or one arriving after the cleanup thread dropped entries older than 30 seconds,
            // finds nothing and finishes.
            PendingProxy pendingProxy = pendingProxies.remove(proxyId);
            if(pendingProxy == null) {
                ToastUtil.show("不能找到代理任务代理");
                finish();
                return;
            }
            this.proxy = pendingProxy.proxy;
            if(pendingProxy.event != null) {
                // Held weakly, so this host does not keep the event reachable; nothing restores it
                // after recreation.
                this.eventRef = new WeakReference<CustomEvent>(pendingProxy.event);
            }
        }
        //从保存的状态恢复
        if(savedInstanceState != null) {
            proxyId = savedInstanceState.getString("_indivisualId_", null);
            if(proxyId == null) {
                ToastUtil.show("不能恢复代理任务ID");
                finish();
                return;
            }
            //根据保存的类名重新实例化代理
            String proxyClassName = savedInstanceState.getString("_activityProxyClz_", null);
            if(proxyClassName == null) {
                ToastUtil.show("代理任务实现类为空");
                finish();
                return;
            }
            try {
                // Uses the class's no-argument constructor; the new proxy starts blank and must
                // rebuild its state from savedInstanceState in onCreateProxy, and no event is
                // attached.
                proxy = (ActivityProxy) Class.forName(proxyClassName).newInstance();
            } catch (ClassNotFoundException e) {
                ToastUtil.show("不能够找到代理任务实现类");
                finish();
                return;
            } catch (InstantiationException e) {
                ToastUtil.show("不能够实例化代理任务");
                finish();
                return;
            } catch (IllegalAccessException e) {
                ToastUtil.show("不能够访问代理任务");
                finish();
                return;
            }
        }
        // Also reached when the intent is null on first creation, since neither branch then sets
        // proxy.
        if(proxy == null) {
            ToastUtil.show("代理任务实例为空");
            finish();
            return;
        }
        // The host is set before any proxy callback, including shouldContinueCreate.
        proxy.setHost(this);
        if(proxy.shouldContinueCreate(savedInstanceState)) {
            super.initStatusBar(savedInstanceState);
        }
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        proxy.onCreateProxy(savedInstanceState);
        // A sweep starts only when unclaimed entries remain, and compareAndSet lets just one
        // cleanup thread run at a time across all hosts.
        if(!pendingProxies.isEmpty()) {
            if(cleanupRunning.compareAndSet(false, true)) {
                new ProxyCleanupThread(this).start();
            }
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        proxy.onStart();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        proxy.onRestart();
    }
    @Override
    protected void onStop() {
        super.onStop();
        proxy.onStop();
    }
    @Override
    protected void onResume() {
        super.onResume();
        proxy.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        proxy.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The proxy is cleared after its own onDestroy has run. It is null when initStatusBar
        // finished the activity.
        if(proxy != null) {
            proxy.onDestroy();
        }
        proxy = null;
        eventRef = null;
    }
    @Override
    public void onBackPressed() {
        // A proxy returning false swallows the back press.
        if(proxy.canGoBack()) {
            super.onBackPressed();
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        proxy.onSaveState(outState);
        // Without both values the restore branch finds no id and finishes the recreated activity.
        if(proxyId != null && proxy != null ) {
            // The strings are stored as Serializable and read back with getString during restore.
            outState.putSerializable("_indivisualId_", proxyId);
            outState.putSerializable("_activityProxyClz_", proxy.getClass().getName());
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        proxy.onNewIntent(intent);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        proxy.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // null falls back to the platform handler; TRUE or FALSE is returned as is without calling
        // super, and the same pattern holds for the key callbacks below.
        Boolean ret = proxy.onTouch(event);
        return ret == null ? super.onTouchEvent(event) : ret.booleanValue();
    }
    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        Boolean ret = proxy.onKeyShortcut(keyCode, event);
        return ret == null ? super.onKeyShortcut(keyCode, event) : ret.booleanValue();
    }
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        Boolean ret = proxy.onKeyLongPress(keyCode, event);
        return ret == null ? super.onKeyLongPress(keyCode, event) : ret.booleanValue();
    }
    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        Boolean ret = proxy.onKeyMultiple(keyCode, repeatCount, event);
        return ret == null ? super.onKeyMultiple(keyCode, repeatCount, event) : ret.booleanValue();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Boolean ret = proxy.onKeyDown(keyCode, event);
        return ret == null ? super.onKeyDown(keyCode, event) : ret.booleanValue();
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Boolean ret = proxy.onKeyUp(keyCode, event);
        return ret == null ? super.onKeyUp(keyCode, event) : ret.booleanValue();
    }
}
