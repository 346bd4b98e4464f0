/*
 * Outline record with four fields, of which only ID and Title can be read through getters.
 */
package com.obnovan.zaojiao.Datas.outline;

public class Outline {
    private Long ID;
    private String Title;
    private String CreateTime;
    private String Introduction;

    public Long getID() {
        return ID;
    }

    public String getTitle() {
        return Title;
    }
}
