/*
 * Adds no fields or methods; everything it carries comes from BaseResponse.
 */
package com.obnovan.zaojiao.Datas.model.net;

public class CanEvaluateResponse extends BaseResponse {
}
