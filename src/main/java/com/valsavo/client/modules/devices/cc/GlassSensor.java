/*
 * Models a glass breakage sensor as a stored device entity usable as a scenario condition.
 * updateProperties lets the parent read the controllers first and then maps two boolean ids, for
 * alarm and tamper, and two int ids, for battery and signal, onto fields. The RealDevice
 * constructor converts a generic device into this type. The condition methods produce the title,
 * fixed status text, room name and an image chosen from the condition value.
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
 * Устройство ОС: Датчик разбития стекла
 */
@Entity(inheritSuperIndices = true)
@Keep
public class GlassSensor extends RealDevice implements Scenario.ScenarioCondition {

    /**
     * Ids 1 and 22 are matched only on boolean controllers and ids 3 and 21 only on int
     * controllers; unmatched ids fall through without effect.
     */
    public static final int P_ID_IS_BREAKAGE_ALARM = 1;
    public static final int P_ID_BATTERY = 3;
    public static final int P_ID_RF_SIGNAL = 21;
    public static final int P_ID_TAMPER = 22;

    private boolean isAlarm;
    /**
     * Set only from a boolean controller with id 22 or through setTamper; the RealDevice
     * constructor leaves it false.
     */
    private boolean isTamper;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private int battery;
    /**
     * A new object reports -1 until an int controller with id 21 is applied.
     */
    private int signal = -1;

    public GlassSensor() {
    }

    public boolean isAlarm() {
        return isAlarm;
    }

    public void setAlarm(boolean alram) {
        this.isAlarm = alram;
    }

    public boolean isTamper() {
        return isTamper;
    }

    public void setTamper(boolean isTamper) {
        this.isTamper = isTamper;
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
        // The parent processes its own properties from the same array before the breakage and
        // tamper ids are read here.
        super.updateProperties(pcs);

        for (PropertyController pc : pcs) {
            if (pc instanceof PropertyControllerBoolean) {
                PropertyControllerBoolean pcb = (PropertyControllerBoolean) pc;

                int id = pcb.getId();
                switch (id) {
                    case P_ID_IS_BREAKAGE_ALARM:
                        setAlarm(pcb.isValue());
                        break;
                    case P_ID_TAMPER:
                        setTamper(pcb.isValue());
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

    public GlassSensor(RealDevice d) {
        super(d);
        // The breakage alarm copies the source device's active state, then this sensor is marked
        // active regardless.
        isAlarm = d.isActive();
        active = true;

        // если тип явно не указан
        setDeviceType(DeviceType.BreakingGlassSensor);
        // The device type is always set, but an existing view other than NONE survives the
        // conversion.
        if (deviceView == DeviceView.NONE) {
            deviceView = DeviceView.BREAKING_GLASS;
        }
    }

    @Override
    public String getConditionTitleText(Context ctx, Condition condition) {
        return getDeviceName();
    }

    @Override
    public String getConditionStatusText(Context ctx, Condition condition) {
        // The status text is the same for every condition.
        return ctx.getString(R.string.breaking_glass);
    }

    @Override
    public String getConditionInfoText(Context ctx, Condition condition) {
        return room.getTrueName(ctx);
    }

    @Override
    public int getConditionImageRes(Context ctx, Condition condition) {
        // The value "0" yields the inactive image and anything else, such as "1", the active one.
        if (condition.getDevice().getValue().equals("0")) {
            return deviceView.getScenarioResNoActive();
        }

        return deviceView.getScenarioResActive();
    }
}
