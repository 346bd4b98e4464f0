/*
 * A mutable pair of two strings, text and value, with a getter and setter for each;
 * NurseryListResponse uses it for its nursery list.
 */
package com.obnovan.zaojiao.Datas.model.proxy;

public class KeyValueItem {
    private String text;
    private String value ;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
