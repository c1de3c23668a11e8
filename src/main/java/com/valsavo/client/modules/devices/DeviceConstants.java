/*
 * Maps a device type string to Android resource ids: one method picks the activation instruction
 * text shown while adding a device, the other picks the sensor image. Both fall back to a generic
 * resource when the type is null or not listed.
 */
package com.valsavo.client.modules.devices;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.valsavo.client.R;

public class DeviceConstants {

    @StringRes
    public static int getActivationTextRes(String deviceType){
        // A switch on a null String throws NullPointerException, so null must be handled before
        // the switch.
        if (deviceType == null){
            return R.string.add_device_change_mode;
        }

        // String cases are matched with equals, so the comparison is case-sensitive; for example
        // "Smoke" falls through to the default text.
        switch (deviceType){

            // Both panel types share the same press-the-button instruction.
            case "double_panel":
            case "single_panel":
                return R.string.press_button_on_device;

            case "do26":
                return R.string.activation_open;

            case "motion":
                return R.string.activation_pir;

            case "smoke":
                return R.string.activation_smoke;

            case "gas_sensor":
                return R.string.activation_gas;

            case "glass_breakage_sensor":
                return R.string.activation_glass;

            case "detector_water":
                return R.string.activation_water;

            case "detector_water_3222":
                return R.string.activation_flood_sensor_plus;

            case "humidity_3602":
                return R.string.activation_temperature_humidity;

            default:
                return R.string.add_device_change_mode;
        }
    }

    @DrawableRes
    public static int getSensorDrawableRes(String deviceType) {
        if (deviceType == null) {
            return R.drawable.ic_placeholder_test;
        }

        switch (deviceType) {

            // Only these two types get a dedicated image; every other type uses the placeholder.
            case "humidity_3602":
            case "detector_water_3222":
                return R.drawable.sensor_choco;

            default:
                return R.drawable.ic_placeholder_test;
        }
    }
}
