/*
 * Reports one baby count as an int, which is 0 unless a value is written.
 */
package com.obnovan.zaojiao.Datas.model.net;

public class BabyCountResponse extends BaseResponse {
    private int babyNum;

    public int getBabyNum() {
        return babyNum;
    }
}
