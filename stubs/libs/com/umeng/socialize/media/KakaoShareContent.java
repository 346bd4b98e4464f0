// Stand-in for the Umeng share SDK (com.umeng.socialize): answers as a share service that is not
// available here (not the real library).
package com.umeng.socialize.media;

import com.umeng.socialize.ShareContent;

public class KakaoShareContent {

    private final ShareContent content;

    public KakaoShareContent(ShareContent content) {
        this.content = content;
    }

    public int getmStyle() {
        return content.mStyle;
    }

    /** The picture to post, or null when the media object is not a picture. */
    public UMImage getImage() {
        return content.mMedia instanceof UMImage ? (UMImage) content.mMedia : null;
    }

    public String getText() {
        return content.mText;
    }

    public BaseMediaObject getBaseMediaObject() {
        return content.mMedia;
    }
}
