// Stand-in for the Kakao SDK (com.kakao): answers as a sign-in service with no Kakao account available
// here (not the real library).
package com.kakao.kakaostory.response;

public class ProfileResponse {

    private final String nickName;
    private final String profileImageURL;

    public ProfileResponse(String nickName, String profileImageURL) {
        this.nickName = nickName;
        this.profileImageURL = profileImageURL;
    }

    public String getNickName() {
        return nickName;
    }

    public String getProfileImageURL() {
        return profileImageURL;
    }
}
