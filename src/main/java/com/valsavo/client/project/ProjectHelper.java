/*
 * Turns generic RealDevice records into typed device objects and reconciles the project's device
 * map with the device list the controller reports. deviceFactory picks a subclass by DeviceType,
 * folds the Wi-Fi RF and plain variants of a sensor into one class, and falls back to
 * UnknownDevice. validateDevices edits the map in place. It adds controller devices the project
 * lacks, removes project entries the controller no longer reports, syncs names and Wi-Fi details
 * for matches, and passes house Wi-Fi devices the controller lacks to the manager. It returns
 * false when anything was added or removed.
 */
package com.valsavo.client.project;

import android.util.Log;

import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.devices.BinarySensor;
import com.valsavo.client.devices.BinarySwitch;
import com.valsavo.client.devices.ButtonsSensor;
import com.valsavo.client.devices.Dimmer;
import com.valsavo.client.devices.FloodSensor;
import com.valsavo.client.devices.FloodSensorPlus;
import com.valsavo.client.devices.GasSensor;
import com.valsavo.client.devices.GlassSensor;
import com.valsavo.client.devices.HumiditySensor;
import com.valsavo.client.devices.LightSensor;
import com.valsavo.client.devices.PirSensor;
import com.valsavo.client.devices.RealDevice;
import com.valsavo.client.devices.Roller;
import com.valsavo.client.devices.SmokeSensor;
import com.valsavo.client.devices.TemperatureHumiditySensor;
import com.valsavo.client.devices.Thermometer;
import com.valsavo.client.devices.UnknownDevice;
import com.valsavo.client.devices.VirtualRelay;
import com.valsavo.client.devices.ZwaveController;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.model.House;
import com.valsavo.client.house.model.Relay2;
import com.valsavo.client.house.model.WifiDevicesEntity;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;
import com.valsavo.client.onModuleCommand.deviceNative.Room;
import com.valsavo.client.scenarios.ScenarioSecurity;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import valsavo.tag.homebuilder.Device;

public class ProjectHelper
{
    private static final String TAG = "projectHelper";

    /**
     * RGBLamp, BinarySwitch and MultiRelay all become BinarySwitch, and button switches get a
     * button count of 1 or 2. VirtualSecurity returns a new ScenarioSecurity built without the
     * given device.
     */
    public static RealDevice deviceFactory(RealDevice device)
    {
        switch (device.getDeviceType())
        {
            case SingleButtonSwitch:
                return new ButtonsSensor(device, 1);
            case DoubleButtonSwitch:
                return new ButtonsSensor(device, 2);
            case HumiditySensor:
                return new HumiditySensor(device, false);
            case BreakingGlassSensor:
                return new GlassSensor(device);
            case ZwaveController:
                return new ZwaveController(device);
            case RGBLamp:
            case BinarySwitch:
            case MultiRelay:
                return new BinarySwitch(device);
            case WifiRFBinarySensor:
            case BinarySensor:
                return new BinarySensor(device);
            case Thermometer:
                return new Thermometer(device, false);
            case WifiRFFloodSensor:
            case FloodSensor:
                return new FloodSensor(device);
            case WifiRFFloodSensorPlus:
            case FloodSensorPlus:
                return new FloodSensorPlus(device);
            case WifiRFSmokeSensor:
            case SmokeSensor:
                return new SmokeSensor(device);
            case WifiRFTempHumiditySensor:
            case RFTempHumiditySensor:
                return new TemperatureHumiditySensor(device, false);
            case LightSensor:
                return new LightSensor(device);
            case WifiRFPirSensor:
            case PirSensor:
                return new PirSensor(device);
            case Roller:
                return new Roller(device);
            case WifiRFGasSensor:
            case GasSensor:
                return new GasSensor(device);
            case VirtualSecurity:
                return new ScenarioSecurity();
            case Dimmer:
                return new Dimmer(device);
            case VirtualRelay:
                return new VirtualRelay(device);
            case UnknownDevice:
                return new UnknownDevice(device);
            default:
                return new UnknownDevice(device);
        }
    }

