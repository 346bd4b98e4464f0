// Stand-in for the Umeng share SDK (com.umeng.socialize): answers as a share service that is not
// available here (not the real library).
package com.umeng.socialize;

import com.umeng.socialize.media.BaseMediaObject;

/**
 * What to share: a text, an optional media object (a UMImage for a picture) and the style code
 * the handlers switch on (2 picture; 4, 8, 16 link to the media object's URL; others text).
 */
public class ShareContent {
    public String mText;
    public BaseMediaObject mMedia;
    public int mStyle;
}
