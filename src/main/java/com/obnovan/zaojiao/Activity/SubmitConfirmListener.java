/*
 * Handles a press in the submit confirmation dialog: for the confirm position it builds the answer
 * request from the prepare screen's fields and adapter and sends it, with SubmitResultCallback
 * handling the reply.
 */
package com.obnovan.zaojiao.Activity;

import com.obnovan.zaojiao.Datas.NetApi;
import com.cyralor.common.component.alertView.AlertItemListener;
import com.cyralor.common.util.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

class SubmitConfirmListener implements AlertItemListener {
    final SubmitEvaluateClickListener owner;

    SubmitConfirmListener(SubmitEvaluateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(Object item, int position) {
        // Only position 0 submits; a press reported at any other position sends nothing.
        if (position == 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("babyId", String.valueOf(owner.activity.baby.getId()));
            String temp = owner.activity.ownerInput.getText().toString();
            // Optional fields are sent only when they hold non-blank text, and they keep their
            // untrimmed value; blank fields are left out of params.
            if (temp != null && !temp.trim().isEmpty())
                params.put("fillForm", temp);
            temp = owner.activity.relationInput.getText().toString();
            if (temp != null && !temp.trim().isEmpty())
                params.put("relation", temp);
            temp = owner.activity.phoneInput.getText().toString();
            if (temp != null && !temp.trim().isEmpty())
                params.put("phone", temp);
            temp = owner.activity.addressInput.getText().toString();
            if (temp != null && !temp.trim().isEmpty())
                params.put("address", temp);
            temp = owner.activity.adapter.getNote();
            if (temp != null && !temp.trim().isEmpty())
                params.put("remarks", temp);
            // The answer value is whatever getSelectedIds returns, put in as is.
            params.put("answer", owner.activity.adapter.getSelectedIds());
            LoadingDialog.show(owner.activity);
            // babyId above needs baby to be non-null, which SubmitEvaluateClickListener checks
            // before it shows this dialog.
            NetApi.saveMotherInfantAnswer(params, new SubmitResultCallback(this));
        }
    }
}
