/*
 * Builds a platform AlertDialog from the Builder's fields. The destructive and other titles go
 * into one vertical column of buttons, and each button's listener carries a running position. A
 * click goes from ItemClickListener to onItemClick, which dismisses the dialog and then reports
 * the position to the AlertItemListener. The cancel title becomes the dialog's negative button and
 * produces no report.
 */
package com.cyralor.common.component.alertView;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * <h1>对话框形式的提示框</h1>
 * Title, message, a column of destructive then other buttons, and a cancel button. A click on a
 * button of the column closes the dialog and reports its position; cancel only closes it.
 */
public class DialogAlertView extends AlertView {
    /** 对话框 */
    private final AlertDialog dialog;
    /** 按钮监听 */
    private final AlertItemListener listener;

    DialogAlertView(Builder builder) {
        listener = builder.listener;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(builder.context);
        dialogBuilder.setTitle(builder.title);
        dialogBuilder.setMessage(builder.message);
        if (builder.cancelTitle != null) {
            // With a null click listener the dialog still closes itself on this button, and
            // nothing reaches the AlertItemListener.
            dialogBuilder.setNegativeButton(builder.cancelTitle, null);
        }
        LinearLayout column = new LinearLayout(builder.context);
        column.setOrientation(LinearLayout.VERTICAL);
        // Positions run on from the destructive buttons into the others: destructive {"Delete"}
        // and other {"Copy", "Share"} give 0, 1 and 2.
        int position = 0;
        position = addButtons(column, builder.destructiveButtons, position);
        addButtons(column, builder.otherButtons, position);
        // With no buttons the column is left out, so the dialog shows only its title, message and
        // cancel button.
        if (column.getChildCount() > 0) {
            dialogBuilder.setView(column);
        }
        dialog = dialogBuilder.create();
    }

    /**
     * Appends one full-width button per title and returns the next free position; a null array
     * adds nothing and returns position unchanged.
     */
    private int addButtons(LinearLayout column, String[] titles, int position) {
        if (titles == null) {
            return position;
        }
        for (String title : titles) {
            Button button = new Button(column.getContext());
            button.setText(title);
            button.setOnClickListener(new ItemClickListener(this, position));
            column.addView(button, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            position++;
        }
        return position;
    }

    /**
     * 显示
     */
    public void show() {
        dialog.show();
    }

    /**
     * Closes the dialog, then reports the position to the listener.
     */
    void onItemClick(int position) {
        // Dismissed before the listener runs, so the listener finds the dialog already closing and
        // may open another one.
        dialog.dismiss();
        if (listener != null) {
            listener.onItemClick(this, position);
        }
    }

    /**
     * 按钮点击
     */
    static class ItemClickListener implements View.OnClickListener {
        /**
         * Each listener holds its alert and a fixed position, so one class serves every button.
         */
        final DialogAlertView alert;
        final int position;

        ItemClickListener(DialogAlertView alert, int position) {
            this.alert = alert;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            alert.onItemClick(position);
        }
    }

    /**
     * <h2>构建器</h2>
     */
    public static class Builder {
        /**
         * Read directly by the DialogAlertView constructor, which creates the dialog and every
         * button from this context, so it must be set before build.
         */
        Context context;
        String title;
        String message;
        String cancelTitle;
        String[] destructiveButtons;
        String[] otherButtons;
        AlertItemListener listener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Alert is the only style (a centered dialog), so there is nothing to keep.
         */
        public Builder setStyle(Style style) {
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelButtonTitle(String cancelTitle) {
            this.cancelTitle = cancelTitle;
            return this;
        }

        public Builder setDestructiveButtons(String[] titles) {
            this.destructiveButtons = titles;
            return this;
        }

        public Builder setOtherButtons(String[] titles) {
            this.otherButtons = titles;
            return this;
        }

        public Builder setItemClickListener(AlertItemListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog from the current field values; nothing appears until
         * show().
         */
        public DialogAlertView build() {
            return new DialogAlertView(this);
        }
    }
}
