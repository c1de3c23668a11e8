/*
 * Models a humidity sensor as a stored device entity that also acts as a scenario condition.
 * updateProperties lets the parent apply the controllers first and then fills tamper, battery,
 * signal, humidity and a settings string from boolean, int, float and string controllers by id.
 * Three constructors exist: an empty one, a RealDevice one that can either convert the device or
 * split off a separate humidity device with a prefixed id, and an RfDeviceEntity one that always
 * builds such a separate device. The condition methods render humidity comparisons as text for
 * scenarios.
 */
package com.valsavo.client.modules.devices.cc;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.room.Entity;

import com.valsavo.client.R;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.modules.devices.DeviceType;
import com.valsavo.client.modules.devices.DeviceView;
import com.valsavo.client.modules.house.house.model.RfDeviceEntity;
import com.valsavo.client.modules.scenarios.scenarios.Scenario;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerFloat;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerInt;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerString;

import valsavo.tag.homebuilder.Condition;
import valsavo.tag.homebuilder.OperationType;

/**
 * Устройство ОС: Датчик влажности
 */
@Entity(inheritSuperIndices = true)
@Keep
public class HumiditySensor extends RealDevice implements Scenario.ScenarioCondition {

    /**
     * Each id is matched only for one controller type: 2 for float, 3 and 21 for int, 22 for
     * boolean, 23 for string.
     */
    public static final int P_ID_HUMIDITY = 2;
    public static final int P_ID_BATTERY = 3;
    public static final int P_ID_TAMPER_ALARM = 22;
    public static final int P_ID_RF_SIGNAL = 21;
    public static final int P_ID_SETTINGS = 23;

    @SuppressWarnings("FieldCanBeLocal")
    private int signal;
    @SuppressWarnings("FieldCanBeLocal")
    private float humudity;
    @SuppressWarnings("FieldCanBeLocal")
    private boolean tamper;
    @SuppressWarnings("FieldCanBeLocal")
    private int battery;
    /**
     * Holds the raw string from the id 23 controller as received, with no parsing here.
     */
    private String settings;

    public HumiditySensor() {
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

    public float getHumudity() {
        return humudity;
    }

    public void setHumudity(float humudity) {
        this.humudity = humudity;
    }

    public boolean isTamper() {
        return tamper;
    }

    public void setTamper(boolean tamper) {
        this.tamper = tamper;
    }

    public String getSettings() {
        return settings;
    }

    public void setSettings(String settings) {
        this.settings = settings;
    }

    @Override
    public void updateProperties(PropertyController[] pcs) {
        // The parent handles its own properties from the same array before the sensor-specific ids
        // below.
        super.updateProperties(pcs);

        for (PropertyController pc : pcs) {
            if (pc instanceof PropertyControllerBoolean) {
                PropertyControllerBoolean pcb = (PropertyControllerBoolean) pc;

                int id = pcb.getId();
                switch (id) {
                    case P_ID_TAMPER_ALARM:
                        tamper = pcb.isValue();
                        break;
                    default:
                }
            } else if (pc instanceof PropertyControllerInt) {
                PropertyControllerInt pci = (PropertyControllerInt) pc;
                int id = pci.getId();
                switch (id) {
                    case P_ID_BATTERY:
                        battery = pci.getValue();
                        break;
                    case P_ID_RF_SIGNAL:
                        signal = pci.getValue();
                        break;
                }
            } else if (pc instanceof PropertyControllerFloat) {
                PropertyControllerFloat pcf = (PropertyControllerFloat) pc;
                // Humidity is clamped from above only: a reading of 104.5 becomes 100, while 55.2
                // is stored as is.
                if (P_ID_HUMIDITY == pcf.getId()) {
                    humudity = pcf.getValue();
                    if (humudity > 100) {
                        humudity = 100;
                    }
                }
            } else if (pc instanceof PropertyControllerString) {
                PropertyControllerString pcStr = (PropertyControllerString) pc;
                if (P_ID_SETTINGS == pcStr.getId()) {
                    settings = pcStr.getValue();
                }
            }
        }
    }

    public HumiditySensor(RealDevice d, boolean separate) {
        super(d);

        // In the separate case the new object gets its own id and the humidity view and type,
        // keeping only the source name; otherwise the device is converted in place and the view
        // changes only if it was NONE.
        if (separate) {
            // The prefix keeps the split-off sensor's id distinct from the source device's: a
            // source id "abc" becomes "__HUMID__abc".
            setDeviceID("__HUMID__" + d.getDeviceID());

            final DeviceType type = DeviceType.HumiditySensor;
            deviceView = DeviceView.HUMIDITY_SENSOR;

            setDeviceType(type);
            setDeviceName(d.getDeviceName());
        } else {
            // если тип явно не указан
            setDeviceType(DeviceType.HumiditySensor);
            if (deviceView == DeviceView.NONE) {
                // Subclasses can override getDefaultDeviceView to choose a different fallback
                // view.
                deviceView = getDefaultDeviceView();
            }
        }
    }

    public HumiditySensor(RfDeviceEntity rfDevice) {
        super(rfDevice);
        // Uses the same id prefix as the separate RealDevice path, so both ways of splitting off a
        // humidity sensor produce matching ids for the same source id.
        setDeviceID("__HUMID__" + rfDevice.getDeviceID());

        final DeviceType type = DeviceType.HumiditySensor;
        deviceView = DeviceView.HUMIDITY_SENSOR;

        // Battery is copied from the RF entity here, while humidity, tamper and signal stay at
        // their defaults until updateProperties runs.
        battery = rfDevice.getRfBattery();
        setDeviceType(type);
        // The name is the localized default name of the humidity type, read from the application
        // instance rather than from the source entity.
        setDeviceName(ValsavoApplication.getInstance().getString(type.getDefName()));
    }

    /**
     * Fallback view used by the converting constructor when the source view is NONE.
     */
    protected DeviceView getDefaultDeviceView() {
        return DeviceView.HUMIDITY_SENSOR;
    }

    @Override
    public String getConditionTitleText(Context ctx, Condition condition) {
        // The title is the localized word for humidity, independent of the device name and of ctx.
        return ValsavoApplication.getInstance().getString(R.string.humidity);
    }

    @Override
    public String getConditionStatusText(Context ctx, Condition condition) {
        StringBuilder res = new StringBuilder();

        String value = condition.getDevice().getValue();
        OperationType type = condition.getOperation();
        // A null operation, or any operation other than equal, less or greater, leaves the builder
        // empty, so the result is "". With otLess and value "40" the result is "< 40%".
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
        // Always the inactive scenario image, whatever the condition value.
        return deviceView.getScenarioResNoActive();
    }
}
