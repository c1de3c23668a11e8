/*
 * Wraps a generic RealDevice as a flood sensor. The constructor copies the source device, seeds
 * the alarm flag from its active state, and picks a water-sensor view if none is set.
 * updateProperties receives property updates: it routes boolean id 1 to the alarm setter and int
 * ids 3 and 21 to battery and signal. Raising the alarm reports the device through the
 * ValsavoManager singleton, and the ScenarioCondition methods supply the texts and icon for a
 * scenario condition.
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

public class FloodSensor  extends RealDevice implements Scenario.ScenarioCondition {
    public static final int P_ID_IS_FLOOD_ALARM = 1;
    public static final int P_ID_BATTERY = 3;
    public static final int P_ID_RF_SIGNAL = 21;

    /**
     * Seeded from real.isActive(), read on the source device before this object's own active flag
     * is forced to true below.
     */
    private boolean isFloodAlart;
    private int battery;
    /**
     * Stays -1 until an int property with id 21 arrives.
     */
    private int signal = -1;

    public FloodSensor(RealDevice real) {
        super(real);
        isFloodAlart = real.isActive();
        active = true;
        setDeviceType(DeviceType.FloodSensor);
        // A view carried over from the source device is kept; only NONE is replaced with the
        // water-sensor default.
        if(deviceView == DeviceView.NONE) {
            deviceView = DeviceView.WATER_SENSOR;
        }

    }

    public boolean isFloodAlart() {
        return isFloodAlart;
    }

    public void setIsFloodAlart(boolean isAlarm) {
        this.isFloodAlart = isAlarm;
        // Only true reports the alarm, and it does so on every true update, not just on a change
        // from false; false only clears the flag.
        if(isAlarm) {
            ValsavoManager.getInstance().alarmDevice(getDeviceID(), null);
        }
    }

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

    @Override
    public void updateProperties(PropertyController[] properties) {

        // The superclass sees the array first; the loop then matches each entry by wrapper type
        // and id and skips any it does not know.
        super.updateProperties(properties);

        for(PropertyController property :properties) {
            if(property instanceof PropertyControllerBoolean) {
                PropertyControllerBoolean pcb = (PropertyControllerBoolean)property;
                if(pcb.getId() == P_ID_IS_FLOOD_ALARM) {
                    setIsFloodAlart(pcb.isValue());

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
        // A condition value of exactly "0" selects the inactive scenario icon, and any other text,
        // such as "1", selects the active one; the value must not be null because equals is called
        // on it.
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
        // The status text is fixed, whatever the condition value.
        return context.getString(R.string.flood_sensor_on);
    }

    @Override
    public String getConditionInfoText(Context context, Condition condition) {
        return room.getTrueName(context);
    }
}
