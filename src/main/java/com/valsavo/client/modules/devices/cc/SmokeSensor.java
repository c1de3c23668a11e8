/*
 * Models a smoke sensor that tracks an alarm flag, battery level and radio signal, and acts as a
 * scenario condition. The alarm flag is seeded from the source device's active flag at
 * construction. After that, updateProperties keeps it and the other fields current by matching
 * property IDs. The condition methods supply the name, room text, image and a fixed status string.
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
public class SmokeSensor extends RealDevice implements Scenario.ScenarioCondition {
    public static final  int P_ID_IS_SMOKE_ALARM = 1;
    public static final  int P_ID_BATTERY = 3;
    public static final  int P_ID_RF_SIGNAL = 21;
    private int battery;
    private boolean isSmokeAlarm;

    /**
     * Stays -1 until an RF_SIGNAL property arrives; getSignal returns this field in place of the
     * base value.
     */
    private int signal = -1;

    public SmokeSensor(RealDevice dev) {
        super(dev);

        // The source's active flag is read as the alarm state, and then this sensor is marked
        // active whatever that flag was.
        isSmokeAlarm = dev.isActive();
        active = true;
        setDeviceType(DeviceType.SmokeSensor);
        if (deviceView == DeviceView.NONE) deviceView = DeviceView.SMOKE_SENSOR;
    }

    public SmokeSensor() {
    }
    public int getBattery() { return battery; }
    public boolean isSmokeAlarm() { return isSmokeAlarm; }
    public void setBattery(int battery) { this.battery = battery; }
    public void setIsSmokeAlarm(boolean isSmokeAlarm) {
        this.isSmokeAlarm = isSmokeAlarm;
    }
    public void setSignal(int signal) {
        this.signal = signal;
    }
    @Override
    public int getSignal() {
        return this.signal;
    }
    /**
     * Runs the base handler first, then matches booleans for the alarm and ints for battery and
     * signal. Other types and IDs are ignored.
     */
    @Override
    public void updateProperties(PropertyController[] args) {
        super.updateProperties(args);
        for (PropertyController property : args) {
            if (property instanceof PropertyControllerBoolean) {
                PropertyControllerBoolean boolProperty = (PropertyControllerBoolean) property;
                if (boolProperty.getId() == P_ID_IS_SMOKE_ALARM) {
                    setIsSmokeAlarm(boolProperty.isValue());
                }
            } else if (property instanceof PropertyControllerInt) {
                PropertyControllerInt intProperty = (PropertyControllerInt)property;
                switch (intProperty.getId()) {
                    case P_ID_BATTERY:
                        setBattery(intProperty.getValue());
                        break;
                    case P_ID_RF_SIGNAL:
                        setSignal(intProperty.getValue());
                        break;
                }
            }
        }
    }

    /**
     * A condition value of "0" picks the inactive image; any other value picks the active one.
     */
    @Override
    public int getConditionImageRes(Context context, Condition condition) {
        String value = condition.getDevice().getValue();
        if (value.equals("0")) {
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
    public String getConditionInfoText(Context context, Condition condition) {
        return room.getTrueName(context);
    }

    /**
     * Returns the same string whatever the condition's value or operation.
     */
    @Override
    public String getConditionStatusText(Context context, Condition condition) {
        return context.getString(R.string.smoke_sensor_on);
    }
}
