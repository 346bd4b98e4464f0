/*
 * Serializable profile of one baby: id, nickname, sex, birthday, nursery id and name, class grade,
 * province, city and area ids, fillForm, relation, phone, address and remarks. It has no setters
 * or constructor, so its fields keep their defaults unless they are written reflectively. BabyData
 * wraps it and forwards ten of these getters.
 */
package com.obnovan.zaojiao.Datas.model.proxy;

import java.io.Serializable;

public class MyBabyData implements Serializable {
    private Long id;
    private String nickName;
    private String sex;
    private String nurseryId;
    private String nurseryName;
    private String birthday;
    /**
     * The three location ids are boxed Longs, so each can be null when unset.
     */
    private Long provinceId;
    private Long cityId;
    private Long areaId;
    private String classGrade;
    private String fillForm;
    private String relation;
    private String phone;
    private String address;
    private String remarks;

    public Long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public String getNurseryId() {
        return nurseryId;
    }

    public String getNurseryName() {
        return nurseryName;
    }

    public String getBirthday() {
        return birthday;
    }

    public Long getProvinceId() {
        return provinceId;
    }

    public Long getCityId() {
        return cityId;
    }

    public Long getAreaId() {
        return areaId;
    }

    public String getClassGrade() {
        return classGrade;
    }

    public String getFillForm() {
        return fillForm;
    }

    public String getRelation() {
        return relation;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getRemarks() {
        return remarks;
    }
}
