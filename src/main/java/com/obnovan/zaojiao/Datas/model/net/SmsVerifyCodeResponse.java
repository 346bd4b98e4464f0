/*
 * Declares no members of its own; it carries only what BaseResponse defines.
 */
package com.obnovan.zaojiao.Datas.model.net;

public class SmsVerifyCodeResponse extends BaseResponse {
}
