/*
 * Banner entry that pairs an image URL with a link URL; its ID field has no getter.
 */
package com.obnovan.zaojiao.Datas.feed;

public class LinkBannerItem {

    private Long ID;
    private String LinkUrl;
    private String ImgUrl;

    public String getImgUrl() {
        return ImgUrl;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }
}
