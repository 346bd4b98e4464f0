/*
 * Base for all the response types here: an int result, which is 0 unless written, and a descript
 * string.
 */
package com.obnovan.zaojiao.Datas.model.net;

public class BaseResponse {
    private int result=0;
    private String descript;

    public int getResult() {
        return result;
    }

    public String getDescript() {
        return descript;
    }
}
