/*
 * Wraps one MyBabyData record, passes ten of its getters through, and adds an isShow flag of its
 * own. getNickName and getDisplayName both return the wrapped nickname. Every forwarding getter
 * dereferences the wrapped record, so building a BabyData with null makes those getters throw
 * NullPointerException.
 */
package com.obnovan.zaojiao.Datas.model.proxy;

import java.io.Serializable;

public class BabyData  implements Serializable {
    private MyBabyData myBabyData;
    /**
     * Transient, so it is left out of serialization and reads false after deserializing.
     */
    private transient boolean isShow = false;

    public String getNickName() {
        return myBabyData.getNickName();
    }

    public BabyData(MyBabyData myBabyData) {
        this.myBabyData = myBabyData;
    }

    public Long getId() {
        return myBabyData.getId();
    }
    public String getDisplayName() {
        return myBabyData.getNickName();
    }
    public String getSex(){return myBabyData.getSex();}
    public String getBirthday(){return myBabyData.getBirthday();}
    public Long getProvinceId(){return myBabyData.getProvinceId();}
    public Long getCityId(){return myBabyData.getCityId();}
    public Long getAreaId(){return myBabyData.getAreaId();}
    public String getNurseryName(){return myBabyData.getNurseryName();}
    public String getNurseryId(){return myBabyData.getNurseryId();}
    public String getClassGrade(){return myBabyData.getClassGrade();}

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
