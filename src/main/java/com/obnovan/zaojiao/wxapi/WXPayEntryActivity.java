/*
 * Receives the intent WeChat sends back after a payment request and lets the WeChat SDK parse it.
 * Both onCreate and onNewIntent go through handle, which passes the intent to handleIntent with
 * this activity as the event handler. The SDK then calls onReq or onResp, or the activity finishes
 * when the intent is not recognised. Every path ends in finish, so the screen never stays open.
 */
package com.obnovan.zaojiao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obnovan.zaojiao.Custom.Fragment.CostFragment;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen with the result of a WeChat Pay request. It hands the result to
 * CostFragment and closes; it shows nothing itself.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Set in onCreate before the first handle call; handle relies on it being non-null.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading a result needs no app id.
        api = WXAPIFactory.createWXAPI(this, null);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the latest payment result rather than the intent
        // that first launched the screen.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // An intent that does not come from WeChat is dropped.
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not served here; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Every response goes to CostFragment unexamined, whatever its error code; this activity
        // makes no decision on the result.
        CostFragment.handleWxResult(resp);
        finish();
    }
}
