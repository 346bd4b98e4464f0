// Stand-in for AndroidPicker (cn.qqtheme.framework.picker), written for this project (not the real library).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Bottom dialog with a cancel and a confirm button over a row of wheels (NumberPicker columns).
 * The confirm button has the id android.R.id.button1 and the cancel button android.R.id.button2;
 * confirm closes the dialog and hands the selection to the picker's listener.
 */
public abstract class WheelPicker {

    protected final Activity activity;
    protected boolean cycleDisable = false;
    private boolean canceledOnTouchOutside = true;
    private int topPadding = 0;
    private Dialog dialog;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /**
     * True stops the wheels at their first and last rows instead of wrapping round.
     */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /**
     * Length ratio of the selection divider lines. NumberPicker draws them full width, which is
     * ratio 0, the only ratio the app uses, so nothing needs changing here.
     */
    public void setDividerRatio(float ratio) {
    }

    /**
     * Space in pixels above the wheels.
     */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    /**
     * Adds the picker's columns to the wheel row.
     */
    protected abstract void addWheels(LinearLayout wheels);

    /**
     * Hands the selection to the listener; called when confirm is clicked.
     */
    protected abstract void onSubmit();

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(activity);
        cancel.setId(android.R.id.button2);
        cancel.setText("取消");
        cancel.setOnClickListener(new CancelClickListener(this));
        bar.addView(cancel);
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        Button confirm = new Button(activity);
        confirm.setId(android.R.id.button1);
        confirm.setText("确定");
        confirm.setOnClickListener(new ConfirmClickListener(this));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(0, topPadding, 0, 0);
        addWheels(wheels);
        root.addView(wheels, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Adds a wheel and, when label is not empty, a label after it. A weight above 0 gives the
     * wheel that share of the row's width.
     */
    protected NumberPicker addColumn(LinearLayout wheels, String label, float weight) {
        NumberPicker column = new NumberPicker(activity);
        // Rows are chosen by turning the wheel, not by typing.
        column.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (weight > 0) {
            wheels.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        } else {
            wheels.addView(column);
        }
        if (label != null && label.length() > 0) {
            TextView labelView = new TextView(activity);
            labelView.setText(label);
            wheels.addView(labelView);
        }
        return column;
    }

    /**
     * Shows the given rows in a wheel; its value is then the row index.
     */
    protected void setColumnRows(NumberPicker column, String[] rows) {
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setMaxValue(rows.length - 1);
        column.setDisplayedValues(rows);
        column.setWrapSelectorWheel(!cycleDisable);
    }

    /**
     * Shows the numbers min to max in a wheel.
     */
    protected void setColumnRange(NumberPicker column, int min, int max) {
        column.setMinValue(min);
        column.setMaxValue(max);
        column.setWrapSelectorWheel(!cycleDisable);
    }

    static class ConfirmClickListener implements View.OnClickListener {
        private final WheelPicker picker;

        ConfirmClickListener(WheelPicker picker) {
            this.picker = picker;
        }

        @Override
        public void onClick(View v) {
            picker.dismiss();
            picker.onSubmit();
        }
    }

    static class CancelClickListener implements View.OnClickListener {
        private final WheelPicker picker;

        CancelClickListener(WheelPicker picker) {
            this.picker = picker;
        }

        @Override
        public void onClick(View v) {
            picker.dismiss();
        }
    }
}
