/*
 * Adds no fields and carries only the result and description it inherits from BaseResponse.
 */
package com.obnovan.zaojiao.Datas.model.net;

public class AckResponse extends BaseResponse {
}
