/*
 * Shows the price card for the age-type 6 evaluation and fills it once, when the fragment lazily
 * loads. onLazyLoad finds the card's views and reads the selected tab and the price data from the
 * hosting OnlineEvaluateActivity. It then renders the first price entry whose age type is 6, with
 * any time-limited discount. That entry is kept in chargeData, and an EvaluateT6ClickListener
 * built with this fragment is attached to the card.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnovan.zaojiao.Activity.OnlineEvaluateActivity;
import com.obnovan.zaojiao.Custom.Struct.EvaluateTabData;
import com.obnovan.zaojiao.Datas.model.net.GetEvaluationChargePocket;
import com.obnovan.zaojiao.Datas.model.proxy.EvaluationChargeData;
import com.obnovan.zaojiao.R;
import com.cyralor.common.base.LazyFragment;
import com.cyralor.common.util.DateUtil;

import java.util.Date;
import java.util.List;

public class EvaluateT6Fragment extends LazyFragment {

    private LinearLayout container = null;

    private View prefContainer = null;
    private TextView prefPrice = null;
    private View prefDiscountContainer = null;
    private TextView prefDiscount = null;
    private TextView prefInfo = null;


    private TextView price = null;

    private View discountContainer = null;
    private TextView discount = null;

    private TextView evaluateCount = null;

    private TextView adapterName = null;

    private TextView scanCount = null;

    private TextView descript = null;

    private View priceContainer = null;

    private View countContainer = null;

    /**
     * Set in onLazyLoad to the first price entry with age type 6. It stays null if the price data
     * is null or no entry matches. It is package-private so that other classes in this package can
     * read it.
     */
    EvaluationChargeData chargeData = null;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_evaluate_t6;
    }

    @Override
    protected void onViewInflated(Bundle savedInstanceState, View rootView) {
        container = rootView.findViewById(R.id.evaluate_content_container);
    }

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {

        View content1 = this.findView(R.id.evaluate_t6_cont1);
        // The click listener is attached only here, so the card reacts to taps only after lazy
        // loading has run.
        content1.setOnClickListener(new EvaluateT6ClickListener(this));
        prefContainer = content1.findViewById(R.id.evaluate_content_pref_cont);
        prefPrice = content1.findViewById(R.id.evaluate_content_pref_price);
        prefDiscountContainer = content1.findViewById(R.id.evaluate_content_pref_discount_cont);
        prefDiscount = content1.findViewById(R.id.evaluate_content_pref_discount);
        prefInfo = content1.findViewById(R.id.evaluate_content_pref_infomation);

        price = content1.findViewById(R.id.evaluate_content_price);
        discountContainer = content1.findViewById(R.id.evaluate_content_discount_cont);
        discount = content1.findViewById(R.id.evaluate_content_discount);
        evaluateCount = content1.findViewById(R.id.evaluate_content_evaluate_count);
        adapterName = content1.findViewById(R.id.evaluate_content_adapter);
        scanCount = content1.findViewById(R.id.evaluate_content_scan_count);
        priceContainer = content1.findViewById(R.id.evaluate_content_price_cont);
        countContainer = content1.findViewById(R.id.evaluate_content_count_cont);
        descript = content1.findViewById(R.id.evaluate_content_descript);
        descript.setText(R.string.evaluate_t6_descript_content);

        // The cast throws ClassCastException if any other activity type hosts this fragment.
        final OnlineEvaluateActivity ac = (OnlineEvaluateActivity)getActivity();
        EvaluateTabData tabData = ac.getSelectedTab();
        if (null != tabData) {
            adapterName.setText(tabData.getTabName());
        }
        GetEvaluationChargePocket pocket = ac.getPriceData();
        if (null != pocket) {
            // A positive VIP free count swaps the price row for the free-count row. This happens
            // whether or not a matching price entry exists below.
            if (pocket.getVipFreeCount() > 0) {
                priceContainer.setVisibility(View.GONE);
                countContainer.setVisibility(View.VISIBLE);
                evaluateCount.setText(String.valueOf(pocket.getVipFreeCount()));
            }
            List<EvaluationChargeData> prices = pocket.getPrices();
            if (null != prices && prices.size() > 0) {
                // Only the first matching entry is used: the break at the end of this block stops
                // the scan, so later entries with age type 6 are ignored.
                for (EvaluationChargeData data : prices) {
                    if (null != data && data.getAgeType() == 6) {
                        this.chargeData = data;
                        // The regular price is written first. The discount block below overwrites
                        // it with the discounted price when it decides to show the discount.
                        if (null != data.getPrice())
                            price.setText(data.getPrice());
                        if (null != data.getVipPrice()) {
                        }
                        scanCount.setText(String.valueOf(data.getEvaluationCount()));
                        if (null != data.getDiscountedPrice()) {
                            // the discount is hidden only when no start is pending and the end time is not in the future
                            boolean flag = true;
                            boolean started = false;
                            String startTime = data.getStartTime();
                            String endTime = data.getEndTime();
                            Date st = null;
                            // A start time later than now marks the discount as upcoming. The info
                            // line then shows the start date as yyyy-MM-dd followed by the start
                            // text, and the end time is not checked at all.
                            if (null != startTime) {
                                st = DateUtil.parseDate(startTime);
                                if (null != st && st.getTime() > System.currentTimeMillis()) {
                                    started = true;
                                    prefInfo.setVisibility(View.VISIBLE);
                                    prefInfo.setText(String.format("%s开始", DateUtil.formatDate(st, "yyyy-MM-dd")));
                                }
                            }
                            // Example: start yesterday and end tomorrow shows tomorrow's date with
                            // the end text, and flag stays true. Start null and end yesterday sets
                            // flag to false. An end time that fails to parse also clears flag.
                            if (null != endTime && false == started) {
                                Date et = DateUtil.parseDate(endTime);
                                if (null != et && et.getTime() > System.currentTimeMillis()) {
                                    prefInfo.setVisibility(View.VISIBLE);
                                    prefInfo.setText(String.format("%s结束", DateUtil.formatDate(et, "yyyy-MM-dd")));
                                } else {
                                    flag = false;
                                }
                            }
                            // When shown, the top line holds the discounted price and the second
                            // line the regular price, both with the ￥ sign. The main price view
                            // switches to the discounted value without the sign. With neither
                            // start nor end time set, flag stays true and the discount shows with
                            // no info line.
                            if (true == flag) {
                                prefDiscountContainer.setVisibility(View.VISIBLE);
                                prefPrice.setText("￥" + data.getDiscountedPrice());
                                prefDiscount.setText("￥" + data.getPrice());
                                price.setText(data.getDiscountedPrice());
                                prefContainer.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void onAfterLazyLoad(Bundle savedInstanceState) {

    }
}
