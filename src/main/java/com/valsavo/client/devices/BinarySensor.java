/*
 * Models a battery-powered open/closed sensor whose state arrives through property reports and can
 * raise an alarm. updateProperties sends boolean id 1 to setStatus and int ids 3 and 21 to battery
 * and signal. setStatus checks the device's house, or the project's security device when there is
 * no house, and calls alarmDevice on a false-to-true change while that house or device is armed.
 * The Condition methods render scenario rows and treat a device value of "0" as the inactive
 * state.
 */
package com.valsavo.client.devices;

import android.content.Context;

import com.valsavo.client.R;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.model.House;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;
import com.valsavo.client.repositories.RfEntityRepository;
import com.valsavo.client.scenarios.Scenario;
import com.valsavo.client.scenarios.ScenarioSecurity;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerInt;

import valsavo.tag.homebuilder.Condition;

public class BinarySensor extends RealDevice implements Scenario.ScenarioCondition {

    public static final int P_ID_OPEN_CLOSED = 1;
    public static final int P_ID_BATTERY = 3;
    public static final int P_ID_RF_SIGNAL = 21;

    private boolean status;
    private int battery;
    /**
     * Stays -1 until a signal report arrives, whereas battery starts at 0.
     */
    private int signal = -1;

    public boolean isStatus() {
        return status;
    }

    /**
     * Only a true value outside creation can raise an alarm, so on_create lets the initial state
     * load silently. The alarm fires only when the stored status was false, so repeated true
     * reports do not alarm again. Example: stored status false, report true, device in a house
     * whose isAlarmed is true gives alarmDevice(id, house), and status becomes true.
     */
    public void setStatus(boolean status, boolean on_create) {
        if (status && !on_create) {
            RealDevice securityDevice = ValsavoManager.getInstance().getProject().getDeviceFromID(DeviceType.VirtualSecurity.toString());
            // A house id of 0 means the device is not tied to a house, so control goes to the
            // global security check below.
            Integer house_id = RfEntityRepository.INSTANCE.getHouseIdOfDevice(getDeviceID());
            if (house_id != 0) {
                House house = HouseManager.getInstance().getHouseById(house_id);
                if (house != null) {
                    if (!this.status && house.isAlarmed) {
                        ValsavoManager.getInstance().alarmDevice(getDeviceID(), house);
                    }
                    // The status is stored and the method returns here, so a device found in a
                    // house never reaches the global security check.
                    this.status = status;
                    return;
                }
            }
            // Fallback when there is no house id or no house is found. The alarm then depends on
            // the project's VirtualSecurity device being a ScenarioSecurity whose status is on,
            // and alarmDevice gets a null house.
            if (!this.status && (securityDevice != null && securityDevice instanceof ScenarioSecurity)) {
                boolean security_status = ((ScenarioSecurity) securityDevice).isStatus();
                if (security_status) {
                    ValsavoManager.getInstance().alarmDevice(getDeviceID(), null);
                }
            }
        }
        this.status = status;
    }

    /**
     * Runtime updates come through here, so they never count as creation and can take the alarm
     * path.
     */
    public void setStatus(boolean status) {
        setStatus(status, false);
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

    public BinarySensor(RealDevice shortDevice) {
        super(shortDevice);

        // The short device's active flag carries the initial open/closed state. It is read before
        // active is forced to true, and it is assigned directly so that construction raises no
        // alarm.
        status = shortDevice.isActive();
        active = true;
        setDeviceType(DeviceType.BinarySensor);

        // A view set elsewhere is kept; only the NONE default is replaced.
        if (deviceView == DeviceView.NONE) {
            deviceView = DeviceView.SIMPLE_SENSOR;
        }
    }

    @Override
    public void updateProperties(PropertyController[] properties) {
        super.updateProperties(properties);

        for (PropertyController property : properties) {
            // Проверка на тип параметра Boolean
            if (property instanceof PropertyControllerBoolean) {
                PropertyControllerBoolean propertyControllerBoolean = (PropertyControllerBoolean) property;
                switch (propertyControllerBoolean.getId()) {
                    case P_ID_OPEN_CLOSED:
                        // This goes through the alarm-checking setStatus, so a reported open state
                        // can raise an alarm.
                        setStatus(propertyControllerBoolean.isValue());
                        break;
                }
            }
            // Проверка на тип параметра Int
            else if (property instanceof PropertyControllerInt) {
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
        }
    }

    private int scenarioBGRes(String info) {
        return info.equals("0") ? R.drawable.action_add_bg_whiteipad : R.drawable.action_add_bgipad;
    }

    @Override
    public int getConditionImageRes(Context context, Condition condition) {
        // A condition value of "0" selects the inactive image, and any other value selects the
        // active one.
        if (condition.getDevice().getValue().equals("0")) {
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
        if (condition.getDevice().getValue().equals("0")) {
            return context.getString(R.string.if_roller_state_off);
        } else {
            return context.getString(R.string.if_sensor_state_on);
        }
    }

    @Override
    public String getConditionInfoText(Context context, Condition condition) {
        return room.getTrueName(context);
    }
}
