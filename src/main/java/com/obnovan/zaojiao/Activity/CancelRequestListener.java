/*
 * Ties a cancellable dialog to an HTTP request, so cancelling the dialog by back key or outside
 * touch also cancels the pending request; a plain dismiss() does not trigger this.
 */
package com.obnovan.zaojiao.Activity;

import android.content.DialogInterface;

import com.cyralor.common.core.xsqcomponent.model.HttpObject;

class CancelRequestListener implements DialogInterface.OnCancelListener {

    final MyInformationActivity activity;
    final HttpObject httpObject;

    CancelRequestListener(MyInformationActivity activity, HttpObject httpObject) {
        this.activity = activity;
        this.httpObject = httpObject;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.httpObject.cancel();
    }
}
