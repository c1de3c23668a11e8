/*
 * Maps device type strings to the image, optional small animation and instruction text shown when
 * adding a device, and says whether the type is added by QR code. Null and unknown types fall back
 * to a placeholder image, no animation, a default text and QR available.
 */
package com.valsavo.client.utils;

import com.valsavo.client.R;

public class DeviceConstants {
	public static int getDeviceAddImage(String type) {
		if (type == null) return R.drawable.ic_placeholder_test;
		switch (type) {
			case "smoke":
				return R.drawable.device_smoke;
			case "gas_sensor":
				return R.drawable.device_gas;
			case "motion":
				return R.drawable.device_penetration;
			case "do26":
				return R.drawable.device_binary;
			case "detector_water":
				return R.drawable.device_water;
			case "glass_breakage_sensor":
				return R.drawable.device_breaking_glass_sensor;
			case "double_panel":
			case "single_panel":
				return R.drawable.device_wall;
			case "humidity_3602":
			case "detector_water_3222":
				return R.drawable.sensor_choco;
		}

		return R.drawable.ic_placeholder_test;

	}

	/**
	 * 0 means no animation resource; only two types have one.
	 */
	public static int getDeviceAddImageSmallAnim(String type) {
		if (type == null) return 0;
		switch (type) {
			case "humidity_3602":
				return R.drawable.ic_circle_hum_icon;
			case "detector_water_3222":
				return R.drawable.ic_circle_leak_icon;
		}
		return 0;
	}

	public static int getDeviceAddAction(String type) {
		if (type == null) return R.string.add_device_change_mode;
		switch (type) {
			case "smoke":
				return R.string.activation_smoke;
			case "gas_sensor":
				return R.string.activation_gas;
			case "motion":
				return R.string.activation_pir;
			case "do26":
				return R.string.activation_open;
			case "detector_water":
				return R.string.activation_water;
			case "glass_breakage_sensor":
				return R.string.activation_glass;
			case "humidity_3602":
				return R.string.activation_temperature_humidity;
			case "detector_water_3222":
				return R.string.activation_flood_sensor_plus;
			case "single_panel":
			case "double_panel":
				return R.string.press_button_on_device;

		}
		return R.string.add_device_change_mode;
	}

	/**
	 * True for null and every unlisted type; false for the listed types.
	 */
	public static boolean hasQR(String type) {
		return !("humidity_3602".equals(type)
				|| "glass_breakage_sensor".equals(type)
				|| "single_panel".equals(type)
				|| "single_panel".equals(type)
				|| "humidity_3602".equals(type)
				|| "detector_water_3222".equals(type)
				|| "double_panel".equals(type)
		);
	}
}
