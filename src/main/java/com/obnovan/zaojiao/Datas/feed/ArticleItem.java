/*
 * Holds one article entry: an ID, image URL, title, creation time as text, view count and
 * introduction, each read through a getter.
 */
package com.obnovan.zaojiao.Datas.feed;

public class ArticleItem {

    private Long ID;
    private String ImgUrl;
    private String Title;
    private String CreateTime;
    /**
     * The count is a boxed Long, so getPageViews returns null if the field was never set.
     */
    private Long PageViews;
    private String Introduction;
    private int resId;

    public String getTitle() {
        return Title;
    }

    public Long getID() {
        return ID;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public Long getPageViews() {
        return PageViews;
    }
}
