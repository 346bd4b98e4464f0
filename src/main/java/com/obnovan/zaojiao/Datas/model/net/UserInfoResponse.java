/*
 * Describes one user's profile: nickname, sex, birthday, phone, avatar URL, VIP flag with its
 * valid date, and a push setting.
 */
package com.obnovan.zaojiao.Datas.model.net;

public class UserInfoResponse extends BaseResponse {
    private String nickName;
    private String sex;
    private String birthday;
    private String phone;
    /**
     * Kept as an int that defaults to 0 rather than a boolean, so callers compare it as a number.
     */
    private int ifVIP=0;
    private String validDate;
    private String avatarUrl;
    /**
     * Boxed, so an absent value stays null; unboxing it straight into an int would throw
     * NullPointerException.
     */
    private Integer ifPush;

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getPhone() {
        return phone;
    }

    public int getIfVIP() {
        return ifVIP;
    }

    public String getValidDate() {
        return validDate;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Integer getIfPush() {
        return ifPush;
    }
}
