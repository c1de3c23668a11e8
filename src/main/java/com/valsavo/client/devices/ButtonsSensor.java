/*
 * Models a one- or two-button wireless switch that reports battery, signal and whether each button
 * is pressed. updateProperties stores each button flag and sets the device's active state to true
 * while either button is pressed. Scenario condition rows show which button a condition watches,
 * judged by its property id.
 */
package com.valsavo.client.devices;

import android.content.Context;

import com.valsavo.client.R;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;
import com.valsavo.client.scenarios.Scenario;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerInt;

import valsavo.tag.homebuilder.Condition;

public class ButtonsSensor extends RealDevice implements Scenario.ScenarioCondition {

    public static final int P_ID_BATTERY = 3;
    public static final int P_ID_BTN1 = 30;
    public static final int P_ID_BTN2 = 31;
    public static final int P_ID_RF_SIGNAL = 21;
    public static final int P_ID_TAMPER = 22;

    private boolean btn1;
    private boolean btn2;
    private int battery;
    /**
     * Stays -1 until a signal report arrives.
     */
    private int signal = -1;

    @Override
    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    @Override
    public int getSignal() {
        return signal;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public ButtonsSensor(RealDevice shortDevice, int count_btn) {
        super(shortDevice);
        // A count of exactly 2 makes a double-button switch; any other count, such as 0 or 3,
        // makes a single-button one.
        setDeviceType(count_btn == 2 ? DeviceType.DoubleButtonSwitch : DeviceType.SingleButtonSwitch);
        if (deviceView == DeviceView.NONE) {
            deviceView = count_btn == 2 ? DeviceView.DoubleBtnSwitch : DeviceView.SingleBtnSwitch;
        }
    }

    @Override
    public void updateProperties(PropertyController[] properties) {
        super.updateProperties(properties);

        for (PropertyController property : properties) {
            // Проверка на тип параметра Int
            if (property instanceof PropertyControllerInt) {
                PropertyControllerInt propertyControllerInt = (PropertyControllerInt) property;
                switch (propertyControllerInt.getId()) {
                    case P_ID_BATTERY:
                        setBattery(propertyControllerInt.getValue());
                        break;
                    case P_ID_RF_SIGNAL:
                        setSignal(propertyControllerInt.getValue());
                        break;
                }
            }
            // Проверка на тип параметра Boolean
            if (property instanceof PropertyControllerBoolean) {
                PropertyControllerBoolean propertyControllerBoolean = (PropertyControllerBoolean) property;
                switch (propertyControllerBoolean.getId()) {
                    case P_ID_BTN1:
                        this.btn1 = propertyControllerBoolean.isValue();
                        break;
                    case P_ID_BTN2:
                        this.btn2 = propertyControllerBoolean.isValue();
                        break;
                }
            }
            // Runs after every property, so active follows the button flags as they stand at that
            // point. With an empty array it is never called and active keeps its old value.
            // Example: btn1 true and btn2 false give active true.
            this.setActive(btn1 || btn2);
        }
    }

    @Override
    public int getConditionImageRes(Context context, Condition condition) {
        // Every condition gets the same active image, since a button condition has no off value
        // here.
        return deviceView.getScenarioResActive();
    }

    @Override
    public String getConditionTitleText(Context context, Condition condition) {
        return getDeviceName();
    }

    @Override
    public String getConditionStatusText(Context context, Condition condition) {
        // Property id 30 shows button 1; every other id, not just 31, shows button 2.
        return condition.device.property_id == P_ID_BTN1 ? context.getString(R.string.button_num, "1") : context.getString(R.string.button_num, "2");
    }

    @Override
    public String getConditionInfoText(Context context, Condition condition) {
        return room.getTrueName(context);
    }
}
