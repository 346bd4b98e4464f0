/*
 * Adds nothing to BaseResponse; its fields and methods are all inherited.
 */
package com.obnovan.zaojiao.Datas.model.net;

public class ForgetPasswordResponse extends BaseResponse {
}
