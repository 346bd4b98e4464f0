/*
 * Holds readyToSuggest as a string rather than a boolean.
 */
package com.obnovan.zaojiao.Datas.model.net;

public class SuggestionStatusResponse extends BaseResponse{
    private String readyToSuggest;

    public String getReadyToSuggest() {
        return readyToSuggest;
    }
}
