/*
 * Runs an Alipay payment for an order the server returned, on a worker thread. It passes the order
 * string to the Alipay SDK. On success it posts the callback's success action to the UI thread. On
 * user cancellation it does nothing, and for any other outcome or a missing order string it shows
 * a toast.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import com.alipay.sdk.app.PayTask;
import com.obnovan.zaojiao.Datas.model.net.PayOrderResponse;
import com.cyralor.common.core.AppContext;
import com.cyralor.common.util.ToastUtil;

import java.util.Map;

class AlipayThread extends Thread {

    final PayResultCallback outer;
    final PayOrderResponse payInfo;

    AlipayThread(final PayResultCallback payResultCallback, final PayOrderResponse payOrderResponse) {

        super();
        this.outer = payResultCallback;
        this.payInfo = payOrderResponse;
    }

    @Override
    public void run() {
        String orderInfo = payInfo.getOrderString();
        if (null != orderInfo) {
            // 调用支付接口
            final PayTask payTask = new PayTask(this.outer.fragment.getActivity());
            // payV2 blocks until the payment flow returns, so this call belongs on this worker
            // thread and not on the UI thread.
            final Map<String, String> result = payTask.payV2(orderInfo, true);
            if (null != result) {
                // "9000": payment succeeded, "6001": cancelled by the user
                if ("9000".equals(result.get("resultStatus"))) {
                    if (null != this.outer.successAction) {
                        // Posted so that the success action runs on the UI thread instead of this
                        // worker thread.
                        AppContext.getInstance().runOnUiThread(new AlipayResultRunnable(this));
                    }
                    return;
                } else if ("6001".equals(result.get("resultStatus")))
                    return;
            }
            // Reached for a null result map or for any status other than the two handled above.
            ToastUtil.show("支付失败");
        } else {
            ToastUtil.show("无法获取支付宝订单信息");
        }
    }
}
