/*
 * Adds nothing to BaseResponse, so its fields and methods are all inherited ones.
 */
package com.obnovan.zaojiao.Datas.model.net;

public class SaveAnswerResponse extends BaseResponse {
}
