/*
 * Models a PIR motion sensor as a stored device entity that can be a scenario condition.
 * updateProperties lets the parent apply the controllers first and then copies the motion alarm
 * boolean and the battery and signal ints into fields by id. The RealDevice constructor converts a
 * generic device into this type. The condition methods turn the condition value into motion or
 * no-motion text and a matching image.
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

/**
 * Устройство ОС: PIR Датчик движения
 */
@Entity(inheritSuperIndices = true)
@Keep
public class PirSensor extends RealDevice implements Scenario.ScenarioCondition {

    /**
     * Id 1 is read only from boolean controllers and ids 3 and 21 only from int controllers.
     */
    public static final int P_ID_IS_PIR_ALARM = 1;
    public static final int P_ID_BATTERY = 3;
    public static final int P_ID_RF_SIGNAL = 21;

    private boolean isPirAlarm;
    @SuppressWarnings("FieldCanBeLocal")
    private int battery;
    /**
     * Remains -1 on a new object until an int controller with id 21 is applied.
     */
    private int signal = -1;

    public PirSensor() {
    }

    public boolean isPirAlarm() {
        return isPirAlarm;
    }

    public void setIsPirAlarm(boolean isPirAlarm) {
        this.isPirAlarm = isPirAlarm;
    }

    @Override
    public int getSignal() {
        return signal;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    @Override
    public void updateProperties(PropertyController[] pcs) {
        // The parent processes its own properties from the same array before the motion alarm and
        // the battery and signal ids are read.
        super.updateProperties(pcs);

        for (PropertyController pc : pcs) {
            if (pc instanceof PropertyControllerBoolean) {
                PropertyControllerBoolean pcb = (PropertyControllerBoolean) pc;

                int id = pcb.getId();
                switch (id) {
                    case P_ID_IS_PIR_ALARM:
                        setIsPirAlarm(pcb.isValue());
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
                    case P_ID_RF_SIGNAL:
                        setSignal(pci.getValue());
                        break;
                }
            }
        }
    }

    public PirSensor(RealDevice d) {
        super(d);

        // The motion alarm copies the source's active state; this constructor does not change the
        // active flag the parent constructor set.
        this.isPirAlarm = d.isActive();
        setDeviceType(DeviceType.PirSensor);
        // The type is always forced, while only a view still set to NONE is replaced with the PIR
        // view.
        if (deviceView == DeviceView.NONE) {
            deviceView = DeviceView.PIR_SENSOR;
        }
    }

    @Override
    public String getConditionTitleText(Context ctx, Condition condition) {
        return getDeviceName();
    }

    @Override
    public String getConditionStatusText(Context ctx, Condition condition) {
        // "0" means the no-movement text; any other value, for example "1", shows the movement
        // text.
        if (condition.getDevice().getValue().equals("0")) {
            return ctx.getString(R.string.scenario_desc_movement_no);
        }

        return ctx.getString(R.string.pir_sensor_on);
    }

    @Override
    public String getConditionInfoText(Context ctx, Condition condition) {
        return room.getTrueName(ctx);
    }

    @Override
    public int getConditionImageRes(Context ctx, Condition condition) {
        // The image follows the same test as the status text, so "0" gives the inactive image and
        // any other value the active one.
        if (condition.getDevice().getValue().equals("0")) {
            return deviceView.getScenarioResNoActive();
        }

        return deviceView.getScenarioResActive();
    }

}
