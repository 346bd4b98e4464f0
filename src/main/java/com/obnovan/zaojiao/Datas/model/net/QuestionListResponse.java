/*
 * Wraps a list of Question entries, each carrying its own QuestionOption choices, and the getter
 * returns the stored list.
 */
package com.obnovan.zaojiao.Datas.model.net;

import com.obnovan.zaojiao.Datas.model.proxy.Question;

import java.util.List;

public class QuestionListResponse extends BaseResponse {
    private List<Question> questions;

    public List<Question> getQuestions() {
        return questions;
    }
}
