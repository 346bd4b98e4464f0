/*
 * Reports payStatus, paymenTime and amount as strings. It also holds effective and expiration date
 * strings and two int fields, type and commodityId, which default to 0.
 */
package com.obnovan.zaojiao.Datas.model.net;

public class PaymentStatusResponse  extends BaseResponse{
    private String payStatus;
    private String paymenTime;
    private String amount;

    private String effectiveDate;
    private  String expirationDate;

    private int type=0;
    private int commodityId=0;

    public String getAmount() {
        return amount;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPaymenTime() {
        return paymenTime;
    }
}
