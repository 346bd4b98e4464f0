/*
 * One question with a boxed id, its text, a voidUrl string, a boxed optional value and its list of
 * QuestionOption choices. optional is an Integer, so it can be null and must be checked before
 * unboxing.
 */
package com.obnovan.zaojiao.Datas.model.proxy;

import java.util.List;

public class Question {
    private Long id;
    private String questionContent;
    private String voidUrl;
    private Integer optional;

    private List<QuestionOption> options;

    public Long getId() {
        return id;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public String getVoidUrl() {
        return voidUrl;
    }

    public Integer getOptional() {
        return optional;
    }

    public List<QuestionOption> getOptions() {
        return options;
    }
}
