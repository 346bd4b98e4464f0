/*
 * Declares no members; all it carries comes from BaseResponse.
 */
package com.obnovan.zaojiao.Datas.model.net;

public class RegisterResponse extends BaseResponse {
}
