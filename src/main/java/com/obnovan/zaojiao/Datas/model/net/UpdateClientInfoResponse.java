/*
 * Adds no fields or methods; everything it holds is inherited from BaseResponse.
 */
package com.obnovan.zaojiao.Datas.model.net;

public class UpdateClientInfoResponse extends BaseResponse {
}
