/*
 * Wraps a list of Outline items, and getList returns the stored list, which can be null.
 */
package com.obnovan.zaojiao.Datas.model.net;

import com.obnovan.zaojiao.Datas.outline.Outline;

import java.util.List;

public class ItemListResponse extends BaseResponse{
    private List<Outline> list;

    public List<Outline> getList() {
        return list;
    }
}
