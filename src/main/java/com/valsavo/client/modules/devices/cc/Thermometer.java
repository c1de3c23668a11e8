/*
 * Models a thermometer that tracks temperature and battery from incoming property lists and serves
 * as a scenario condition. Its constructors build it from three sources: a RealDevice as it is, a
 * RealDevice in phantom mode, and an RF device entity. The RF entity's ID is prefixed with
 * "__TEMP_C_", and its name and view come from the Thermometer device type. A temperature reading
 * of -1000 also marks the device inactive.
 */
package com.valsavo.client.modules.devices.cc;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.room.Entity;

import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.modules.devices.DeviceType;
import com.valsavo.client.modules.devices.DeviceView;
import com.valsavo.client.modules.house.house.model.RfDeviceEntity;
import com.valsavo.client.modules.scenarios.scenarios.Scenario;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerFloat;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerInt;

import valsavo.tag.homebuilder.Condition;
import valsavo.tag.homebuilder.OperationType;

@Keep
@Entity(inheritSuperIndices = true)
public class Thermometer extends RealDevice implements Scenario.ScenarioCondition {

    /**
     * Temperature uses ID 2 here, not 1 as in TemperatureHumiditySensor.
     */
    public static final  int P_ID_TEMPERATURE = 2;
    public static final  int P_ID_BATTERY = 3;

    private float temperature;
    private int battery;

    public Thermometer(RealDevice dev) {
        super(dev);
        setDeviceType(DeviceType.Thermometer);
        if (deviceView == DeviceView.NONE) deviceView = DeviceView.TEMP;
    }

    /**
     * Both branches set the Thermometer type. The phantom branch also keeps the source's ID,
     * forces the TEMP view and copies its name; the other branch only defaults an empty view to
     * TEMP.
     */
    public Thermometer(RealDevice dev, boolean isPhantomTemp) {
        super(dev);
        if(isPhantomTemp) {
            setDeviceID(dev.getDeviceID());
            deviceView = DeviceView.TEMP;
            setDeviceType(DeviceType.Thermometer);
            setDeviceName(dev.getDeviceName());
        } else {
            setDeviceType(DeviceType.Thermometer);
            if (deviceView == DeviceView.NONE) deviceView = DeviceView.TEMP;
        }
    }

    public Thermometer() {
    }

    /**
     * The ID gains a prefix, so it differs from the RF device's own ID. The view is the first
     * entry in the type's list, and the name is the type's default string rather than the
     * entity's.
     */
    public Thermometer(RfDeviceEntity dev) {
        super(dev);
        setDeviceID("__TEMP_C_" + dev.getDeviceID());
        DeviceType deviceType = DeviceType.Thermometer;
        deviceView = deviceType.getViewList().get(0);
        setDeviceType(deviceType);
        setDeviceName(ValsavoApplication.getInstance().getString(deviceType.getDefName()));
    }

    public int getBattery() { return battery; }
    public void setBattery(int battery) { this.battery = battery; }

    public float getTemperature() { return temperature; }
    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    /**
     * Runs the base handler first, then reads the temperature float and the battery int by ID.
     * Other types and IDs are ignored.
     */
    @Override
    public void updateProperties(PropertyController[] args) {
        super.updateProperties(args);
        for (PropertyController property : args) {
            if (property instanceof PropertyControllerFloat) {
                PropertyControllerFloat floatProperty = (PropertyControllerFloat)property;
                if (floatProperty.getId() == P_ID_TEMPERATURE) {
                    float value = floatProperty.getValue();
                    setTemperature(value);
                    // The reading is stored even when it is -1000, and the device is then set
                    // inactive. Nothing in this method sets it back to active.
                    if (value == -1000f) {
                        setActive(false);
                    }
                }
            } else if (property instanceof PropertyControllerInt) {
                PropertyControllerInt intProperty = (PropertyControllerInt)property;
                if (intProperty.getId() == P_ID_BATTERY) {
                    setBattery(intProperty.getValue());
                }
            }
        }
    }

    // Scenario TEMP
    @Override
    public String getConditionTitleText(Context context, Condition condition) {
        return getDeviceName();
    }

    @Override
    public String getConditionInfoText(Context context, Condition condition) {
        return room.getTrueName(context);
    }

    /**
     * Always returns the view's inactive image, whatever the condition value.
     */
    @Override
    public int getConditionImageRes(Context context, Condition condition) {
        return deviceView.getScenarioResNoActive();
    }

    /**
     * Uses the same format as TemperatureHumiditySensor: for example otGreater with "30" gives ">
     * 30" with a degree sign. No operation, or any other operation, gives an empty string.
     */
    @Override
    public String getConditionStatusText(Context context, Condition condition) {
        String value = condition.getDevice().getValue();
        OperationType type = condition.getOperation();
        if (type != null) {
            switch (type) {
                case otLess:
                    return "< " + value + Character.toString ((char) 0x00B0);
                case otGreater:
                    return "> " + value + Character.toString ((char) 0x00B0);
                case otEqual:
                    return "= " + value + Character.toString ((char) 0x00B0);
            }
        }
        return "";
    }
}
