/*
 * Handles the nursery list response by filling nurseryView's dropdown with the nursery names. It
 * then opens a picker whose first row is the custom entry, followed by the same names. The row of
 * the nursery currently selected is preselected by matching values. NurseryPickListener receives
 * the cleaned list and maps a picked row back to its item by subtracting one for the custom row.
 */
package com.obnovan.zaojiao.Activity;

import android.widget.ArrayAdapter;

import cn.qqtheme.framework.picker.OptionPicker;

import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.NurseryListResponse;
import com.obnovan.zaojiao.Datas.model.proxy.KeyValueItem;
import com.obnovan.zaojiao.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 幼儿园信息
 */
class NurseryListCallback implements SuccessCallback<NurseryListResponse> {
    /**
     * 外部类
     */
    final MyBabyAddOrUpdateActivity activity;


    /**
     * 构造函数
     * @param act 外部类
     */
    NurseryListCallback(final MyBabyAddOrUpdateActivity act) {
        activity = act;
    }

    @Override
    public void onSuccess(final NurseryListResponse response) {
        List<KeyValueItem> nurseryList = response.getNurserys();
        List<String> pickerItems = new ArrayList<>();
        List<String> nurseryNames = new ArrayList<>();

        int selectIndex = 0;

        pickerItems.add(activity.getResources().getString(R.string.app_global_baby_nursery_custom));
        if (nurseryList != null && nurseryList.size() > 0) {
            // Null entries are dropped first, so picker rows and nurseryList stay in step.
            nurseryList.removeAll(Collections.singleton(null));
            for (int i = 0; i < nurseryList.size(); i++) {
                KeyValueItem item = nurseryList.get(i);
                if (item != null) {
                    nurseryNames.add(item.getText());

                    // Rows are offset by one because row 0 is the custom entry. Example: nurseries
                    // A and B, with selectedNursery's value equal to B's, give selectIndex 2. With
                    // no match the picker starts on the custom row.
                    if (activity.selectedNursery != null && activity.selectedNursery.getValue() != null &&
                            activity.selectedNursery.getValue().equals(item.getValue())) {
                        selectIndex = i + 1;
                    }
                }
            }
        }

        // pickerItems gets the custom row plus the names, but the dropdown adapter gets the names
        // only.
        pickerItems.addAll(nurseryNames);
        String[] nurseryNameArray = new String[nurseryNames.size()];
        nurseryNames.toArray(nurseryNameArray);

        activity.nurseryView.setAdapter(new ArrayAdapter<String>(activity, R.layout.layout_my_baby_spinner_item, nurseryNameArray));

        OptionPicker picker = new OptionPicker(activity,
                pickerItems.toArray(new String[1]));
        picker.setCanceledOnTouchOutside(true);
        picker.setDividerRatio(0.0F);
        picker.setSelectedIndex(selectIndex);
        picker.setCycleDisable(true);

        // nurseryList is the response's own list after null removal. It is null when the response
        // returned none, and then only the custom row exists, so the listener never indexes it.
        picker.setOnOptionPickListener(new NurseryPickListener(this, nurseryList));

        picker.show();
    }
}
