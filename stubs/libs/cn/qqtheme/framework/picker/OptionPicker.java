// Stand-in for AndroidPicker (cn.qqtheme.framework.picker), written for this project (not the real library).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/**
 * One wheel of options; confirm gives the listener the chosen index and option.
 */
public class OptionPicker extends WheelPicker {

    private final String[] options;
    private int selectedIndex = 0;
    private OnOptionPickListener onOptionPickListener;
    private NumberPicker column;

    public OptionPicker(Activity activity, String[] options) {
        super(activity);
        this.options = options;
    }

    public OptionPicker(Activity activity, List<String> options) {
        this(activity, options.toArray(new String[options.size()]));
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    @Override
    protected void addWheels(LinearLayout wheels) {
        column = addColumn(wheels, null, 0);
        setColumnRows(column, options);
        column.setValue(selectedIndex);
    }

    @Override
    protected void onSubmit() {
        selectedIndex = column.getValue();
        if (onOptionPickListener != null) {
            onOptionPickListener.onOptionPicked(selectedIndex, options[selectedIndex]);
        }
    }

    public abstract static class OnOptionPickListener {

        public abstract void onOptionPicked(int index, String item);
    }
}
