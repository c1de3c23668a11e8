/*
 * Models a smoke sensor built by copying a RealDevice, and tracks its alarm flag, battery level
 * and radio signal. updateProperties fills these from incoming controllers, and each alarm update
 * that is true also raises an alarm through ValsavoManager. For scenarios it renders only
 * conditions, with a fixed status text.
 */
package com.valsavo.client.devices;

import android.content.Context;

import com.valsavo.client.R;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;
import com.valsavo.client.scenarios.Scenario;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerInt;

import valsavo.tag.homebuilder.Condition;

/**
 * Устройство дым — датчик
 *
 * PropertyId – 1 (Булевая)
 **/

public class SmokeSensor extends RealDevice implements Scenario.ScenarioCondition {

    /**
     * Boolean id 1 carries the alarm, and integers 3 and 21 carry battery and signal.
     */
    public static final int
        P_ID_IS_SMOKE_ALARM = 1,
        P_ID_BATTERY = 3,
        P_ID_RF_SIGNAL = 21;

    private boolean isSmokeAlarm;
    /**
     * Separate from the RealDevice battery and returned by the override below, so it starts at 0
     * rather than -1.
     */
    private int battery;
    /**
     * Stays -1 until a signal property arrives.
     */
    private int signal = -1;

    public SmokeSensor(RealDevice realDevice) {
        super(realDevice);
        // The source's active flag becomes the alarm state. It is assigned directly, so no alarm
        // is raised on construction, and the sensor itself is then marked active.
        isSmokeAlarm = realDevice.isActive();
        active = true;
        setDeviceType(DeviceType.SmokeSensor);

        if (deviceView == DeviceView.NONE)
            deviceView = DeviceView.SMOKE_SENSOR;
    }

    public boolean isSmokeAlarm() {
        return isSmokeAlarm;
    }

    public void setIsSmokeAlarm(boolean isSmokeAlarm) {
        this.isSmokeAlarm = isSmokeAlarm;
        // Runs on every true value, repeats included. False only clears the flag.
        if(isSmokeAlarm) {
            //активируем устройство, которое не требует дополнительных параметров
            ValsavoManager.getInstance().alarmDevice(getDeviceID(), null);
        }
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getSignal() {
        return signal;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public void updateProperties(PropertyController[] controllers) {
        // Runs the RealDevice handling first, so a boolean with id 0 can still change the active
        // flag.
        super.updateProperties(controllers);
        for(PropertyController controller : controllers) {
            if (controller instanceof PropertyControllerBoolean) {
                PropertyControllerBoolean c_boolean = (PropertyControllerBoolean) controller;
                switch (c_boolean.getId()) {
                    case P_ID_IS_SMOKE_ALARM:
                        setIsSmokeAlarm(c_boolean.isValue());
                        break;
                }
            } else if (controller instanceof PropertyControllerInt) {
                PropertyControllerInt c_int = (PropertyControllerInt) controller;

                switch (c_int.getId()) {
                    case P_ID_BATTERY:
                        setBattery(c_int.getValue());
                        break;

	                case P_ID_RF_SIGNAL:
		                setSignal(c_int.getValue());
		                break;
                }
            }
        }
    }


    /**
     * ########### SCENARIO PART ##########
     */
    @Override
    public int getConditionImageRes(Context context, Condition condition) {
        int res;
        // The value "0" picks the inactive image, and anything else picks the active one.
        if(condition.getDevice().getValue().equals("0")){
            res = deviceView.getScenarioResNoActive();
        } else {
            res = deviceView.getScenarioResActive();
        }
        return res;
    }

    @Override
    public String getConditionTitleText(Context context, Condition condition) {
        return getDeviceName();
    }

    @Override
    public String getConditionStatusText(Context context, Condition condition) {
        // The text is the same whatever the condition's value or operation.
        return context.getString(R.string.smoke_sensor_on);
    }

    @Override
    public String getConditionInfoText(Context context, Condition condition) {
        return room.getTrueName(context);
    }
}
