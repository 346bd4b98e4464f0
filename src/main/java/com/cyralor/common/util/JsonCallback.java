package com.cyralor.common.util;

import com.cyralor.common.core.xsqcomponent.HttpComponent;

/**
 * JSON reply callback taken by ApiClient.requestJson and ApiClient.uploadStream: the reply is
 * parsed into the concrete subclass's type argument and handed once to onParsed.
 *
 * @param <T> the model class the reply is parsed into
 */
public abstract class JsonCallback<T> extends ApiClient.JsonCallback<T> implements HttpComponent.UploadCallback {
}
