/*
 * Declares no members of its own; it carries only BaseResponse's fields and methods.
 */
package com.obnovan.zaojiao.Datas.model.net;

public class LogoutResponse extends BaseResponse {
}