    public static boolean validateDevices(Map<String, RealDevice> realDevicesInProject, List<Device> devicesFromControler)
    {
        boolean result = true;
        // Starts as every project id; each id a controller device matches is removed, so any id
        // left at the end is an excess device.
        Set<String> devicesIDToRemove = new LinkedHashSet<>(realDevicesInProject.keySet());
        House activeHouse = HouseManager.getInstance().getActiveHouse();

        if (activeHouse != null && activeHouse.hasWifiDevices())
        {
            for (WifiDevicesEntity wifiDevice : activeHouse.getWifiDevices())
            {
                // Entries of type "wifi_dongle_1_v1" are skipped and never passed to
                // addWiFiDevice.
                if ("wifi_dongle_1_v1".equals(wifiDevice.getType())) continue;

                boolean foundWifiDevice = false;
                for (Device deviceFromControler : devicesFromControler)
                {
                    // A house Wi-Fi device counts as present when some controller device has
                    // module "wifi_device" and a parent id equal to its Wi-Fi id.
                    if (deviceFromControler.module_name.equals("wifi_device") && deviceFromControler.parent_id.equals(wifiDevice.getWifiDeviceId()))
                    {
                        foundWifiDevice = true;
                        break;
                    }
                }

                if (!foundWifiDevice)
                {
                    ValsavoManager.getInstance().addWiFiDevice(wifiDevice);
                }
            }
        }

        for (Device deviceFromControler : devicesFromControler)
        {
            // A null or non-real type goes to the else branch, which only takes the id out of the
            // removal set.
            DeviceType deviceType = DeviceType.fromString(deviceFromControler.getDevice_type());

            String deviceID = deviceFromControler.getDevice_id();

            if (deviceType != null && DeviceType.isRealDeviceType(deviceType))
            {
                // remove returns false when the id is not in the project. Example: project {a,b},
                // controller {a,c}: c is missing, so it is built through deviceFactory, added, and
                // result becomes false.
                if (!devicesIDToRemove.remove(deviceID))
                {
                    result = false;
                    Log.e(TAG, "Missing devices: " + deviceFromControler.toString());
                    realDevicesInProject.put(deviceID, deviceFactory(new RealDevice(deviceFromControler)));
                }
                else
                {
                    RealDevice deviceFromProject = realDevicesInProject.get(deviceID);

                    // On a name mismatch the project device is passed to renameDevice; the
                    // project's own name is not changed here.
                    if (!deviceFromProject.getDeviceName().equals(deviceFromControler.getDevice_name()))
                    {
                        ValsavoManager.getInstance().renameDevice(deviceFromProject);
                    }

                    if (deviceFromProject.getModuleName().equals("wifi_device") && activeHouse != null)
                    {
                        // The Wi-Fi entry is looked up by the project device's parent id; Relay2
                        // entries are left untouched.
                        WifiDevicesEntity wifiDevice = activeHouse.getWifiDevice(deviceFromProject.getParent_id());

                        if (wifiDevice != null && !(wifiDevice instanceof Relay2))
                        {
                            try
                            {
                                wifiDevice.getImg();
                                // View, name and room are copied from the house Wi-Fi entry when
                                // they differ. A view string DeviceView cannot parse leaves the
                                // view as is, and an exception skips the remaining steps for this
                                // device only.
                                if (!wifiDevice.getImg().equals(deviceFromProject.getDeviceView().toString()))
                                {
                                    DeviceView deviceView = DeviceView.fromString(wifiDevice.getImg());

                                    if (deviceView != null)
                                    {
                                        deviceFromProject.setDeviceView(deviceView);
                                    }
                                }

                                if (!wifiDevice.getName().equals(deviceFromProject.getDeviceName()))
                                {
                                    deviceFromProject.setDeviceName(wifiDevice.getName());
                                }

                                if (!wifiDevice.getRoom().equals(deviceFromProject.getRoom().getName()))
                                {
                                    // Rooms are compared by name, and a new Room is built from the
                                    // Wi-Fi entry's room string.
                                    deviceFromProject.setRoom(Room.makeRoom(wifiDevice.getRoom()));
                                }
                            }
                            catch (Exception e)
                            {
                            }
                        }
                    }

                }
            }
            else
            {
                // A non-real id is taken out of the removal set too, so a project entry with that
                // id is not dropped as excess.
                devicesIDToRemove.remove(deviceID);
            }
        }

        // Continuing the example, b was never matched, so it is logged, removed from the map, and
        // result is false.
        if (!devicesIDToRemove.isEmpty())
        {
            result = false;
            for (String deviceID : devicesIDToRemove)
            {
                RealDevice device = realDevicesInProject.get(deviceID);
                Log.e(TAG, "Excess device: " + device.toString());
                realDevicesInProject.remove(deviceID);
            }
        }

        return result;

    }
}
