/*
 * Holds a price and a discounted price as boxed Doubles, so either can be null, together with
 * start and end time strings.
 */
package com.obnovan.zaojiao.Datas.model.net;

public class PriceResponse  extends  BaseResponse {
    private Double price;
    private String startTime;
    private String endTime;
    private Double discountedPrice;

    public Double getPrice() {
        return price;
    }

    public Double getDiscountedPrice() {
        return discountedPrice;
    }
}
