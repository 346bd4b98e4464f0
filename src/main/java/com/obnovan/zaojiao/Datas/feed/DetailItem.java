/*
 * An image-and-title item that also carries an introduction text.
 */
package com.obnovan.zaojiao.Datas.feed;

public class DetailItem extends ImageTitleItem {
    private String Introduction;

    public String getIntroduction() {
        return Introduction;
    }
}
