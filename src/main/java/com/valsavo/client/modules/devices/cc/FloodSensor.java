/*
 * Represents a flood sensor as a stored device entity that also acts as a scenario condition.
 * Incoming property controllers pass through updateProperties, which lets the parent apply its
 * share first. It then routes the alarm boolean and the battery and signal ints into this object's
 * fields by id. A second constructor turns a generic RealDevice into a flood sensor, and the
 * condition methods supply the title, status, room text and image for a scenario condition.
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
 * Устройство ОС: Датчик протечки
 */
@Entity(inheritSuperIndices = true)
@Keep
public class FloodSensor extends RealDevice implements Scenario.ScenarioCondition {

    /**
     * Ids matched in updateProperties: id 1 is read only from boolean controllers, ids 3 and 21
     * only from int controllers, so an id that arrives under the other controller type is ignored.
     */
    public static final int P_ID_IS_FLOOD_ALARM = 1;
    public static final int P_ID_BATTERY = 3;
    public static final int P_ID_RF_SIGNAL = 21;

    private boolean isFloodAlart;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private int battery;
    /**
     * Starts at -1 and changes only when an int controller with id 21 is applied or the setter is
     * called.
     */
    private int signal = -1;

    public FloodSensor() {
    }

    public boolean isFloodAlart() {
        return isFloodAlart;
    }

    public void setIsFloodAlart(boolean isFloodAlart) {
        this.isFloodAlart = isFloodAlart;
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
        // The parent reads its own properties from the same array before the sensor-specific ids
        // below are handled.
        super.updateProperties(pcs);

        for (PropertyController pc : pcs) {
            if (pc instanceof PropertyControllerBoolean) {
                PropertyControllerBoolean pcb = (PropertyControllerBoolean) pc;

                int id = pcb.getId();
                switch (id) {
                    case P_ID_IS_FLOOD_ALARM:
                        setIsFloodAlart(pcb.isValue());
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

    public FloodSensor(RealDevice d) {
        super(d);
        // The alarm flag is taken from the source device's active state, and the new sensor itself
        // is then marked active whatever the source said.
        isFloodAlart = d.isActive();
        active = true;

        // если тип явно не указан
        setDeviceType(DeviceType.FloodSensor);
        // The type is always overwritten, but a view other than NONE is kept, so only an unset
        // view falls back to the water sensor view.
        if (deviceView == DeviceView.NONE) {
            deviceView = DeviceView.WATER_SENSOR;
        }
    }

    @Override
    public String getConditionTitleText(Context ctx, Condition condition) {
        return getDeviceName();
    }

    @Override
    public String getConditionStatusText(Context ctx, Condition condition) {
        // Fixed text: the condition's operation and value are not consulted.
        return ctx.getString(R.string.flood_sensor_on);
    }

    @Override
    public String getConditionInfoText(Context ctx, Condition condition) {
        return room.getTrueName(ctx);
    }

    @Override
    public int getConditionImageRes(Context ctx, Condition condition) {
        // Only the exact string "0" selects the inactive image; "1" or any other value gives the
        // active one.
        if (condition.getDevice().getValue().equals("0")) {
            return deviceView.getScenarioResNoActive();
        }

        return deviceView.getScenarioResActive();
    }
}
