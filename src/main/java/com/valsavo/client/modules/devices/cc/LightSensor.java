/*
 * Models a light sensor as a stored device entity that can be a scenario condition.
 * updateProperties walks the incoming controllers itself and sets the active flag from boolean id
 * 0, and battery and luminance from int ids 3 and 5. The RealDevice constructor converts a generic
 * device into this type. The condition methods show the device name, a comparison with the
 * condition value, the room name and a fixed image.
 */
package com.valsavo.client.modules.devices.cc;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.room.Entity;

import com.valsavo.client.modules.devices.DeviceType;
import com.valsavo.client.modules.devices.DeviceView;
import com.valsavo.client.modules.scenarios.scenarios.Scenario;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerInt;

import valsavo.tag.homebuilder.Condition;
import valsavo.tag.homebuilder.OperationType;

/**
 * Устройство ОС: Световой датчик
 */
@Entity(inheritSuperIndices = true)
@Keep
public class LightSensor extends RealDevice implements Scenario.ScenarioCondition {

    /**
     * Both ids are matched only on int controllers; the boolean id 0 handled in updateProperties
     * has no named constant.
     */
    public static final int P_ID_BATTERY = 3;
    public static final int P_ID_LUMINANCE = 5;

    @SuppressWarnings("FieldCanBeLocal")
    private int luminance;
    @SuppressWarnings("FieldCanBeLocal")
    private int battery;

    public LightSensor() {
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getLuminance() {
        return luminance;
    }

    public void setLuminance(int luminance) {
        this.luminance = luminance;
    }

    @Override
    public void updateProperties(PropertyController[] pcs) {
        // Without a super call in this method, the active flag comes only from boolean id 0 below;
        // every other property is handled only by the two int cases.
        for (PropertyController pc : pcs) {
            if (pc instanceof PropertyControllerBoolean) {
                PropertyControllerBoolean pcb = (PropertyControllerBoolean) pc;

                int id = pcb.getId();
                switch (id) {
                    // A boolean controller with id 0 sets the inherited active flag through
                    // setActive.
                    case 0:
                        setActive(pcb.isValue());
                        break;
                    default:
                }
            } else if (pc instanceof PropertyControllerInt) {
                PropertyControllerInt pci = (PropertyControllerInt) pc;
                int id = pci.getId();
                switch (id) {
                    case P_ID_BATTERY:
                        setBattery(pci.getValue());
                        break;
                    // The luminance is stored exactly as received, with no range check.
                    case P_ID_LUMINANCE:
                        setLuminance(pci.getValue());
                        break;
                }
            }
        }
    }

    public LightSensor(RealDevice d) {
        super(d);

        // если тип явно не указан
        setDeviceType(DeviceType.LightSensor);
        // The type is always set, but an existing view other than NONE is kept; the active flag is
        // left as the parent constructor set it.
        if (deviceView == DeviceView.NONE) {
            deviceView = DeviceView.LIGHT_SENSOR;
        }
    }

    @Override
    public String getConditionTitleText(Context ctx, Condition condition) {
        return getDeviceName();
    }

    @Override
    public String getConditionStatusText(Context ctx, Condition condition) {
        StringBuilder res = new StringBuilder();

        String value = condition.getDevice().getValue();
        OperationType type = condition.getOperation();
        // A null operation, or any operation outside the three cases, gives an empty string. With
        // otGreater and value "30" the text is "> 30%".
        if (type != null) {
            switch (type) {
                case otEqual:
                    res.append("= ").append(value).append("%");
                    break;
                case otLess:
                    res.append("< ").append(value).append("%");
                    break;
                case otGreater:
                    res.append("> ").append(value).append("%");
                    break;
            }
        }

        return res.toString();
    }

    @Override
    public String getConditionInfoText(Context ctx, Condition condition) {
        return room.getTrueName(ctx);
    }

    @Override
    public int getConditionImageRes(Context ctx, Condition condition) {
        // The inactive scenario image is returned for every condition.
        return deviceView.getScenarioResNoActive();
    }

}
