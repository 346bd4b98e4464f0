/*
 * Turns the fetched baby list into a one-column option picker of nicknames; when a name is chosen,
 * BabyPickedListener fills the prepare screen from the matching baby. A null or empty list instead
 * shows a toast and opens MyBabyActivity so a baby can be added.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;

import cn.qqtheme.framework.picker.OptionPicker;

import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.BabyListResponse;
import com.obnovan.zaojiao.Datas.model.proxy.MyBabyData;
import com.obnovan.zaojiao.R;
import com.cyralor.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class MyBabyListCallback implements SuccessCallback<BabyListResponse> {
    final LoadMyBabyClickListener owner;

    MyBabyListCallback(LoadMyBabyClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BabyListResponse response) {
        final List<MyBabyData> babies = response.getBabyList();
        if (babies != null && babies.size() > 0) {
            // Names are added in list order, so picker index i always refers to babies.get(i).
            List<String> names = new ArrayList<String>();
            for (MyBabyData data : babies)
                names.add(data.getNickName());

            OptionPicker picker = new OptionPicker(owner.activity, names);
            picker.setCanceledOnTouchOutside(true);
            picker.setDividerRatio(0);
            // The first baby is preselected, and turning cycling off stops the wheel from wrapping
            // from the last name back to the first.
            picker.setSelectedIndex(0);
            picker.setCycleDisable(true);
            picker.setOnOptionPickListener(new BabyPickedListener(this, babies));
            picker.show();
        } else {
            // no baby registered yet: ask the user to add one first
            ToastUtil.show(owner.activity.getResources().getString(R.string.evaluate_prepare_my_baby_empty));
            Intent intent = new Intent();
            intent.setClass(owner.activity, MyBabyActivity.class);
            owner.activity.startActivity(intent);
        }
    }
}
