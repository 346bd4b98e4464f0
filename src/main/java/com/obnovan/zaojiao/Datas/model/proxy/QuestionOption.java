/*
 * One answer option with an id and its text; checked is an int that is 0 unless set, and it is the
 * only field with a setter.
 */
package com.obnovan.zaojiao.Datas.model.proxy;

public class QuestionOption {
    private Long id;
    private String optionContent;
    private int checked=0;

    public Long getId() {
        return id;
    }

    public String getOptionContent() {
        return optionContent;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }
}
