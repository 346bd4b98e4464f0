/*
 * Wraps a list of MyBabyData records, and the getter returns the stored list itself, which can be
 * null.
 */
package com.obnovan.zaojiao.Datas.model.net;

import com.obnovan.zaojiao.Datas.model.proxy.MyBabyData;

import java.util.List;

public class BabyListResponse extends  BaseResponse{
    private List<MyBabyData> babyList;

    public List<MyBabyData> getBabyList() {
        return babyList;
    }
}
