/*
 * Fills the prepare screen automatically with the first baby in the user's list, using the same
 * field and age rules as BabyPickedListener. It then stores that baby on the activity, shows the
 * baby panel and requests its questions, which BabyAnswerCallback puts into the adapter. A null or
 * empty list leaves the screen unchanged and sends no request.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.BabyListResponse;
import com.obnovan.zaojiao.Datas.model.proxy.MyBabyData;
import com.obnovan.zaojiao.R;
import com.cyralor.common.util.DateUtil;
import com.cyralor.common.util.LoadingDialog;
import com.cyralor.common.util.ToastUtil;

import java.util.Date;
import java.util.List;

class MyBabyLoadCallback implements SuccessCallback<BabyListResponse> {
    final EvaluatePrepareActivity activity;

    MyBabyLoadCallback(EvaluatePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BabyListResponse response) {
        final List<MyBabyData> babies = response.getBabyList();
        if (babies != null && babies.size() > 0) {
            // Only the first entry is used; choosing another baby is left to
            // LoadMyBabyClickListener and its picker.
            final MyBabyData data = babies.get(0);
            activity.nicknameView.setText(data.getNickName());
            // Any sex value other than exactly "女", null included, shows the male label.
            if ("女".equals(data.getSex())) {
                activity.sexView.setText(activity.getResources().getString(R.string.app_global_baby_female));
            } else {
                activity.sexView.setText(activity.getResources().getString(R.string.app_global_baby_male));
            }

            String birthday = data.getBirthday();
            if (birthday != null) {
                Date date = DateUtil.parseDate(birthday, "yyyy-MM-dd");
                if (date != null) {
                    Date now = new Date();
                    // Both getters carry the same offsets on each date, so these are true year and
                    // month gaps, with month between -11 and 11.
                    int year = now.getYear() - date.getYear();
                    int month = now.getMonth() - date.getMonth();
                    // Example: year gap 3 with month 4 reads 3 years 4 months; gap 3 with month -5
                    // borrows and reads 2 years 7 months.
                    if (year > 0) {
                        if (month > 0) {
                            String value = ToastUtil.getFormattedText(R.string.evaluate_prepare_my_baby_age_year, new Object[]{year}).toString() +
                                    ToastUtil.getFormattedText(R.string.evaluate_prepare_my_baby_age_month, new Object[]{month}).toString();
                            activity.ageView.setText(value);
                        } else if (month == 0)
                            activity.ageView.setText(ToastUtil.getFormattedText(R.string.evaluate_prepare_my_baby_age_year, new Object[]{year}).toString());
                        else {
                            // birth month not reached yet this year: borrow one year as 12 months
                            String value = ToastUtil.getFormattedText(R.string.evaluate_prepare_my_baby_age_year, new Object[]{year - 1}).toString() +
                                    ToastUtil.getFormattedText(R.string.evaluate_prepare_my_baby_age_month, new Object[]{month + 12}).toString();
                            activity.ageView.setText(value);
                        }
                    } else {
                        // A zero year gap shows months only when month is 0 or more; a birthday
                        // later this year or in a later year shows the error text.
                        if (year == 0) {
                            if (month >= 0)
                                activity.ageView.setText(ToastUtil.getFormattedText(R.string.evaluate_prepare_my_baby_age_month, new Object[]{month}).toString());
                            else
                                activity.ageView.setText(activity.getResources().getString(R.string.evaluate_prepare_my_baby_age_err));
                        } else
                            activity.ageView.setText(activity.getResources().getString(R.string.evaluate_prepare_my_baby_age_err));
                    }
                } else
                    activity.ageView.setText(activity.getResources().getString(R.string.evaluate_prepare_my_baby_age_err));

            } else
                activity.ageView.setText(activity.getResources().getString(R.string.app_global_empty));


            activity.ownerInput.setText(data.getFillForm());
            activity.relationInput.setText(data.getRelation());
            activity.phoneInput.setText(data.getPhone());
            activity.addressInput.setText(data.getAddress());
            activity.adapter.setNote(data.getRemarks());
            // This selected baby is what submission, the outline request and
            // ClearBabyClickListener work on.
            activity.baby = data;

            activity.addBabyButton.setVisibility(View.GONE);
            activity.babyContainer.setVisibility(View.VISIBLE);

            // The loading dialog is shown before the question request for the baby just stored.
            if (activity.baby != null)  {
                LoadingDialog.show(activity);
                NetApi.getMotherInfantQuestion(String.valueOf(activity.baby.getId()), new BabyAnswerCallback(this));
            }


        }
    }
}
