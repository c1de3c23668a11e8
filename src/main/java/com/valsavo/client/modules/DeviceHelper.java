/*
 * Classifies device type names as battery-powered or RF-signal capable by matching them against
 * fixed name lists, and builds the ordered list of DeviceView icons offered for a device.
 * getElementsForRecyclerView takes a base list from getIcons, which uses the given type's view
 * list, the looked-up device's type views, or every device view. getIconsForType moves the current
 * view to the front and drops one later entry that shares its inactive resource. The result is
 * then padded or trimmed to the requested size.
 */
package com.valsavo.client.modules;

import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.devices.RealDevice;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DeviceHelper {
    public final static String RF_MODULE = "rf";
    private static String[] rfSignalTypes = {"binary_sensor", "pir_sensor", "gas_sensor", "flood_sensor", "flood_sensor_plus", "smoke_sensor", "temperature_humidity_sensor"};
    private static String[] batteryDevices = {"binary_sensor", "thermometer", "smoke_sensor",
            "flood_sensor", "temperature_humidity_sensor", "flood_sensor_plus", "pir_sensor",
            "gas_sensor", "light_sensor", "thermostat"};

    public static boolean checkBatteryDevices(String deviceType) {
        if (deviceType == null || deviceType.isEmpty()) {
            return false;
        }

        for (String item : batteryDevices) {
            if (item.equals(deviceType)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The match uses type.toString(), so it holds only when a constant's string form equals one of
     * the names in rfSignalTypes.
     */
    public static boolean checkRf(DeviceType type) {
        if (type == null) {
            return false;
        }

        for (String signalTypesName : rfSignalTypes) {
            if (type.toString().equals(signalTypesName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * A size of 0 leaves the list as built. Example: size 5 with a 3-entry list appends the first
     * 2 DeviceView values not already present, in declaration order; size 2 with 3 entries keeps
     * the first 2 as a subList view.
     */
    public static List<DeviceView> getElementsForRecyclerView(int size, DeviceView deviceView,
                                                       DeviceType dType, String id) {
        List<DeviceView> list = getIconsForType(deviceView, dType, id);
        if (size != 0) {
            if (size > list.size()) {
                List<DeviceView> rem = new ArrayList<>(Arrays.asList(DeviceView.values()));
                rem.removeAll(list);
                list.addAll(rem.subList(0, size - list.size()));
            } else if (size < list.size()) {
                list = list.subList(0, size);
            }
        }

        return list;
    }

    /**
     * Entries are matched by getValue() rather than by identity, and the first match wins.
     */
    private static int getPosition(List<DeviceView> list, DeviceView deviceView) {
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).getValue() == deviceView.getValue()) {
                return i;
            }
        }

        return -1;
    }

    private static List<DeviceView> getIconsForType(DeviceView deviceView, DeviceType dType, String deviceID) {
        List<DeviceView> list = getIcons(dType, deviceID);

        // A result of 0 means the view is already first. A positive index is swapped to the front,
        // and -1 means it is inserted there, so the list is never empty afterwards.
        int res = getPosition(list, deviceView);
        if (res > 0) {
            Collections.swap(list, res, 0);
        } else if (res == -1) {
            list.add(0, deviceView);
        }

        // This relies on the front entry set above, since removeDuplicate reads index 0 without
        // checking.
        removeDuplicate(list);

        return list;
    }

    private static List<DeviceView> getIcons(DeviceType dType, String deviceID) {
        List<DeviceView> icons;

        // The project device is looked up even when dType is given, but it is only used when dType
        // is null.
        RealDevice device = ValsavoManager.getInstance().getProject().getDeviceFromID(deviceID);

        if (dType == null) {
            icons = new ArrayList<>();

            if (device == null || device.getDeviceType() == null || device.getDeviceType().getViewList() == null) {
                for (DeviceView dv : DeviceView.values()) {
                    if (dv.isForDevices()) {
                        icons.add(dv);
                    }
                }
            } else {
                for (DeviceView dv : device.getDeviceType().getViewList()) {
                    if (dv.isForDevices()) {
                        icons.add(dv);
                    }
                }
            }

        } else {
            icons = dType.getViewList();
        }

        return icons;
    }

    /**
     * Only the first later entry with the same inactive resource is removed. The break also keeps
     * the loop from skipping the element that shifts into index i.
     */
    private static void removeDuplicate(List<DeviceView> list) {
        int res = list.get(0).getResNoActive();

        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).getResNoActive() == res) {
                list.remove(i);
                break;
            }
        }
    }
}
