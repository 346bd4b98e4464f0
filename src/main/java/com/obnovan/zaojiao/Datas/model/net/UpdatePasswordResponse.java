/*
 * Declares no members, so it carries only BaseResponse's fields and methods.
 */
package com.obnovan.zaojiao.Datas.model.net;

public class UpdatePasswordResponse extends BaseResponse {
}
