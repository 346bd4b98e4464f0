/*
 * Returns payment order data as ten string fields: payCode, orderString, appid, partnerid,
 * prepayid, packageStr, noncestr, timestamp, sign and tn. Each field has its own plain getter and
 * stays null when it is absent.
 */
package com.obnovan.zaojiao.Datas.model.net;

public class PayOrderResponse extends BaseResponse {
    private String payCode;
    private String orderString;
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Named packageStr rather than package because package is a reserved word in Java and cannot
     * name a field.
     */
    private String packageStr;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String tn;

    public String getPayCode() {
        return payCode;
    }

    public String getOrderString() {
        return orderString;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getTn() {
        return tn;
    }
}
