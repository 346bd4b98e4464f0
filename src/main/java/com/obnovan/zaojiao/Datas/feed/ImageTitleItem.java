/*
 * Feed entry with an ID, title and image URL, which can only be read through getters.
 */
package com.obnovan.zaojiao.Datas.feed;

public class ImageTitleItem {
    private Long ID;
    private String Title;
    private String ImgUrl;

    public Long getID() {
        return ID;
    }

    public String getTitle() {
        return Title;
    }

    public String getImgUrl() {
        return ImgUrl;
    }
}
