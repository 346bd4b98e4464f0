/*
 * An option shaped like QuestionOption with an extra int sort field that defaults to 0; only
 * checked can be changed, through setChecked.
 */
package com.obnovan.zaojiao.Datas.model.proxy;

public class SortableOption {
    private Long id;
    private String optionContent;
    private int checked=0;
    private int  sort=0;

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
