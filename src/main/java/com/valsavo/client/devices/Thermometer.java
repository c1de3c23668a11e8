/*
 * Represents a temperature device whose latest temperature and battery level come from property
 * updates, and which can serve as a scenario condition. Its constructors build it from an existing
 * RealDevice, optionally forcing thermometer identity, or from an RF temperature/humidity entity,
 * which gives it a "__TEMP_C_" prefixed ID. updateProperties dispatches on both controller type
 * and ID. The condition methods format the device name, the room name and a comparison such as ">
 * 25°C".
 */
package com.valsavo.client.devices;

import android.content.Context;

import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.house.model.TemperatureHumidityRfEntity;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;
import com.valsavo.client.scenarios.Scenario;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerFloat;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerInt;

import valsavo.tag.homebuilder.Condition;
import valsavo.tag.homebuilder.OperationType;

public class Thermometer extends RealDevice implements Scenario.ScenarioCondition {
    /**
     * Temperature uses property ID 2 and battery uses ID 3, and each is matched only within its
     * own controller type in updateProperties.
     */
    public static final int P_ID_TEMPERATURE = 2;

    public static final int P_ID_BATTERY = 3;

    private float temperature = 0;

    private int battery = 0;

    public Thermometer(RealDevice realDevice) {
        super(realDevice);
        setDeviceType(DeviceType.Thermometer);
        // Keeps any view already set; only an unset view becomes TEMP.
        if(deviceView == DeviceView.NONE)
            deviceView = DeviceView.TEMP;
    }

    public Thermometer( RealDevice realDevice, boolean bool) {
        super(realDevice);
        // When bool is true, the ID, TEMP view, type and default name are all set explicitly;
        // otherwise only the type is set and the view is filled in only if missing.
        if (bool) {
            setDeviceID(realDevice.getDeviceID());
            deviceView = DeviceView.TEMP;
            setDeviceType(DeviceType.Thermometer);
            setDeviceName(ValsavoApplication.getContext().getString(DeviceType.Thermometer.getDefName()));
        }
        else {
            setDeviceType(DeviceType.Thermometer);
            if(deviceView == DeviceView.NONE)
                deviceView = DeviceView.TEMP;
        }

    }

    public Thermometer(TemperatureHumidityRfEntity entity) {
        super(entity);
        // The "__TEMP_C_" prefix marks this as the temperature entry built from the entity, and
        // the view is the first entry of the thermometer's view list, so that list must not be
        // empty.
        setDeviceID("__TEMP_C_" + entity.getDeviceID());
        deviceView = (DeviceView) DeviceType.Thermometer.getViewList().get(0);
        setDeviceType(DeviceType.Thermometer);
        setDeviceName(ValsavoApplication.getContext().getString(DeviceType.Thermometer.getDefName()));
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    @Override
    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    @Override
    public void updateProperties(PropertyController[] propertyControllers) {
        super.updateProperties(propertyControllers);

        for (PropertyController propertyController : propertyControllers) {
            // Matching on both class and ID means a float with ID 3 or an int with ID 2 is
            // ignored.
            if (propertyController instanceof PropertyControllerFloat) {
                PropertyControllerFloat c = (PropertyControllerFloat) propertyController;

                if (c.getId() == P_ID_TEMPERATURE) {
                    float temp = c.getValue();
                    setTemperature(temp);
                    // A reading of exactly -1000 is still stored but marks the device inactive;
                    // this method never sets it active again.
                    if (temp == -1000)
                        setActive(false);
                }
            }
            else if (propertyController instanceof PropertyControllerInt) {
                PropertyControllerInt c = (PropertyControllerInt) propertyController;

                if (c.getId() == P_ID_BATTERY) {
                    setBattery(c.getValue());
                }
            }
        }
    }

    /**
     * Scenario Condition
     */
    @Override
    public int getConditionImageRes(Context context, Condition condition) {
        // Uses the current view's inactive scenario icon, so the icon follows whatever view the
        // device holds.
        return this.deviceView.getScenarioResNoActive();
    }

    @Override
    public String getConditionTitleText(Context context, Condition condition) {
        return this.getDeviceName();
    }

    @Override
    public String getConditionStatusText(Context context, Condition condition) {
        String value = condition.getDevice().getValue();
        OperationType operation = condition.getOperation();

        // For example, otEqual with value "20" gives "= 20°C"; a null or unlisted operation
        // returns "".
        if (operation != null) {
            switch (operation) {
                case otLess: {
                    return "< " + value + "°C";
                }
                case otGreater: {
                    return "> " + value + "°C";
                }
                case otEqual: {
                    return "= " + value + "°C";
                }
            }
        }
        return "";
    }

    @Override
    public String getConditionInfoText(Context context, Condition condition) {
        // Requires room to be non-null; the room's display name is shown as the condition's extra
        // info.
        return this.room.getTrueName(context);
    }
}
