// Stand-in for the Umeng share SDK (com.umeng.socialize): answers as a share service that is not
// available here (not the real library).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    /** The platforms configured so far, by platform. */
    public static final Map<SHARE_MEDIA, Platform> configs = new HashMap<SHARE_MEDIA, Platform>();

    public static void setWeixin(String appId, String appSecret) {
        APPIDPlatform platform = new APPIDPlatform(SHARE_MEDIA.WEIXIN);
        platform.appId = appId;
        configs.put(SHARE_MEDIA.WEIXIN, platform);
    }

    public static void setQQZone(String appId, String appKey) {
        APPIDPlatform platform = new APPIDPlatform(SHARE_MEDIA.QZONE);
        platform.appId = appId;
        configs.put(SHARE_MEDIA.QZONE, platform);
    }

    public interface Platform {
        SHARE_MEDIA getName();
    }

    public static class APPIDPlatform implements Platform {
        private final SHARE_MEDIA media;
        public String appId = null;

        public APPIDPlatform(SHARE_MEDIA media) {
            this.media = media;
        }

        @Override
        public SHARE_MEDIA getName() {
            return media;
        }
    }
}
