/*
 * Models a one- or two-button wireless switch as a Room entity. It tracks each button's pressed
 * state, the battery level and the RF signal, and treats the device as active while either button
 * is pressed. The constructor picks the double or single variant from a count. As a scenario
 * condition, the device names the button the condition refers to.
 */
package com.valsavo.client.modules.devices.cc;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.room.Entity;

import com.valsavo.client.R;
import com.valsavo.client.modules.devices.DeviceType;
import com.valsavo.client.modules.devices.DeviceView;
import com.valsavo.client.modules.scenarios.scenarios.Scenario;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerInt;

import valsavo.tag.homebuilder.Condition;

@Keep
@Entity(inheritSuperIndices = true)
public class ButtonsSensor extends RealDevice implements Scenario.ScenarioCondition {
    /**
     * Boolean property ids reporting whether button 1 or button 2 is pressed.
     */
    public final static int P_ID_BTN1 = 30;
    public final static int P_ID_BTN2 = 31;
    public final static int P_ID_BATTERY = 3;
    public final static int P_ID_TAMPER = 22;
    public final static int P_ID_RF_SIGNAL = 21;

    private boolean btn1, btn2;
    private int battery;
    /**
     * Stays -1 until an RF signal property is received.
     */
    private int signal = -1;

    public int getBattery() {
        return battery;
    }

    @Override
    public int getSignal() {
        return signal;
    }

    public boolean isBtn1() {
        return btn1;
    }

    public boolean isBtn2() {
        return btn2;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setBtn1(boolean btn1) {
        this.btn1 = btn1;
    }

    public void setBtn2(boolean btn2) {
        this.btn2 = btn2;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public ButtonsSensor() {
    }

    public ButtonsSensor(RealDevice realDevice, int types) {
        super(realDevice);
        // Only 2 selects the double-button type and view; any other count, including 0 or 3, gives
        // the single-button variant.
        setDeviceType(types == 2 ? DeviceType.DoubleButtonSwitch : DeviceType.SingleButtonSwitch);
        if (deviceView == DeviceView.NONE) {
            deviceView = types == 2 ? DeviceView.DoubleBtnSwitch : DeviceView.SingleBtnSwitch;
        }
    }

    @Override
    public int getConditionImageRes(Context context, Condition condition) {
        // The same image is used whatever the condition value.
        return deviceView.getScenarioResActive();
    }

    @Override
    public String getConditionTitleText(Context context, Condition condition) {
        return getDeviceName();
    }

    @Override
    public String getConditionInfoText(Context context, Condition condition) {
        return room.getTrueName(context);
    }

    @Override
    public String getConditionStatusText(Context context, Condition condition) {
        // Any property id other than 30 is labelled as button 2.
        if (condition.device.property_id == P_ID_BTN1)
            return context.getString(R.string.button_num, "1");
        else
            return context.getString(R.string.button_num, "2");
    }

    @Override
    public void updateProperties(PropertyController[] cs) {
        super.updateProperties(cs);
        for (PropertyController pc : cs) {
            if (pc instanceof PropertyControllerInt) {
                int id = ((PropertyControllerInt) pc).getId();
                int value = ((PropertyControllerInt) pc).getValue();
                switch (id) {
                    case P_ID_BATTERY:
                        setBattery(value);
                        break;
                    case P_ID_RF_SIGNAL:
                        setSignal(value);
                        break;
                }
            }

            // This is a separate if rather than else-if, but a controller matches at most one of
            // the two type checks.
            if (pc instanceof PropertyControllerBoolean) {
                PropertyControllerBoolean pcb = (PropertyControllerBoolean) pc;
                switch (pcb.getId()) {
                    case P_ID_BTN1:
                        setBtn1(pcb.isValue());
                        break;
                    case P_ID_BTN2:
                        setBtn2(pcb.isValue());
                        break;
                }
            }
            // The active flag is recomputed after every controller, which overrides what the
            // parent update set. For example, btn1 false and btn2 true gives active true.
            setActive(btn1 || btn2);
        }
    }

}
