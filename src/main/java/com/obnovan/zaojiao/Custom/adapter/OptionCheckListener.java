/*
 * Keeps a question's checked options within its limit: on each click it compares the box's new
 * state and the model's count of checked options with the question's optional value, then either
 * writes the new state into the option tied to the box or undoes the check and shows a toast
 * naming the limit.
 */
package com.obnovan.zaojiao.Custom.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.obnovan.zaojiao.Datas.model.proxy.SortableOption;
import com.obnovan.zaojiao.R;
import com.cyralor.common.util.ToastUtil;

class OptionCheckListener implements View.OnClickListener {
    final CheckBox checkBox;
    final EvaluatePrepareAdapter.EvaluatePrepareViewHolder holder;

    OptionCheckListener(EvaluatePrepareAdapter.EvaluatePrepareViewHolder holder, CheckBox checkBox) {
        this.holder = holder;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {

        // Read before the model is updated, so this click is not yet counted.
        int selectedCount = holder.getSelectedCount();
        SortableOption option = (SortableOption) checkBox.getTag();
        // The click has already toggled the box, so isChecked is its new state. Example: limit 2
        // with two options checked, checking a third gives count 2 >= 2, so it is unchecked again;
        // unchecking always passes.
        if (checkBox.isChecked() && selectedCount >= holder.item.data.getOptional()) {
            checkBox.setChecked(false);
            option.setChecked(0);
            ToastUtil.show(ToastUtil.getFormattedText(R.string.evaluate_prepare_check_max_err,
                    new Object[]{String.valueOf(holder.item.data.getOptional())}));
        } else {
            option.setChecked(checkBox.isChecked() ? 1 : 0);
        }

    }
}
