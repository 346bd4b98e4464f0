/*
 * Applies the baby chosen in the picker to the prepare screen. It fills the nickname, sex, age and
 * contact fields from that baby, stores it as the activity's current baby, swaps the add button
 * for the baby panel and fetches that baby's questions. Age comes from the birthday's year and
 * month against today, so the day of the month plays no part. The activity is reached through
 * MyBabyListCallback and LoadMyBabyClickListener.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import cn.qqtheme.framework.picker.OptionPicker;

import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.Datas.model.proxy.MyBabyData;
import com.obnovan.zaojiao.R;
import com.cyralor.common.util.DateUtil;
import com.cyralor.common.util.LoadingDialog;
import com.cyralor.common.util.ToastUtil;

import java.util.Date;
import java.util.List;

class BabyPickedListener extends OptionPicker.OnOptionPickListener {
    final MyBabyListCallback owner;
    final List babies;

    BabyPickedListener(MyBabyListCallback owner, List babies) {
        this.owner = owner;
        this.babies = babies;
    }

    @Override
    public void onOptionPicked(int index, String item) {
        // The picker's names were built from babies in the same order, so index maps straight back
        // to the chosen entry.
        final MyBabyData data = (MyBabyData) babies.get(index);
        owner.owner.activity.nicknameView.setText(data.getNickName());
        // Only the exact sex value "女" gives the female label; any other value, null included,
        // shows male.
        if ("女".equals(data.getSex())) {
            owner.owner.activity.sexView.setText(owner.owner.activity.getResources().getString(R.string.app_global_baby_female));
        } else {
            owner.owner.activity.sexView.setText(owner.owner.activity.getResources().getString(R.string.app_global_baby_male));
        }

        String birthday = data.getBirthday();
        if (birthday != null) {
            Date date = DateUtil.parseDate(birthday, "yyyy-MM-dd");
            if (date != null) {
                Date now = new Date();
                // getYear and getMonth carry the same offsets on both dates, so the differences
                // are plain year and month gaps; month ranges from -11 to 11.
                int year = now.getYear() - date.getYear();
                int month = now.getMonth() - date.getMonth();
                // Example: a year gap of 2 with month -2 falls to the borrow branch and reads 1
                // year 10 months; a gap of 2 with month 0 reads just 2 years.
                if (year > 0) {
                    if (month > 0) {
                        String value = ToastUtil.getFormattedText(R.string.evaluate_prepare_my_baby_age_year, new Object[]{year}).toString() +
                                ToastUtil.getFormattedText(R.string.evaluate_prepare_my_baby_age_month, new Object[]{month}).toString();
                        owner.owner.activity.ageView.setText(value);
                    } else if (month == 0)
                        owner.owner.activity.ageView.setText(ToastUtil.getFormattedText(R.string.evaluate_prepare_my_baby_age_year, new Object[]{year}).toString());
                    else {
                        // birth month not reached yet this year: borrow one year as 12 months
                        String value = ToastUtil.getFormattedText(R.string.evaluate_prepare_my_baby_age_year, new Object[]{year - 1}).toString() +
                                ToastUtil.getFormattedText(R.string.evaluate_prepare_my_baby_age_month, new Object[]{month + 12}).toString();
                        owner.owner.activity.ageView.setText(value);
                    }
                } else {
                    // A zero year gap with month 0 or more gives months only, e.g. 0 months for a
                    // birth this month; a negative month here, a negative year gap or an
                    // unparsable date shows the error text.
                    if (year == 0) {
                        if (month >= 0)
                            owner.owner.activity.ageView.setText(ToastUtil.getFormattedText(R.string.evaluate_prepare_my_baby_age_month, new Object[]{month}).toString());
                        else
                            owner.owner.activity.ageView.setText(owner.owner.activity.getResources().getString(R.string.evaluate_prepare_my_baby_age_err));
                    } else
                        owner.owner.activity.ageView.setText(owner.owner.activity.getResources().getString(R.string.evaluate_prepare_my_baby_age_err));
                }
            } else
                owner.owner.activity.ageView.setText(owner.owner.activity.getResources().getString(R.string.evaluate_prepare_my_baby_age_err));

        } else
            owner.owner.activity.ageView.setText(owner.owner.activity.getResources().getString(R.string.app_global_empty));


        owner.owner.activity.ownerInput.setText(data.getFillForm());
        owner.owner.activity.relationInput.setText(data.getRelation());
        owner.owner.activity.phoneInput.setText(data.getPhone());
        owner.owner.activity.addressInput.setText(data.getAddress());
        owner.owner.activity.adapter.setNote(data.getRemarks());
        // Other listeners read this field: SubmitConfirmListener and EvaluateOutlineCallback take
        // its id, and ClearBabyClickListener resets it.
        owner.owner.activity.baby = data;

        owner.owner.activity.addBabyButton.setVisibility(View.GONE);
        owner.owner.activity.babyContainer.setVisibility(View.VISIBLE);

        // The question request is sent after the fields are filled; BabyDetailCallback puts the
        // reply into the adapter.
        if (owner.owner.activity.baby != null)  {
            LoadingDialog.show(owner.owner.activity);
            NetApi.getMotherInfantQuestion(String.valueOf(owner.owner.activity.baby.getId()), new BabyDetailCallback(this));
        }

    }
}
