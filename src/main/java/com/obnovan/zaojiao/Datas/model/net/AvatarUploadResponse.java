/*
 * Declares no members of its own, so it carries only what BaseResponse defines.
 */
package com.obnovan.zaojiao.Datas.model.net;

public class AvatarUploadResponse extends BaseResponse {
}
