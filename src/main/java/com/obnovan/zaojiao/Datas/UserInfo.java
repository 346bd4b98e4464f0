/*
 * Keeps the user's profile fields as strings in a PrefsCache store, with getters returning null,
 * or false for VIP, when a field was never set. Setters are synchronized on the instance while
 * getters take no lock. A separate in-memory flag, never persisted, lets one caller mark the
 * profile changed and another read and clear that mark.
 */
package com.obnovan.zaojiao.Datas;

import com.cyralor.common.util.PrefsCache;

public class UserInfo {
    private PrefsCache prefs;
    private boolean dirty;

    UserInfo() {
        prefs = new PrefsCache("zj_userInfo");
        dirty = false;
    }

    public synchronized void setNickName(String nickName) {
        prefs.putValue("nickName", nickName);
    }

    public String getNickName() {
        return prefs.getValueOrDefault("nickName", null);
    }

    public synchronized void setSex(String sex) {
        prefs.putValue("sex", sex);
    }

    public String getSex() {
        return prefs.getValueOrDefault("sex", null);
    }

    public synchronized void setBirthday(String birthday) {
        prefs.putValue("birthday", birthday);
    }

    public String getBirthday() {
        return prefs.getValueOrDefault("birthday", null);
    }

    public synchronized void setPhone(String phone) {
        prefs.putValue("phone", phone);
    }

    public String getPhone() {
        return prefs.getValueOrDefault("phone", null);
    }

    public synchronized void setVip(boolean isVip) {
        // Stored as "true" or "false"; isVip treats a missing value or anything but "true" (case
        // ignored) as false.
        prefs.putValue("isVip", String.valueOf(isVip));
    }

    public boolean isVip() {
        return Boolean.parseBoolean(prefs.getValueOrDefault("isVip", "false"));
    }

    public synchronized void setVipValidDate(String vipValidDate) {
        prefs.putValue("vipValidDate", vipValidDate);
    }

    public String getVipValidDate() {
        return prefs.getValueOrDefault("vipValidDate", null);
    }

    public synchronized void setAvatarUrl(String url) {
        prefs.putValue("avatarUrl", url);
    }

    public String getAvatarUrl() {
        return prefs.getValueOrDefault("avatarUrl", null);
    }

    public void markChanged() {
        dirty = true;
    }

    /**
     * Reports each markChanged at most once, e.g. mark, then consume gives true, and a second
     * consume gives false.
     */
    public boolean consumeChanged() {
        boolean changed = dirty;
        dirty = false;
        return changed;
    }
}
