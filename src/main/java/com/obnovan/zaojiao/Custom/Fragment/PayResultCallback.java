/*
 * Receives the server's payment order and starts the matching payment channel. It first stores the
 * order's pay code on the CostFragment, then branches on payType. Alipay runs on an AlipayThread
 * that may later fire successAction. WeChat Pay sends a PayReq through the fragment's WeChat API,
 * and UnionPay starts the UnionPay plugin with the order's tn.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.util.Log;

import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.PayOrderResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.unionpay.UPPayAssistEx;
import com.cyralor.common.util.JsonUtil;
import com.cyralor.common.util.ToastUtil;

class PayResultCallback implements SuccessCallback<PayOrderResponse> {

    /**
     * A payType other than 0, 1 or 2 matches no case, so only the order number is recorded.
     * successAction runs only on the Alipay path.
     */
    final int payType;
    final Runnable successAction;
    final CostFragment fragment;

    PayResultCallback(final CostFragment fragment, final int payType, final Runnable successAction) {

        this.fragment = fragment;
        this.payType = payType;
        this.successAction = successAction;
    }

    @Override
    public void onSuccess(PayOrderResponse response) {
        fragment.orderNumber = response.getPayCode();
        switch (payType) {
            case 1: // Alipay
                new AlipayThread(this, response).start();
                break;
            case 2: // WeChat Pay
                PayReq req = new PayReq();
                req.appId = response.getAppid();
                req.partnerId = response.getPartnerid();
                req.prepayId = response.getPrepayid();
                req.nonceStr = response.getNoncestr();
                req.timeStamp = response.getTimestamp();
                req.packageValue = response.getPackageStr();
                req.sign = response.getSign();
                req.extData = "app data";
                // The app ID from this response is registered just before sending, so the request
                // goes out under the ID the server supplied.
                fragment.wxApi.registerApp(req.appId);
                fragment.wxApi.sendReq(req);
                break;
            case 0: // UnionPay
                Log.i("payInfo", JsonUtil.toJson(response));
                String tn = response.getTn();
                // A null tn stops here with a long toast instead of launching the plugin.
                if (null != tn)
                    UPPayAssistEx.startPay(fragment.getActivity(), null, null, tn, "00");
                else
                    ToastUtil.showLong("银联支付出现异常");
                break;
        }
    }
}
