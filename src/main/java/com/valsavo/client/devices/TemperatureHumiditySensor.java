/*
 * Models a combined temperature and humidity sensor that can also be split off as a
 * temperature-only view of the same hardware. The constructor chooses between these two roles.
 * updateProperties keeps the latest temperature alongside what HumiditySensor already tracks. The
 * scenario-condition methods send each condition either back to the humidity parent or to
 * temperature formatting, depending on the prefix of the condition's device ID.
 */
package com.valsavo.client.devices;

import android.content.Context;

import com.valsavo.client.R;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;
import com.valsavo.client.scenarios.Scenario;
import com.valsavo.client.utils.ScenarioHelperKt;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerFloat;

import valsavo.tag.homebuilder.Condition;
import valsavo.tag.homebuilder.OperationType;

public class TemperatureHumiditySensor extends HumiditySensor implements Scenario.ScenarioCondition {

    /**
     * Property ID 1 carries the temperature here, unlike Thermometer, which uses ID 2.
     */
    public static final int P_ID_TEMPERATURE = 1;

    private float temperature = 0;

    public TemperatureHumiditySensor(RealDevice device, boolean bool) {
        super(device, bool);
        // When bool is true this object becomes the temperature-only half: its ID gets the
        // "__TEMP_C_" prefix, which getDeviceView checks later, and it takes the thermometer type,
        // view and default name.
        if (bool) {
            setDeviceID("__TEMP_C_" + device.getDeviceID());
            deviceView = DeviceView.TEMP;
            setDeviceType(DeviceType.Thermometer);
            setDeviceName(ValsavoApplication.getContext().getString(DeviceType.Thermometer.getDefName()));
        }
        else {
            setDeviceType(DeviceType.RFTempHumiditySensor);
            // Only fills in a view when none was set, so a view chosen earlier is kept.
            if(deviceView == DeviceView.NONE)
                deviceView = DeviceView.TEMP_HUM;
        }

    }

    @Override
    protected DeviceView getDefaultDeviceView() {
        return DeviceView.TEMP_HUM;
    }

    @Override
    public void updateProperties(PropertyController[] propertyControllers) {
        super.updateProperties(propertyControllers);

        // Assumes the controller with ID 1 is a PropertyControllerFloat; any other type with that
        // ID makes the cast throw ClassCastException.
        for (PropertyController propertyController : propertyControllers) {
            if (P_ID_TEMPERATURE == propertyController.getId()) {
                temperature = ((PropertyControllerFloat) propertyController).getValue();
            }
        }
    }

    @Override
    public DeviceView getDeviceView() {
        // The temperature-only half is recognised by both a multi-ID and the "__TEMP_C_" prefix;
        // in every other case the stored view is returned.
        if (ScenarioHelperKt.isMultiId(super.getDeviceID()) && super.getDeviceID().startsWith("__TEMP_C_")) {
            return DeviceView.TEMP;
        }
        return this.deviceView;
    }

    /**
     * Scenario Condition
     */
    @Override
    public int getConditionImageRes(Context context, Condition condition) {
        // Conditions on the humidity half are handed to HumiditySensor, and every other condition
        // is shown as a temperature.
        if(condition.device.device_id.startsWith("__HUMID__"))
            return super.getConditionImageRes(context, condition);
        return DeviceView.TEMP.getScenarioResNoActive();
    }

    @Override
    public String getConditionTitleText(Context context, Condition condition) {
        if(condition.device.device_id.startsWith("__HUMID__"))
            return super.getConditionTitleText(context, condition);
        return ValsavoApplication.getContext().getString(R.string.thermometer_default_name);
    }

    @Override
    public String getConditionStatusText(Context context, Condition condition) {
        if(condition.device.device_id.startsWith("__HUMID__"))
            return super.getConditionStatusText(context, condition);
        String value = condition.getDevice().getValue();
        OperationType operation = condition.getOperation();

        // For example, otLess with value "22" gives "< 22°C"; a null or unlisted operation falls
        // through to an empty string.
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

    public float getTemperature() {
        return temperature;
    }
}
