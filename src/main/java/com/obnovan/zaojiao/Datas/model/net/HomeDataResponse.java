/*
 * Groups four pieces of content: a top image URL string, a list of LinkBannerItem carousels,
 * ImageTitleItem experts and ArticleItem topics. Each getter returns the stored value directly, so
 * any list can be null when it is absent.
 */
package com.obnovan.zaojiao.Datas.model.net;

import com.obnovan.zaojiao.Datas.feed.ArticleItem;
import com.obnovan.zaojiao.Datas.feed.ImageTitleItem;
import com.obnovan.zaojiao.Datas.feed.LinkBannerItem;

import java.util.List;

public class HomeDataResponse extends BaseResponse {
    private String newsTopImgurl;
    private List<LinkBannerItem> carousels;
    private List<ImageTitleItem> experts;
    private List<ArticleItem> topics;

    public String getNewsTopImgurl() {
        return newsTopImgurl;
    }

    public List<LinkBannerItem> getCarousels() {
        return carousels;
    }

    public List<ImageTitleItem> getExperts() {
        return experts;
    }

    public List<ArticleItem> getTopics() {
        return topics;
    }
}
