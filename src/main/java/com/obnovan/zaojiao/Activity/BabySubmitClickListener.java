/*
 * Collects the baby form from MyBabyAddOrUpdateActivity into a parameter map and sends it with
 * NetApi.addOrUpdateBabyInfo, passing a BabySubmitCallback for the success path. Text fields are
 * read as shown. The sex, region and nursery entries come from state the picker listeners have set
 * on the activity.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.R;

import java.util.HashMap;
import java.util.Map;

class BabySubmitClickListener implements View.OnClickListener {
    /**
     * 外部类
     */
    final MyBabyAddOrUpdateActivity activity;


    /**
     * 构造函数
     * @param act 外部类
     */
    BabySubmitClickListener(final MyBabyAddOrUpdateActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        Map<String, Object> paramMap = new HashMap<>( );
        // babyId is put in the map only when activity.baby is set; without it the map has no id
        // key.
        if (activity.baby != null) {
            paramMap.put("babyId", String.valueOf(activity.baby.getId()));
        }

        // 宝宝昵称
        paramMap.put("nickName", activity.nicknameEdit.getText( ).toString());

        // 宝宝性别
        String sex = activity.sexView.getText( ).toString();
        // Any text other than the female string, including an empty field, is sent as 男.
        paramMap.put("sex", activity.getResources().getString(R.string.app_global_baby_female).equals(sex) ? "女" : "男");

        // 生日
        paramMap.put("birthday", activity.birthdayView.getText( ).toString());

        // 省
        if (activity.provinceNode != null) {
            // Each region id is sent only if that level was chosen. provinceNode supplies provinceId,
            // cityNode supplies cityId, and districtNode supplies areaId.
            paramMap.put("provinceId", activity.provinceNode.getId());
        }

        // 市
        if (activity.cityNode != null) {
            paramMap.put("cityId", activity.cityNode.getId());
        }

        if (activity.districtNode != null) {
            // 区
            paramMap.put("areaId", activity.districtNode.getId());
        }

        // 幼儿园
        String babyNursery = activity.nurseryView.getText( ).toString();
        if (babyNursery == null) {
            babyNursery = "";
        }

        // nurseryId is sent only while the trimmed field still equals the picked nursery's name;
        // if the text was edited, only nurseryName goes out. Example: picked "A" with field " A "
        // sends both, but field "AB" sends only the name.
        if (activity.selectedNursery != null) {
            if (babyNursery.trim().equals(activity.selectedNursery.getText())) {
                paramMap.put("nurseryId", activity.selectedNursery.getValue());
            }

            paramMap.put("nurseryName", babyNursery.trim());

        } else {
            paramMap.put("nurseryName", babyNursery.trim());
        }

        // 班级
        paramMap.put("classGrade", activity.classView.getText( ).toString());

        NetApi.addOrUpdateBabyInfo(paramMap, new BabySubmitCallback(this));
    }
}
