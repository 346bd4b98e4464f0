/*
 * Wraps one top-banner image URL, which is set in the constructor and only read after that.
 */
package com.obnovan.zaojiao.Datas.feed;

public class TopBannerItem {
    private String newsTopImgurl;

    public TopBannerItem(String newsTopImgurl) {
        super();
        this.newsTopImgurl = newsTopImgurl;
    }

    public String getNewsTopImgurl() {
        return newsTopImgurl;
    }

}
