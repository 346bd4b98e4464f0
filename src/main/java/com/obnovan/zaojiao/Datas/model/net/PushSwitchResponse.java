/*
 * Adds no fields or methods, so it holds exactly what BaseResponse defines.
 */
package com.obnovan.zaojiao.Datas.model.net;

public class PushSwitchResponse extends BaseResponse {
}
