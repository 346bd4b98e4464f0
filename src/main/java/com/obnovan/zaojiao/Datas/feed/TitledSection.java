/*
 * Section header holding a title and an int type code, both fixed at construction because there
 * are no setters.
 */
package com.obnovan.zaojiao.Datas.feed;

public class TitledSection {

    private String title;
    private int dataType;

    public TitledSection(String title,int dataType) {
        super();
        this.title = title;
        this.dataType = dataType;
    }

    public String getTitle() {
        return title;
    }

    public int getDataType() {
        return dataType;
    }
}
