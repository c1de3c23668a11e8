/*
 * Wraps a RealDevice as a motion sensor tracking a motion flag, battery and signal from property
 * updates. The constructor copies the source, seeds the motion flag from its active state, and
 * defaults the view to the PIR one, without forcing the active flag. Boolean id 1 drives the
 * motion setter, which reports an alarm through ValsavoManager only when the project's security
 * device is on. Int ids 3 and 21 set battery and signal. As a scenario condition, the status text
 * distinguishes "no movement" from "movement".
 */
package com.valsavo.client.devices;

import android.content.Context;

import com.valsavo.client.R;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;
import com.valsavo.client.scenarios.Scenario;
import com.valsavo.client.scenarios.ScenarioSecurity;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerInt;

import valsavo.tag.homebuilder.Condition;

public class PirSensor extends RealDevice  implements Scenario.ScenarioCondition {

    public static final int P_ID_IS_PIR_ALARM = 1;

    public static final int P_ID_RF_SIGNAL = 21;
    public static final int P_ID_BATTERY = 3;


    /**
     * Motion state, seeded from ref.isActive() and then updated from boolean property 1.
     */
    private boolean isPirAlarm;
    /**
     * Holds -1 until int property 21 is received.
     */
    private int signal = -1;
    private int battery;

    public PirSensor(RealDevice ref) {
        super(ref);
        isPirAlarm = ref.isActive();
        setDeviceType(DeviceType.PirSensor);
        if(deviceView == DeviceView.NONE) {
            deviceView = DeviceView.PIR_SENSOR;
        }

    }

    public boolean isPirAlarm() {
        return isPirAlarm;
    }

    public void setIsPirAlarm(boolean isEnabled) {
        // The flag is always stored, even when no alarm is raised.
        this.isPirAlarm = isEnabled;
        if(isEnabled) {
            // motion only raises an alarm while security mode is on
            RealDevice dev = ValsavoManager.getInstance().getProject().getDeviceFromID(com.valsavo.client.onModuleCommand.deviceNative.DeviceType.VirtualSecurity.toString());
            // If the device is missing or not a ScenarioSecurity, motion is recorded but nothing
            // is reported.
            if(dev != null && dev instanceof ScenarioSecurity) {
                ScenarioSecurity sc = (ScenarioSecurity) dev;
                // Only an enabled security device lets a true motion value raise an alarm; it does
                // so on every true update while the device is enabled.
                if(sc.isStatus()) {
                    ValsavoManager.getInstance().alarmDevice(getDeviceID(), null);
                }
            }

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

        // The superclass handles the array first. Only boolean id 1 and int ids 3 and 21 are
        // applied here, and other entries are skipped.
        super.updateProperties(properties);

        for(PropertyController property :properties) {
            if(property instanceof PropertyControllerBoolean) {
                PropertyControllerBoolean pcb = (PropertyControllerBoolean)property;
                if(pcb.getId() == P_ID_IS_PIR_ALARM) {
                    setIsPirAlarm(pcb.isValue());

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
        // Condition value "0" gives the inactive icon and any other value the active one; a null
        // value would throw.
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
        // "0" yields the no-movement text and any other value the movement text, matching the icon
        // choice above.
        if(condition.getDevice().getValue().equals("0")) {
            return context.getString(R.string.scenario_desc_movement_no);
        } else {
            return context.getString(R.string.pir_sensor_on);
        }
    }

    @Override
    public String getConditionInfoText(Context context, Condition condition) {
        return room.getTrueName(context);
    }

}
