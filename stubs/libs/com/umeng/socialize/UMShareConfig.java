// Stand-in for the Umeng share SDK (com.umeng.socialize): answers as a share service that is not
// available here (not the real library).
package com.umeng.socialize;

public class UMShareConfig {

    /** No Kakao Talk here to sign in with. */
    public boolean isKakaoAuthWithTalk() {
        return false;
    }

    /** No KakaoStory here to sign in with. */
    public boolean isKakaoAuthWithStory() {
        return false;
    }
}
