package com.obnovan.zaojiao.Activity;

import android.view.View;
import android.widget.CheckBox;

import com.obnovan.zaojiao.Datas.model.proxy.QuestionOption;
import com.obnovan.zaojiao.R;
import com.cyralor.common.util.ToastUtil;

/**
 * Keeps the number of checked options within maxChoices and moves on after a single-choice pick.
 */
class OptionCheckClickListener implements View.OnClickListener {
    final CheckBox box;

    OptionCheckClickListener(EvaluateProcessActivity activity, CheckBox box) {
        this.activity = activity;
        this.box = box;
    }

    @Override
    public void onClick(View v) {
        // Read before the tag changes, so it reflects the options already marked.
        int count = activity.getSelectedCount();

        QuestionOption tag = (QuestionOption) box.getTag();
        // Reached only when the box was just checked and the count is already at or above
        // maxChoices.
        if (box.isChecked() && count >= activity.maxChoices) {
            if (activity.maxChoices == 1) {
                // single choice: replace the previous selection and move on
                activity.clearSelections();
                box.setChecked(true);
                tag.setChecked(1);

                activity.nextButton.performClick();
            } else {
                // Multi-choice at its limit: undo this check and show the maximum.
                box.setChecked(false);
                if (tag != null)
                    tag.setChecked(0);

                ToastUtil.show(ToastUtil.getFormattedText(R.string.evaluate_prepare_check_max_err,
                        new Object[]{String.valueOf(activity.maxChoices)}));
            }
        } else {
            if (tag != null)
                tag.setChecked(box.isChecked() ? 1 : 0);

            // A single-choice pick that stays under the limit also moves to the next question.
            if (activity.maxChoices == 1 && box.isChecked()) {
                activity.nextButton.performClick();
            }
        }
    }

    final EvaluateProcessActivity activity;
}
