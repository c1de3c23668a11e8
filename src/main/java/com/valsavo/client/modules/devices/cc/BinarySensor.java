/*
 * Models a two-state sensor as a Room entity built on RealDevice. It keeps its open/closed status,
 * battery level and radio signal in step with property updates from the control center, and
 * describes itself when used as a scenario condition. The converting constructor builds it from a
 * generic RealDevice. updateProperties lets the parent apply its part first, then picks out the
 * values this class knows by property id.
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
public class BinarySensor extends RealDevice implements Scenario.ScenarioCondition {
    /**
     * Property ids carried by incoming PropertyController updates; ButtonsSensor uses the same ids
     * for battery and RF signal.
     */
    public final static int P_ID_OPEN_CLOSED = 1;
    public final static int P_ID_BATTERY = 3;
    public final static int P_ID_RF_SIGNAL = 21;

    private boolean status;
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

    public boolean isStatus() {
        return status;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public BinarySensor() {
    }

    public BinarySensor(RealDevice realDevice) {
        super(realDevice);
        // The status is copied from the parent's active flag before active is forced to true;
        // swapping these two lines would make the status always true.
        status = realDevice.isActive();
        active = true;
        setDeviceType(DeviceType.BinarySensor);
        // A view already chosen on the source device is kept, and the simple sensor view is used
        // only when none was set.
        if (deviceView == DeviceView.NONE) {
            deviceView = DeviceView.SIMPLE_SENSOR;
        }
    }


    @Override
    public int getConditionImageRes(Context context, Condition condition) {
        // A condition value of "0" selects the inactive image; any other string counts as active.
        if (condition.getDevice().getValue().equals("0"))
            return deviceView.getScenarioResNoActive();
        else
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
        if (condition.getDevice().getValue().equals("0"))
            return context.getString(R.string.if_roller_state_off);
        else
            return context.getString(R.string.if_sensor_state_on);
    }

    @Override
    public void updateProperties(PropertyController[] cs) {
        super.updateProperties(cs);
        // Ids are checked only within the matching controller type, so a boolean with id 3 or an
        // int with id 1 is ignored.
        for (PropertyController pc : cs) {
            if (pc instanceof PropertyControllerBoolean) {
                if (((PropertyControllerBoolean) pc).getId() == P_ID_OPEN_CLOSED) {
                    setStatus(((PropertyControllerBoolean) pc).isValue());
                }
            } else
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
        }
    }

}
