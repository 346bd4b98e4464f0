/*
 * A question whose options are SortableOption items; optional is a primitive int that defaults to
 * 0, and sort is held as a string.
 */
package com.obnovan.zaojiao.Datas.model.proxy;

import java.util.List;

public class SortableQuestion {
    private Long id;
    private String questionContent;
    private int optional=0;
    private List<SortableOption> options;
    private String sort;

    public String getQuestionContent() {
        return questionContent;
    }

    public int getOptional() {
        return optional;
    }

    public List<SortableOption> getOptions() {
        return options;
    }
}
