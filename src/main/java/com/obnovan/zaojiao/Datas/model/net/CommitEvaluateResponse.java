/*
 * Declares no members, so it holds only what BaseResponse already defines.
 */
package com.obnovan.zaojiao.Datas.model.net;

public class CommitEvaluateResponse extends BaseResponse {
}
