// Stand-in for the Kakao SDK (com.kakao): answers as a sign-in service with no Kakao account available
// here (not the real library).
package com.kakao.kakaostory;

import com.kakao.kakaostory.callback.StoryResponseCallback;
import com.kakao.kakaostory.request.PostRequest;
import com.kakao.kakaostory.response.ProfileResponse;
import com.kakao.kakaostory.response.model.MyStoryInfo;
import com.kakao.util.KakaoParameterException;

import java.io.File;
import java.util.List;

/** Every request answers at once through onNotKakaoStoryUser: there is no KakaoStory user here. */
public class KakaoStoryService {

    public static void requestProfile(StoryResponseCallback<ProfileResponse> callback) {
        callback.onNotKakaoStoryUser();
    }

    public static void requestPostPhoto(StoryResponseCallback<MyStoryInfo> callback, List<File> files, String content,
            PostRequest.StoryPermission permission, boolean sharable, String androidExecParam, String iosExecParam,
            String androidMarketParam, String iosMarketParam) throws KakaoParameterException {
        callback.onNotKakaoStoryUser();
    }

    public static void requestPostLink(StoryResponseCallback<MyStoryInfo> callback, String url, String content,
            PostRequest.StoryPermission permission, boolean sharable, String androidExecParam, String iosExecParam,
            String androidMarketParam, String iosMarketParam) throws KakaoParameterException {
        callback.onNotKakaoStoryUser();
    }

    public static void requestPostNote(StoryResponseCallback<MyStoryInfo> callback, String content,
            PostRequest.StoryPermission permission, boolean sharable, String androidExecParam, String iosExecParam,
            String androidMarketParam, String iosMarketParam) throws KakaoParameterException {
        callback.onNotKakaoStoryUser();
    }
}
