/*
 * Wraps a list of SortableQuestion entries, whose options are SortableOption items, and the getter
 * returns the stored list.
 */
package com.obnovan.zaojiao.Datas.model.net;

import com.obnovan.zaojiao.Datas.model.proxy.SortableQuestion;

import java.util.List;

public class SortableQuestionListResponse  extends BaseResponse {
    private List<SortableQuestion> questions;

    public List<SortableQuestion> getQuestions() {
        return questions;
    }
}
