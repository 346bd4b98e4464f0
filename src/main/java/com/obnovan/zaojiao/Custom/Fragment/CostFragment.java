/*
 * Fragment that lets the user pick one of three payment options and starts a payment through
 * NetApi.appPayment. startPay maps the checked radio button to a pay type and, for options two and
 * three, stores the caller's Runnable in a static field. The static handlers handleWxResult and
 * handleAliResult receive the external payment result, post that Runnable through AppContext on
 * success and then clear the field. Only one pending success task exists at a time across all
 * instances. onDestroy also clears it and unregisters the WeChat API object that onAfterCreate
 * created.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cyralor.common.base.BaseFragment;
import com.cyralor.common.core.AppContext;
import com.cyralor.common.util.LoadingDialog;
import com.cyralor.common.util.ToastUtil;

public class CostFragment extends BaseFragment{
    RadioButton wayOneButton,wayTwoButton,wayThreeButton;
    IWXAPI wxApi;
    /**
     * Static so the static result handlers can reach it without an instance; it holds at most one
     * pending task, and it is reset after each handled result and on destroy.
     */
    static private Runnable paySuccessTask = null;

    String orderNumber= null;

    public CostFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_cost_content;
    }

    @Override
    protected void onAfterCreate(Bundle savedInst){
        // Created before the views are inflated; onDestroy calls unregisterApp on it, so it must
        // be set by then.
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
    }


    @Override
    protected void onViewInflated(Bundle savedInst,View v){
        wayOneButton = v.findViewById(R.id.profile_buy_vip_cost_way_1);
        wayTwoButton = v.findViewById(R.id.profile_buy_vip_cost_way_2);
        wayThreeButton = v.findViewById(R.id.profile_buy_vip_cost_way_3);
        v.findViewById(R.id.profile_buy_vip_cost_way_1_btn).setOnClickListener(new CostWayOneListener(this));
        v.findViewById(R.id.profile_buy_vip_cost_way_2_btn).setOnClickListener(new PaymentOptionOneListener(this));
        v.findViewById(R.id.profile_buy_vip_cost_way_3_btn).setOnClickListener(new PaymentOptionThreeListener(this));

        // Option one starts as the selected choice each time the view is inflated.
        wayOneButton.setChecked(true);
    }

    @Override
    protected void onViewReady(Bundle savedInst){

    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        // Clearing the static task here means a later payment result cannot run a Runnable that
        // was captured for this destroyed fragment.
        wxApi.unregisterApp();
        paySuccessTask = null;
        Log.d("costfrag","destroy.....");
    }



    public String getOrderNumber(){
        return orderNumber;
    }

    /**
     * Derives payType from the checked button: option one gives 1, option two gives 2, option
     * three gives 0, and -1 if none is checked. Only options two and three save run as
     * paySuccessTask. run is also passed to PayResultCallback along with payType. The views must
     * already be inflated because the radio buttons are read here.
     */
    public void startPay(int productId, String productTicket, final Runnable run){
        int payType = -1;
        if(wayOneButton.isChecked()){
            payType = 1;
        }else if(wayTwoButton.isChecked()){
            payType = 2;
            paySuccessTask = run;
        }else if(wayThreeButton.isChecked()){
            payType = 0;
            paySuccessTask = run;
        }

        // The loading dialog is shown before the request is sent; this method never dismisses it.
        LoadingDialog.show(getActivity());

        NetApi.appPayment(productId, payType, productTicket, new PayResultCallback(this,payType,run));
    }

    /**
     * Acts only on WeChat pay responses. errCode 0 posts the stored task, wrapped in
     * ForwardingRunnable, through AppContext. -1 shows a failure toast, and -2 does nothing.
     * paySuccessTask is cleared after every response, including responses that are not pay
     * responses.
     */
    public static void handleWxResult(BaseResp resp){
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
                if(resp.errCode == 0){
                    if(paySuccessTask != null)
                        AppContext.getInstance().post(new ForwardingRunnable(paySuccessTask));
                }else if(resp.errCode == -1){
                    ToastUtil.show("支付失败");
                }else if(resp.errCode == -2){
                    //canceled
                }
        }
        paySuccessTask = null;
    }
    /**
     * Compares the "pay_result" extra without regard to case. "success" posts the stored task only
     * when a "result_data" extra is present, "fail" shows a toast, and "cancel" does nothing. A
     * null intent returns at once. The task is cleared only when pay_result is present.
     */
    public static void handleAliResult(Intent intent){
        if(intent == null) return;
        Bundle bundle = intent.getExtras();
        String pay_result = bundle.getString("pay_result");
        if(pay_result !=null){
            if(pay_result.equalsIgnoreCase("success")){
                if(intent.hasExtra("result_data")) {
                    String result = bundle.getString("result_data");
                    if(paySuccessTask != null)
                        AppContext.getInstance().post(new ForwardingTaskRunnable(paySuccessTask));
                }
            }
            else if(pay_result.equalsIgnoreCase("fail")){
                ToastUtil.show("支付失败");
            }
            else if(pay_result.equalsIgnoreCase("cancel")){
                //canceled.

            }
            paySuccessTask = null;
        }

    }

}
