/*
 * Serializable evaluation outline that holds an optional record id, the current question type and
 * question id, and the list of question categories with their names, colors and amounts.
 */
package com.obnovan.zaojiao.Datas.model.net;

import com.obnovan.zaojiao.Datas.model.proxy.QuestionCategoryInfoData;

import java.io.Serializable;
import java.util.List;

public class GetEvaluateOutlinePocket extends BaseResponse implements Serializable {
    /**
     * Boxed so that an absent record id stays null rather than reading as 0.
     */
    private Long recordId = null;
    private Integer currentQuestionType;
    private Integer currentQuestionId;
    private List<QuestionCategoryInfoData> questionTypes;

    public List<QuestionCategoryInfoData> getQuestionTypes() {
        return questionTypes;
    }

    public Long getRecordId() {
        return recordId;
    }

    public Integer getCurrentQuestionType() {
        return currentQuestionType;
    }

    public Integer getCurrentQuestionId() {
        return currentQuestionId;
    }
}
