/*
 * Wraps a RealDevice as a light sensor holding luminance and battery readings. The constructor
 * copies the source and defaults the view to the light-sensor one. updateProperties handles the
 * array itself without calling the superclass: boolean id 0 sets the active flag, and int ids 5
 * and 3 set luminance and battery. As a scenario condition, it shows the device name, the room
 * name, and the comparison with its threshold value.
 */
package com.valsavo.client.devices;

import android.content.Context;

import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;
import com.valsavo.client.scenarios.Scenario;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerInt;

import valsavo.tag.homebuilder.Condition;
import valsavo.tag.homebuilder.OperationType;

public class LightSensor extends RealDevice implements Scenario.ScenarioCondition {

    public static final int P_ID_LUMINANCE = 5;
    public static final int P_ID_BATTERY = 3;

    /**
     * Written from int property 5; it stays 0 until that property arrives.
     */
    private int luminance;
    private int battery;

    public LightSensor(RealDevice device) {
        super(device);
        // Unlike the alarm sensors, the constructor does not force the active flag; it stays as
        // copied from the source and is later driven by property 0.
        setDeviceType(DeviceType.LightSensor);
        if(deviceView == DeviceView.NONE) {
            deviceView = DeviceView.LIGHT_SENSOR;
        }
    }

    public int getLuminance() {
        return luminance;
    }

    public void setLuminance(int luminance) {
        this.luminance = luminance;
    }

    @Override
    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    @Override
    public void updateProperties(PropertyController[] properties) {


        // Every entry is matched by wrapper type and id, and unmatched ones are skipped. An empty
        // array leaves all fields unchanged.
        for(PropertyController property :properties) {
            if(property instanceof PropertyControllerBoolean) {
                PropertyControllerBoolean pcb = (PropertyControllerBoolean)property;
                // property 0 is the enabled flag
                if(pcb.getId() == 0) {
                    setActive(pcb.isValue());
                }
            } else if(property instanceof PropertyControllerInt) {
                PropertyControllerInt pci = (PropertyControllerInt)property;
                switch(pci.getId()) {
                    case P_ID_LUMINANCE:
                        setLuminance(pci.getValue());
                        break;
                    case P_ID_BATTERY:
                        setBattery(pci.getValue());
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
        // The icon is the inactive scenario one regardless of the condition value.
        return deviceView.getScenarioResNoActive();
    }

    @Override
    public String getConditionTitleText(Context context, Condition condition) {
        return getDeviceName();
    }

    @Override
    public String getConditionStatusText(Context context, Condition condition) {
        // Builds the status from operator and value, e.g. otLess with "30" gives "< 30%". A null
        // or unlisted operation gives "".
        String v = condition.getDevice().getValue();
        OperationType op = condition.getOperation();
        if(op == null) {
            return "";
        }
        switch (op) {
            case otEqual:
                return "= " + v + "%";
            case otGreater:
                return "> " + v + "%";
            case otLess:
                return "< " + v + "%";
        }
        return "";


    }


    @Override
    public String getConditionInfoText(Context context, Condition condition) {
        return room.getTrueName(context);
    }
}
