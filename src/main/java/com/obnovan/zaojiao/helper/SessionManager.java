/*
 * Static helpers shared by the screens: they route push messages to the main screen, share a page
 * as plain text, end the local session and open login, and launch the payment screen for web
 * content. The only state is a weak reference to the main activity, which init sets. That
 * reference lets handleMessage show a dialog on a live main screen without keeping a finished one
 * in memory. clear is reached both directly and through logout.
 */
package com.obnovan.zaojiao.helper;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.obnovan.zaojiao.Activity.BuyNormalActivity;
import com.obnovan.zaojiao.Activity.LoginActivity;
import com.obnovan.zaojiao.Activity.MainActivity;
import com.obnovan.zaojiao.Datas.model.proxy.MsgSyncResponse;
import com.obnovan.zaojiao.R;
import com.cyralor.common.core.AppContext;
import com.cyralor.common.util.ApiClient;
import com.cyralor.common.util.NavigationUtil;
import com.cyralor.common.util.ToastUtil;
import com.cyralor.common.util.UserSession;

import java.lang.ref.WeakReference;

/**
 * 会话管理：主界面的消息接收、分享、登录失效与支付弹出页
 */
public class SessionManager {

    /**
     * Starts empty, so handleMessage called before any init takes the path that opens MainActivity
     * with the message as an extra.
     */
    private static WeakReference<Activity> mainRef = new WeakReference<Activity>(null);

    /**
     * 主界面创建时登记，之后推送消息交给它显示
     */
    public static void init(Activity main, boolean requireLogin) {
        mainRef = new WeakReference<Activity>(main);
    }

    /**
     * 推送消息交给运行中的主界面：主界面在时弹出消息，否则带着消息打开主界面
     */
    public static void handleMessage(MsgSyncResponse response) {
        if (response == null) {
            return;
        }
        Activity main = mainRef.get();
        // A finishing main screen counts as absent; the message then goes in the "response" extra,
        // and MainActivity is started from the application context.
        if (main == null || main.isFinishing()) {
            Intent intent = new Intent(AppContext.getInstance().getContext(), MainActivity.class);
            intent.putExtra("response", response);
            NavigationUtil.startIntent(intent);
            return;
        }
        // MainActivity is brought to the front before the dialog is built, and the dialog belongs
        // to the registered main activity instance.
        NavigationUtil.startIntent(new Intent(main, MainActivity.class));
        new AlertDialog.Builder(main)
                .setTitle(response.getTitle())
                .setMessage(response.getBody())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void share(Activity activity, String url, String title, String content, String imageUrl) {
        share(activity, url, title, content, imageUrl, null);
    }

    /**
     * 分享页面：标题、内容和链接
     */
    public static void share(Activity activity, String url, String title, String content, String imageUrl, Integer logoRes) {
        // A blank or null URL stops here with a toast, and a null content shares just the URL.
        // Example: content "Hi" and url "u" give the text "Hi\nu".
        if (url == null || url.trim().isEmpty()) {
            ToastUtil.show(activity.getResources().getString(R.string.app_webapp_share_url_empty_err));
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, content == null ? url : content + "\n" + url);
        activity.startActivity(Intent.createChooser(shareIntent, "分享列表"));
    }

    /**
     * 结束本地会话并转到登录页（保留用户名）
     */
    public static void clear() {
        // Only session, auth code and password are nulled on the stored user info, and ApiClient's
        // copy of the auth code is reset as well.
        UserSession.getInstance().getUserInfo().setSession(null).setAuthCode(null).setPassword(null);
        ApiClient.setAuthCode(null);
        Intent intent = new Intent(AppContext.getInstance().getContext(), LoginActivity.class);
        NavigationUtil.startIntentWithFlags(intent);
    }

    public static void logout() {
        clear();
    }

    public static void redirectToLogin(Activity activity, boolean finish) {
        NavigationUtil.startIntentWithFlags(new Intent(activity, LoginActivity.class));
        if (finish) {
            activity.finish();
        }
    }

    /**
     * 打开网页商品的支付页，支付结果由 callback 回传给网页
     */
    public static void showPopup(Activity activity, String title, String head, int type, String attach, CallBackFunction callback) {
        // The callback is set before startActivity, so it is in place once BuyNormalActivity runs.
        BuyNormalActivity.setCallback(callback);
        Intent intent = new Intent(activity, BuyNormalActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("head", head);
        intent.putExtra("type", type);
        intent.putExtra("attach", attach);
        activity.startActivity(intent);
    }
}
