/*
 * One serializable price entry for an age type. It holds the price, the VIP price and the
 * discounted price, a start and end time, a count of evaluations already purchased, which defaults
 * to 0, and the number of evaluations in the package.
 */
package com.obnovan.zaojiao.Datas.model.proxy;

import java.io.Serializable;

public class EvaluationChargeData implements Serializable {
    private int purchaseCount=0;// 已购买测评数
    private int ageType;
    /**
     * All prices are strings, so any arithmetic on them needs parsing first.
     */
    private String price;
    private String vipPrice;
    private String discountedPrice; // 打折价格
    private String startTime;
    private String endTime;
    private int evaluationCount; // 套餐内测评数量

    public int getAgeType() {
        return ageType;
    }
    public String getPrice() {
        return price;
    }
    public String getVipPrice(){return vipPrice;}

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getEvaluationCount() {
        return evaluationCount;
    }
}
