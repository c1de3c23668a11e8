/*
 * Shows the months as the values 1 to 12 on a wheel picker and keeps a chosen month tied to a
 * wheel position. The constructor fills the data once and then selects the current month.
 * setSelectedMonth maps a month to position month minus 1, and getCurrentMonth reads back the
 * value under the wheel.
 */
package com.valsavo.client.ui.view.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.valsavo.client.ui.view.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WheelMonthPicker extends WheelPicker implements IWheelMonthPicker {

    private int selectedMonth;

    public WheelMonthPicker(Context context) {
        this(context, null);
    }

    public WheelMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> data = new ArrayList<>();

        for (int i = 1; i <= 12; i++) {
            data.add(i);
        }
        super.setData(data);
        // Calendar.MONTH counts from zero, so March comes back as 2 and the +1 turns it into 3,
        // matching the 1 to 12 data.
        selectedMonth = Calendar.getInstance(Locale.getDefault()).get(Calendar.MONTH) + 1;
        selectMonthPosition();
    }

    /**
     * set the select month
     *
     * @param month the month you want to show as current month
     */
    @Override
    public void setSelectedMonth(int month) {
        this.selectedMonth = month;
        selectMonthPosition();
    }

    /**
     * get currently selected month
     *
     * @return selected month
     */
    @Override
    public int getSelectedMonth() {
        return selectedMonth;
    }

    @Override
    public void setData(List data) {
        // The month list is fixed, because the month-to-position mapping assumes position p holds
        // month p+1.
        throw new UnsupportedOperationException("You can not invoke setData in WheelMonthPicker");
    }

    @Override
    public int getCurrentMonth() {
        // The stored item is turned into text and parsed back, so at position 4 it returns 5.
        return Integer.parseInt(String.valueOf(getData().get(getCurrentItemPosition())));
    }

    private void selectMonthPosition() {
        // For example, month 1 selects position 0 and month 12 selects position 11.
        this.setSelectedItemPosition(this.selectedMonth - 1);
    }
}
