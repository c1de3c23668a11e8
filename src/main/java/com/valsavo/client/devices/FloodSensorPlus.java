/*
 * Flood sensor variant that keeps every FloodSensor behaviour and only overrides the device type
 * after the parent constructor runs.
 */
package com.valsavo.client.devices;

import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.scenarios.Scenario;

public class FloodSensorPlus extends FloodSensor implements Scenario.ScenarioCondition {
    public FloodSensorPlus(RealDevice real) {
        super(real);
        setDeviceType(DeviceType.FloodSensorPlus);
    }
}
