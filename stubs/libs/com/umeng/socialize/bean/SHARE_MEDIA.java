// Stand-in for the Umeng share SDK (com.umeng.socialize): answers as a share service that is not
// available here (not the real library).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    QZONE,
    KAKAO
}
