// Stand-in for AndroidPicker (cn.qqtheme.framework.picker), written for this project (not the real library).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Two or three linked wheels: the provider gives the rows of each wheel from the rows chosen in
 * the wheels before it. Confirm gives the listener the chosen texts (the third is null with two
 * wheels); getSelectedFirstIndex/getSelectedSecondIndex then give the chosen rows.
 */
public class LinkagePicker extends WheelPicker {

    protected final DataProvider provider;
    private String firstLabel = "", secondLabel = "";
    private int selectedFirstIndex = 0, selectedSecondIndex = 0, selectedThirdIndex = 0;
    private float firstWeight = 0, secondWeight = 0, thirdWeight = 0;
    private OnStringPickListener onStringPickListener;
    private NumberPicker firstColumn, secondColumn, thirdColumn;
    private List<String> firstData, secondData, thirdData;

    public LinkagePicker(Activity activity, DataProvider provider) {
        super(activity);
        this.provider = provider;
    }

    public void setLabel(String firstLabel, String secondLabel) {
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        selectedFirstIndex = firstIndex;
        selectedSecondIndex = secondIndex;
    }

    public void setOnStringPickListener(OnStringPickListener listener) {
        this.onStringPickListener = listener;
    }

    /**
     * Shares the row's width among the wheels by these weights; 0 leaves a wheel its own width.
     */
    protected void setColumnWeight(float firstWeight, float secondWeight, float thirdWeight) {
        this.firstWeight = firstWeight;
        this.secondWeight = secondWeight;
        this.thirdWeight = thirdWeight;
    }

    public int getSelectedFirstIndex() {
        return selectedFirstIndex;
    }

    public int getSelectedSecondIndex() {
        return selectedSecondIndex;
    }

    @Override
    protected void addWheels(LinearLayout wheels) {
        LinkageChangeListener listener = new LinkageChangeListener(this);
        firstColumn = addColumn(wheels, firstLabel, firstWeight);
        secondColumn = addColumn(wheels, secondLabel, secondWeight);
        firstData = provider.provideFirstData();
        setColumnRows(firstColumn, firstData.toArray(new String[firstData.size()]));
        firstColumn.setValue(selectedFirstIndex);
        firstColumn.setOnValueChangedListener(listener);
        if (!provider.isOnlyTwo()) {
            thirdColumn = addColumn(wheels, null, thirdWeight);
        }
        updateSecond(selectedSecondIndex, selectedThirdIndex);
        secondColumn.setOnValueChangedListener(listener);
    }

    /**
     * Refills the second wheel (and the third) for the row chosen in the first wheel.
     */
    void updateSecond(int secondIndex, int thirdIndex) {
        secondData = provider.provideSecondData(firstColumn.getValue());
        setColumnRows(secondColumn, secondData.toArray(new String[secondData.size()]));
        secondColumn.setValue(secondIndex);
        updateThird(thirdIndex);
    }

    void updateThird(int thirdIndex) {
        if (thirdColumn == null) {
            return;
        }
        thirdData = provider.provideThirdData(firstColumn.getValue(), secondColumn.getValue());
        setColumnRows(thirdColumn, thirdData.toArray(new String[thirdData.size()]));
        thirdColumn.setValue(thirdIndex);
    }

    @Override
    protected void onSubmit() {
        selectedFirstIndex = firstColumn.getValue();
        selectedSecondIndex = secondColumn.getValue();
        String third = null;
        if (thirdColumn != null) {
            selectedThirdIndex = thirdColumn.getValue();
            third = thirdData.get(selectedThirdIndex);
        }
        if (onStringPickListener != null) {
            onStringPickListener.onPicked(firstData.get(selectedFirstIndex),
                    secondData.get(selectedSecondIndex), third);
        }
    }

    public abstract static class DataProvider {

        /**
         * True for two wheels; provideThirdData is then not asked.
         */
        public abstract boolean isOnlyTwo();

        public abstract List<String> provideFirstData();

        public abstract List<String> provideSecondData(int firstIndex);

        public abstract List<String> provideThirdData(int firstIndex, int secondIndex);
    }

    public abstract static class OnStringPickListener {

        public abstract void onPicked(String first, String second, String third);
    }

    /**
     * A new row in one wheel refills the wheels after it, starting at their first row.
     */
    static class LinkageChangeListener implements NumberPicker.OnValueChangeListener {
        private final LinkagePicker picker;

        LinkageChangeListener(LinkagePicker picker) {
            this.picker = picker;
        }

        @Override
        public void onValueChange(NumberPicker column, int oldValue, int newValue) {
            if (column == picker.firstColumn) {
                picker.updateSecond(0, 0);
            } else {
                picker.updateThird(0);
            }
        }
    }
}
