/*
 * Returns nurseries as KeyValueItem text and value pairs, and also holds an int areaId.
 */
package com.obnovan.zaojiao.Datas.model.net;

import com.obnovan.zaojiao.Datas.model.proxy.KeyValueItem;

import java.util.List;

public class NurseryListResponse extends BaseResponse{

    private List<KeyValueItem> nurserys;
    private int areaId;

    public List<KeyValueItem> getNurserys() {
        return nurserys;
    }
}
