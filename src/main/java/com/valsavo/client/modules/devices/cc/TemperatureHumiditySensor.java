/*
 * Models a combined temperature and humidity sensor built on HumiditySensor, which can also stand
 * as a separate temperature-only entry. In that phantom mode the ID gets a "__TEMP_C_" prefix, and
 * getDeviceView uses that prefix to force the thermometer view. The scenario condition methods
 * choose a side by the condition's device ID. IDs starting with "__HUMID__" go to the
 * HumiditySensor versions, and every other ID is treated as a temperature condition.
 */
package com.valsavo.client.modules.devices.cc;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.room.Entity;

import com.valsavo.client.R;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.modules.devices.DeviceType;
import com.valsavo.client.modules.devices.DeviceView;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerFloat;

import valsavo.tag.homebuilder.Condition;
import valsavo.tag.homebuilder.OperationType;

@Keep
@Entity(inheritSuperIndices = true)
public class TemperatureHumiditySensor extends HumiditySensor {
    public static final  int P_ID_TEMPERATURE = 1;
    private float temperature;

    public TemperatureHumiditySensor() {
    }

    /**
     * With isPhantomTemp, the object becomes a thermometer entry with a prefixed ID, a fixed TEMP
     * view and the source's name. Otherwise it keeps the source ID and defaults an empty view to
     * TEMP_HUM.
     */
    public TemperatureHumiditySensor(RealDevice dev, boolean isPhantomTemp) {
        super(dev, isPhantomTemp);
        if(isPhantomTemp) {
            setDeviceID("__TEMP_C_" + dev.getDeviceID());
            deviceView = DeviceView.TEMP;
            setDeviceType(DeviceType.Thermometer);
            setDeviceName(dev.getDeviceName());
        } else {
            setDeviceType(DeviceType.RFTempHumiditySensor);
            if (deviceView == DeviceView.NONE) deviceView = DeviceView.TEMP_HUM;
        }
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }
    public float getTemperature() { return temperature; }

    /**
     * The superclass handles its properties first. Any property with ID 1 is then cast to a float.
     * If a cast or read throws, the stack trace is printed and the loop ends, because the loop
     * sits inside the try.
     */
    @Override
    public void updateProperties(PropertyController[] args) {
        super.updateProperties(args);
        try {
            for (PropertyController argument : args) {
                final int id = argument.getId();
                if (P_ID_TEMPERATURE == id) {
                    final float variant = ((PropertyControllerFloat) argument).getValue();
                    temperature = variant;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Scenario TEMP
    @Override
    public String getConditionTitleText(Context context, Condition condition) {
        if (condition.device.device_id.startsWith("__HUMID__")) {
            return super.getConditionTitleText(context, condition);
        }
        // Temperature conditions use a fixed default name from the application's resources, not
        // this device's name.
        return ValsavoApplication.getInstance().getString(R.string.thermometer_default_name);
    }

    @Override
    public int getConditionImageRes(Context context, Condition condition) {
        if (condition.device.device_id.startsWith("__HUMID__")) {
            return super.getConditionImageRes(context, condition);
        }
        // Temperature conditions always use the inactive image of the TEMP view.
        return DeviceView.TEMP.getScenarioResNoActive();
    }

    @Override
    public String getConditionStatusText(Context context, Condition condition) {
        if (condition.device.device_id.startsWith("__HUMID__")) {
            return super.getConditionStatusText(context, condition);
        }
        // Builds the comparison with a trailing degree sign; for example otLess with "20" gives "<
        // 20°". A null or other operation gives an empty string.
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

    @Override
    public DeviceView getDeviceView() {
        // The prefix overrides the stored view only for a valid (non-null) ID.
        if (super.getDeviceID() != null) {
            if (super.getDeviceID().startsWith("__TEMP_C_"))
                return DeviceView.TEMP;
        }
        return deviceView;
    }

    @Override
    protected DeviceView getDefaultDeviceView() {
        return DeviceView.TEMP_HUM;
    }
}
