package com.valsavo.client.ui.view.wheelpicker.widgets;

/**
 * Month wheel: the month shown as selected and the month currently under the wheel.
 */
public interface IWheelMonthPicker {

    int getSelectedMonth();

    void setSelectedMonth(int month);

    int getCurrentMonth();
}
