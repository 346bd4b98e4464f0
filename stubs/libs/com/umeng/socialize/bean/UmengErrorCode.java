// Stand-in for the Umeng share SDK (com.umeng.socialize): answers as a share service that is not
// available here (not the real library).
package com.umeng.socialize.bean;

public enum UmengErrorCode {
    NotInstall("未安装该应用："),
    AuthorizeFailed("授权失败："),
    UnKnowCode("未知错误："),
    RequestForUserProfileFailed("获取用户资料失败："),
    ShareFailed("分享失败：");

    private final String message;

    UmengErrorCode(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
