/*
 * Runs UMKakaoHandler on a Robolectric activity in two setups and checks the exact order of
 * listener callbacks. The first setup has no KakaoTalk package and no stored auth. The second has
 * KakaoTalk installed and an access token already stored. One Recorder serves as both the auth
 * listener and the share listener and writes into the shared events list, so the order of calls in
 * a test fixes the order of the expected strings. Each test drains the main looper before
 * asserting, so that callbacks posted there have already run.
 */
package com.umeng.socialize.handler;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.KakaoSharepreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Umeng host's part: it creates the handler for SHARE_MEDIA.KAKAO with the platform's app key and the
 * current screen, then calls authorize, share, getPlatformInfo and deleteAuth, against the Kakao stand-in
 * (no Kakao account, no KakaoStory user).
 */
@RunWith(RobolectricTestRunner.class)
public class UMKakaoHandlerTest {

    /**
     * JUnit builds a new test instance for each test method, so each test starts with an empty
     * list.
     */
    private final List<String> events = new ArrayList<String>();
    private final Recorder recorder = new Recorder();

    /**
     * Builds the handler the way the host does: an APPIDPlatform for KAKAO carrying the app key,
     * then onCreate with the screen, before any other handler call.
     */
    private UMKakaoHandler create(Activity screen) {
        PlatformConfig.APPIDPlatform platform = new PlatformConfig.APPIDPlatform(SHARE_MEDIA.KAKAO);
        platform.appId = "KAKAO_APP_KEY";
        UMKakaoHandler handler = new UMKakaoHandler();
        handler.onCreate(screen, platform);
        return handler;
    }

    @Test
    public void withoutKakaoTalkOrAccountTheHostGetsErrorsAndTheMarket() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        UMKakaoHandler handler = create(screen);
        ShareContent content = new ShareContent();
        content.mText = "宝宝测评报告";

        // The calls are made in a fixed order; the expected list below depends on that order, not
        // on any timing.
        handler.authorize(recorder);
        handler.getPlatformInfo(recorder);
        handler.share(content, recorder);
        handler.deleteAuth(recorder);
        shadowOf(Looper.getMainLooper()).idle();

        // The action codes in these events are 0 for authorize, 2 for getPlatformInfo and 1 for
        // deleteAuth; share errors carry no action. deleteAuth still completes when nothing was
        // authorized. Without KakaoTalk, the handler also starts a market intent for
        // com.kakao.talk, which is read here as the next started activity.
        assertEquals(Arrays.asList("error 0 授权失败：Kakao账号不可用", "error 2 授权失败：Kakao账号不可用",
                "share error 未安装该应用：", "complete 1"), events);
        assertEquals("market://details?id=com.kakao.talk",
                shadowOf(screen).getNextStartedActivity().getData().toString());
    }

    @Test
    public void withKakaoTalkAndAStoredTokenRequestsGoToKakaoStory() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo talk = new PackageInfo();
        talk.packageName = "com.kakao.talk";
        // Registers the package with the shadow package manager, so the activity's package manager
        // reports KakaoTalk as installed.
        shadowOf(screen.getPackageManager()).installPackage(talk);
        Map<String, String> auth = new HashMap<String, String>();
        auth.put("access_token", "token");
        // The token is stored under the name SHARE_MEDIA.KAKAO.toString() and committed before the
        // handler is created, so it is already in place when the handler is set up.
        new KakaoSharepreference(screen.getApplicationContext(), SHARE_MEDIA.KAKAO.toString()).setAuthData(auth).commit();
        UMKakaoHandler handler = create(screen);
        ShareContent content = new ShareContent();
        content.mText = "宝宝测评报告";

        // True only because of the stored access_token; authorize is never called in this test.
        assertTrue(handler.isAuthorize());
        handler.share(content, recorder);
        handler.getPlatformInfo(recorder);
        handler.deleteAuth(recorder);
        shadowOf(Looper.getMainLooper()).idle();

        // The share error and the profile error both report that the user has no KakaoStory
        // account. deleteAuth completes with action 1, and the assertFalse below shows that it
        // also cleared the stored token.
        assertEquals(Arrays.asList("share error 分享失败：onNotKakaoStoryUser",
                "error 2 获取用户资料失败：not KakaoStory user", "complete 1"), events);
        assertFalse(handler.isAuthorize());
    }

    /**
     * onStart records nothing, so events holds only outcomes. Share callbacks are told apart by
     * the "share" prefix or by the word "shared", and auth callbacks by their action number.
     */
    private final class Recorder implements UMAuthListener, UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            events.add("complete " + action);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            events.add("error " + action + " " + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            events.add("cancel " + action);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            events.add("shared");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            events.add("share error " + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            events.add("share cancel");
        }
    }
}
