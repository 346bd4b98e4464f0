/*
 * Dialog button listener that only dismisses the dialog. It is set as the cancel button of the
 * build-report alert created by EvaluateProcessSubmitClickListener.
 */
package com.obnovan.zaojiao.Activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

    private final EvaluateProcessSubmitClickListener parent;

    DialogCancelListener(EvaluateProcessSubmitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
