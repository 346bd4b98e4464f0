/*
 * Wraps one synced message: a string index, a boxed operation id that can be null, and the
 * MsgSyncResponse that holds the message data.
 */
package com.obnovan.zaojiao.Datas.model.net;

import com.obnovan.zaojiao.Datas.model.proxy.MsgSyncResponse;

public class MsgSyncWrapper extends BaseResponse{

    private String idx;
    private Integer optId;

    private MsgSyncResponse optData;

    public String getIdx() {
        return idx;
    }

    public Integer getOptId() {
        return optId;
    }

    public MsgSyncResponse getOptData() {
        return optData;
    }
}
