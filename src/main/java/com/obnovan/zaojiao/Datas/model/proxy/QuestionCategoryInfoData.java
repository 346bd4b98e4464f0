/*
 * Serializable description of one question category: an id, full and short names, a color string
 * and an amount that defaults to 0. GetEvaluateOutlinePocket holds a list of these.
 */
package com.obnovan.zaojiao.Datas.model.proxy;

import java.io.Serializable;

public class QuestionCategoryInfoData implements Serializable {
    private Long id;
    private String typeName;
    private String shortName;
    private String color;
    private int amount=0;

    public Long getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getShortName() {
        return shortName;
    }

    public String getColor() {
        return color;
    }

    public int getAmount() {
        return amount;
    }
}
