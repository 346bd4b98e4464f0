/*
 * Keeps at most one loading dialog for the whole app in a static field, guarded by a shared lock
 * so show and dismiss never interleave. show reuses the dialog while it is showing for the same
 * activity, and otherwise tears it down and builds a new one. dismiss always drops the reference,
 * so the next show starts fresh.
 */
package com.cyralor.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.cyralor.common.R;

public class LoadingDialog {
    private static Dialog dialog = null;
    private static Object lock = new Object();

    public static void show(Activity context) {
        show(context, "", false);
    }

    public static void show(Activity context, String message, boolean cancelable) {
        synchronized (lock) {
            if (dialog == null || !dialog.isShowing() || dialog.getOwnerActivity() != context) {
                // a stale dialog (closed elsewhere, or another activity's) is replaced
                dismiss();
                dialog = new Dialog(context, R.style.component_loading_dialog);
                dialog.setContentView(R.layout.milib_loading_process_dialog);

                TextView textView = dialog.findViewById(R.id.progress_type);
                textView.setText(message);

                dialog.setCanceledOnTouchOutside(cancelable);
                dialog.setCancelable(cancelable);

                dialog.show();
            } else if (dialog.isShowing()) {
                TextView textView = dialog.findViewById(R.id.progress_type);
                textView.setText(message);
                dialog.setCancelable(cancelable);
            }
        }
    }

    public static void dismiss() {
        synchronized (lock) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
