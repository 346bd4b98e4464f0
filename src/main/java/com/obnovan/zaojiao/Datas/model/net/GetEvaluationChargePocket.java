/*
 * Serializable response that lists EvaluationChargeData price entries alongside vipFreeCount, an
 * int that stays 0 unless written.
 */
package com.obnovan.zaojiao.Datas.model.net;

import com.obnovan.zaojiao.Datas.model.proxy.EvaluationChargeData;

import java.io.Serializable;
import java.util.List;

public class GetEvaluationChargePocket extends BaseResponse implements Serializable {
    private int vipFreeCount=0;
    private List<EvaluationChargeData> prices;

    public int getVipFreeCount() {
        return vipFreeCount;
    }

    public List<EvaluationChargeData> getPrices() {
        return prices;
    }
}
