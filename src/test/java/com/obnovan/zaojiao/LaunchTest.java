/*
 * Runs the app under Robolectric against the ServerApplication's server and checks two end-to-end
 * paths. In the first, a parsed SMS-code reply reaches the screen callback exactly once. In the
 * second, a request made with a stale auth code never reaches the callback and instead ends the
 * session, opens the login screen and shows a toast. Each test makes one NetApi call, then polls
 * ServerApplication.waitFor until a condition on shared state holds, and only then asserts.
 */
package com.obnovan.zaojiao;

import android.content.Intent;

import com.cyralor.common.util.ApiClient;
import com.cyralor.common.util.UserSession;
import com.obnovan.zaojiao.Activity.LoginActivity;
import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.SmsVerifyCodeResponse;
import com.obnovan.zaojiao.Datas.model.net.UserInfoResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The app as one whole: a reply through a Datas handler, and the end of a session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApplication.class)
public class LaunchTest {

    @Test
    public void replyReachesTheScreenCallbackOnceParsed() throws Exception {
        // The callback only appends, so this list counts deliveries and a second delivery would
        // fail the size check below.
        final List<SmsVerifyCodeResponse> replies = new ArrayList<SmsVerifyCodeResponse>();
        NetApi.getSmsVerifyCode("13800000001", "0", new SuccessCallback<SmsVerifyCodeResponse>() {
            @Override
            public void onSuccess(SmsVerifyCodeResponse response) {
                replies.add(response);
            }
        });
        ServerApplication.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !replies.isEmpty();
            }
        });
        // The sleep and the always-true wait give a second delivery time to arrive before
        // counting; without them the size check could pass before a duplicate lands.
        Thread.sleep(200);
        ServerApplication.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
        assertEquals(1, replies.size());
        assertEquals(200, replies.get(0).getResult());
        // Confirms the request reached the server, which recorded a code for the same number.
        assertNotNull(ServerApplication.server.lastSmsCode("13800000001"));
    }

    @Test
    public void unknownSessionEndsTheSessionAndBringsLogin() throws Exception {
        // The session and ApiClient both get the same stale code, so the request carries a
        // credential the server does not know.
        UserSession.getInstance().getUserInfo().setAuthCode("stale").setSession("stale");
        ApiClient.setAuthCode("stale");
        NetApi.getClientInfo(new SuccessCallback<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse response) {
                // Failing inside the callback keeps the test from passing if the reply leaks
                // through to the screen.
                throw new AssertionError("a 299 reply must not reach the screen");
            }
        });
        ServerApplication.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The logged-in flag turning false is the signal that the session has ended.
                return !UserSession.getInstance().getUserInfo().isLoggedIn();
            }
        });
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // Passes when the auth code is null or anything but "stale", so either clearing it or
        // replacing it satisfies the check.
        assertFalse(ApiClient.getAuthCode() != null && ApiClient.getAuthCode().equals("stale"));
    }
}
