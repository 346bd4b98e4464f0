/*
 * Callers cast the Object from getWrapData according to the int from getType; note that the
 * constructor takes the type first.
 */
package com.obnovan.zaojiao.Datas.feed;

/**
 * 将任意数据与其类型封装在一起
 */
public class WrapItem {

    private Object wrapData;
    private int type;

    public WrapItem(int type, Object itemData) {
        this.type = type;
        wrapData = itemData;
    }

    public Object getWrapData() {
        return wrapData;
    }

    public int getType() {
        return type;
    }

}
