/*
 * Wraps a RealDevice as a breaking-glass sensor that tracks an alarm, a tamper flag, battery and
 * signal from property updates. The constructor copies the source, seeds the alarm from its active
 * flag, forces itself active, and defaults the view to the breaking-glass one. In
 * updateProperties, boolean ids 1 and 22 set the alarm and tamper flags, while int ids 3 and 21
 * set battery and signal. Only the alarm setter has a side effect: it reports the device through
 * ValsavoManager. The condition methods render it as a scenario condition.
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

public class GlassSensor  extends RealDevice implements Scenario.ScenarioCondition {
    public static final int P_ID_IS_BREAKAGE_ALARM = 1;
    public static final int P_ID_TAMPER = 22;
    public static final int P_ID_BATTERY = 3;
    public static final int P_ID_RF_SIGNAL = 21;


    private int battery;
    /**
     * Remains -1 until int property 21 arrives.
     */
    private int signal = -1;
    private boolean isAlarm;

    /**
     * Written only from boolean property 22 in updateProperties; unlike the alarm, it triggers no
     * report.
     */
    private boolean isTamper;


    public GlassSensor(RealDevice device) {
        super(device);
        // Read from the source device before this instance's active flag is set to true.
        isAlarm = device.isActive();
        active = true;
        setDeviceType(DeviceType.BreakingGlassSensor);
        if(deviceView == DeviceView.NONE) {
            deviceView = DeviceView.BREAKING_GLASS;
        }


    }

    public boolean isAlarm() {
        return isAlarm;
    }

    public void setAlarm(boolean alarm) {
        this.isAlarm = alarm;
        // A true value is reported on every call, not only when the state changes.
        if(alarm) {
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

        // The superclass processes the array first. Each entry is then dispatched by wrapper type
        // and id, and anything unmatched is skipped.
        super.updateProperties(properties);

        for(PropertyController property :properties) {
            if(property instanceof PropertyControllerBoolean) {
                PropertyControllerBoolean pcb = (PropertyControllerBoolean)property;
                // Boolean ids 1 and 22 share one switch, so a single update array can change both
                // the alarm and the tamper flag.
                switch (pcb.getId()) {
                    case P_ID_IS_BREAKAGE_ALARM:
                        setAlarm(pcb.isValue());
                        break;
                    case P_ID_TAMPER:
                        isTamper = pcb.isValue();
                        break;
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
        // "0" maps to the inactive icon and any other value to the active one; a null value would
        // throw.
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
        // The status text does not depend on the condition value.
        return context.getString(R.string.breaking_glass);
    }

    @Override
    public String getConditionInfoText(Context context, Condition condition) {
        return room.getTrueName(context);
    }
}
