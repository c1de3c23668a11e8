/*
 * Wraps a RealDevice as a gas sensor, keeping an alarm flag plus battery and radio signal values
 * fed by property updates. The constructor copies the source, takes the alarm from its active
 * flag, marks itself active, and defaults the view to the gas-sensor one. Boolean id 1 drives the
 * alarm setter, which reports a raised alarm to the ValsavoManager singleton. Int ids 3 and 21 set
 * battery and signal. The condition methods describe the sensor when it is used in a scenario.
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

public class GasSensor extends RealDevice implements Scenario.ScenarioCondition {
    public static final int P_ID_IS_GAS_ALARM = 1;
    public static final int P_ID_BATTERY = 3;
    public static final int P_ID_RF_SIGNAL = 21;

    /**
     * Alarm state, first taken from device.isActive() and then updated from boolean property 1.
     */
    private boolean isGasAlarm;
    /**
     * Holds -1 until int property 21 is received.
     */
    private int signal = -1;
    private int battery;

    public GasSensor(RealDevice device) {
        super(device);
        isGasAlarm = device.isActive();
        // Set after the alarm is read from the source, so the source's active flag is not lost.
        active = true;

        setDeviceType(DeviceType.GasSensor);
        if(deviceView == DeviceView.NONE) {
            deviceView = DeviceView.GAS_SENSOR;
        }

    }

    @Override
    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public boolean isGasAlarm() {
        return isGasAlarm;
    }

    public void setIsGasAlarm(boolean isGasAlarm) {
        this.isGasAlarm = isGasAlarm;
        // Each true update calls alarmDevice, even if the alarm was already on; a false value only
        // clears the field.
        if(isGasAlarm) {
            ValsavoManager.getInstance().alarmDevice(getDeviceID(), null);
        }
    }

    @Override
    public int getSignal() {
        return signal;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    @Override
    public void updateProperties(PropertyController[] properties) {

        // The superclass handles the array before the ids specific to the gas sensor are applied;
        // entries of other types or ids are ignored.
        super.updateProperties(properties);

        for(PropertyController property :properties) {
            if(property instanceof PropertyControllerBoolean) {
                PropertyControllerBoolean pcb = (PropertyControllerBoolean)property;
                if(pcb.getId() == P_ID_IS_GAS_ALARM) {
                    setIsGasAlarm(pcb.isValue());

                }
            } else if(property instanceof PropertyControllerInt) {
                PropertyControllerInt pci = (PropertyControllerInt)property;
                switch(pci.getId()) {
                    case P_ID_BATTERY:
                        setBattery(pci.getValue());
                        break;
                    case P_ID_RF_SIGNAL:
                        setSignal(pci.getValue());
                        break;
                }
            }
        }


    }


    /**
     * Возвращает ресурс иконки для условия для выполнения сценария. Обычно иконка утстройства
     */
    @Override
    public int getConditionImageRes(Context context, Condition condition) {
        // The value "0" gives the inactive icon; any other text gives the active one. The value
        // must be non-null for equals.
        if(condition.getDevice().getValue().equals("0")) {
            return deviceView.getScenarioResNoActive();
        } else {
            return deviceView.getScenarioResActive();
        }
    }

    @Override
    public String getConditionTitleText(Context context, Condition condition) {
        return getDeviceName();
    }

    @Override
    public String getConditionStatusText(Context context, Condition condition) {
        // Same status string for every condition value.
        return context.getString(R.string.gas_sensor_on);
    }

    @Override
    public String getConditionInfoText(Context context, Condition condition) {
        return room.getTrueName(context);
    }
}
