/*
 * Launcher activity that runs once the permissions requested by BaseFirstActivity are granted.
 * When it starts a new task, it compares the stored app version with the installed one. A match
 * routes to the main screen or the login screen depending on login state, and any other result
 * routes to the splash screen. When the app already has a task, the intent's "response" payload
 * goes to SessionManager instead. In both branches this activity then finishes.
 */
package com.obnovan.zaojiao;

import android.content.Intent;
import android.util.Log;

import com.obnovan.zaojiao.Activity.LoginActivity;
import com.obnovan.zaojiao.Activity.MainActivity;
import com.obnovan.zaojiao.Activity.SplashActivity;
import com.obnovan.zaojiao.Datas.model.proxy.MsgSyncResponse;
import com.obnovan.zaojiao.Service.MsgSyncService;
import com.obnovan.zaojiao.helper.SessionManager;
import com.cyralor.common.custom.activity.BaseFirstActivity;
import com.cyralor.common.util.DeviceInfo;
import com.cyralor.common.util.NavigationUtil;
import com.cyralor.common.util.UserSession;

public class FirstActivity extends BaseFirstActivity {

    public FirstActivity() {
    }

    @Override
    protected String[] getExtraPermissions() {
        // An empty array means no permissions are asked for beyond those of the base class.
        return new String[0];
    }


    @Override
    protected void onPermissionsGranted() {
        Log.d("first","init....");
        MsgSyncResponse message = null;
        Intent intent = this.getIntent();
        if (intent != null) {
            // message stays null when there is no intent or no "response" extra.
            message = (MsgSyncResponse) intent.getSerializableExtra("response");
        }

        if (isTaskRoot()) {
            Log.d("version", DeviceInfo.getVersionName());
            Log.d("version", String.valueOf(DeviceInfo.getVersionCode()));
            // Only skip the splash screen when the stored version matches the installed one
            String savedVersion = UserSession.getInstance().getUserInfo().getSaveVersion();
            boolean updated = false;
            if (savedVersion != null) {
                // Example: a saved "12" with installed code 12 gives updated == true. A saved
                // "abc" becomes -1, which matches only when the installed code is also -1.
                int code = this.parseVersion(savedVersion);
                updated = code == DeviceInfo.getVersionCode();
            }

            // A missing saved version leaves updated false, so the splash screen is shown.
            if (updated) {
                if (UserSession.getInstance().getUserInfo().isLoggedIn()) {
                    Intent mainIntent = new Intent(this.getApplicationContext(), MainActivity.class);
                    if (message != null) {
                        // The sync payload is forwarded only when one arrived with the launch
                        // intent.
                        mainIntent.putExtra("response", message);
                    }

                    NavigationUtil.startIntent(mainIntent);
                    // The sync service is started only on the logged-in path.
                    MsgSyncService.ensureRunning();
                } else {
                    NavigationUtil.startIntent(new Intent(this.getApplicationContext(), LoginActivity.class));
                }
            } else {
                NavigationUtil.startIntent(new Intent(this.getApplicationContext(), SplashActivity.class));
            }

            // Finishing removes this activity, so Back does not return to it.
            this.finish();
        } else {
            // App already running: hand the response over to the existing task
            SessionManager.handleMessage(message);
            this.finish();
        }
    }

    /**
     * Turns a decimal string into an int and returns -1 when the string is not a valid int. No
     * exception escapes.
     */
    private int parseVersion(String code) {
        int value = -1;
        try {
            value = Integer.parseInt(code);
        } catch (NumberFormatException ignored) {
        }

        return value;
    }

}
