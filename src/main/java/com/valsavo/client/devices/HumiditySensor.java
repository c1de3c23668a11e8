/*
 * Exposes humidity as its own device, either wrapping a RealDevice directly or deriving a humidity
 * device from a combined temperature and humidity sensor. Derived instances get an ID prefixed
 * with "__HUMID__", a fixed view, and a default name from the DeviceType name resource.
 * updateProperties fills tamper, battery, signal, humidity and a settings string from ids 22, 3,
 * 21, 2 and 23. Humidity is capped at 100. As a scenario condition, it formats the comparison
 * operator and threshold as a percentage.
 */
package com.valsavo.client.devices;

import android.content.Context;

import com.valsavo.client.R;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.house.model.TemperatureHumidityRfEntity;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;
import com.valsavo.client.scenarios.Scenario;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerFloat;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerInt;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerString;

import valsavo.tag.homebuilder.Condition;
import valsavo.tag.homebuilder.OperationType;

public class HumiditySensor  extends RealDevice implements Scenario.ScenarioCondition {


    public static final int P_ID_BATTERY = 3;
    public static final int P_ID_RF_SIGNAL = 21;
    public static final int P_ID_SETTINGS = 23;
    public static final int P_ID_TAMPER_ALARM = 22;
    public static final int P_ID_HUMIDITY = 2;

    /**
     * Unlike the alarm sensors, this starts at 0 and stays there until int property 21 arrives.
     */
    private int signal;

    private int battery;
    private boolean tamper;

    /**
     * Percentage read from float property 2, capped at 100 in updateProperties.
     */
    private float humudity;
    /**
     * Raw text from string property 23, stored as received.
     */
    private String settings;

    public HumiditySensor(RealDevice ref, boolean isDerivative) {
        super(ref);

        // A derivative gets a new ID, so it can coexist with the source device; for a source ID
        // "42" the result is "__HUMID__42".
        if(isDerivative) {
            setDeviceID("__HUMID__" + ref.getDeviceID());

            DeviceType dt = DeviceType.HumiditySensor;
            deviceView = DeviceView.HUMIDITY_SENSOR;
            setDeviceType(dt);
            // The name comes from the application context and the type's default name resource,
            // replacing any name copied from the source.
            setDeviceName(ValsavoApplication.getContext().getString(dt.getDefName()));
        } else {
            setDeviceType(DeviceType.HumiditySensor);
            if(deviceView == DeviceView.NONE) {
                // The default comes from an overridable method, so a subclass can change the view
                // used for non-derived devices.
                deviceView = getDefaultDeviceView();
            }
        }
    }

    protected DeviceView getDefaultDeviceView() {
        return DeviceView.HUMIDITY_SENSOR;
    }

    /**
     * Builds a derived humidity device from an RF entity. It uses the same "__HUMID__" ID prefix
     * and default name as the derivative branch above, and it also seeds battery from the entity.
     */
    public HumiditySensor(TemperatureHumidityRfEntity sensor) {
        super(sensor);
        this.setDeviceID("__HUMID__" + sensor.getDeviceID());
        DeviceType dt = DeviceType.HumiditySensor;
        deviceView = DeviceView.HUMIDITY_SENSOR;
        // The RF battery value is cast to int before it is stored.
        battery = (int)sensor.getRfBattery();
        setDeviceType(dt);
        setDeviceName(ValsavoApplication.getContext().getString(dt.getDefName()));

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

        // The superclass sees the array first. Entries are then matched by wrapper type and id,
        // and unknown ones are ignored.
        super.updateProperties(properties);

        for(PropertyController property :properties) {
            if(property instanceof PropertyControllerBoolean) {
                PropertyControllerBoolean pcb = (PropertyControllerBoolean)property;
                if(pcb.getId() == P_ID_TAMPER_ALARM) {
                    this.tamper = pcb.isValue();
                }
            } else if(property instanceof PropertyControllerInt) {
                PropertyControllerInt pci = (PropertyControllerInt)property;
                switch(pci.getId()) {
                    case P_ID_BATTERY:
                        this.battery = pci.getValue();
                        break;
                    case P_ID_RF_SIGNAL:
                        this.signal = pci.getValue();
                        break;
                }
            } else if(property instanceof PropertyControllerFloat) {
                PropertyControllerFloat pcf = (PropertyControllerFloat)property;
                if(P_ID_HUMIDITY == pcf.getId()) {
                    humudity = pcf.getValue();
                    // Only the upper bound is capped: 104.5 becomes 100, while 55.0 is kept as is.
                    if(humudity > 100) {
                        humudity = 100;
                    }
                }
            } else if(property instanceof PropertyControllerString) {
                PropertyControllerString pcs = (PropertyControllerString)property;
                if(P_ID_SETTINGS == pcs.getId()) {
                    settings = pcs.getValue();
                }
            }
        }


    }


    public float getHumudity() {
        return humudity;
    }

    /**
     * Возвращает ресурс иконки для условия для выполнения сценария. Обычно иконка утстройства
     */
    @Override
    public int getConditionImageRes(Context context, Condition condition) {
            // Returns the inactive scenario icon whatever the condition value.
            return deviceView.getScenarioResNoActive();
    }

    @Override
    public String getConditionTitleText(Context context, Condition condition) {
        // Uses the application context rather than the context argument.
        return ValsavoApplication.getContext().getString(R.string.humidity);
    }

    @Override
    public String getConditionStatusText(Context context, Condition condition) {
        // Formats the operator and threshold, e.g. otGreater with value "60" gives "> 60%". A null
        // operation or any other operation type gives an empty string.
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

    @Override
    public int getSignal() {
        return signal;
    }

}
