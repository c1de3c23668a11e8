package com.valsavo.client.onModuleCommand.deviceNative;

import com.google.common.base.Objects;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController;

import valsavo.tag.homebuilder.Device;

/**
 * Base device model of the older generation (RealDevice, Scenario), typed with this package's
 * DeviceType; the live copy is modules.control_center.deviceNative.DeviceNative.
 * Base device model. Fields are protected or settable, and updateProperties is a no-op meant for
 * overriding.
 */
public class DeviceNative {
    public static final String MODULE_TYPE_RF = "rf";
    public static final String MODULE_TYPE_Z_WAVE = "z_wave";


    // Properties id's
    protected static final int P_ID_ACTIVE = 0;
    protected boolean active;
    private String deviceID;
    private String deviceName;
    private String moduleName;
    private DeviceType deviceType;
    private String modelName;

    /**
     * Leaves every field null and active false.
     */
    protected DeviceNative() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        DeviceNative d = (DeviceNative) obj;
        // This requires the exact same runtime class, so a subclass instance never equals a base
        // one. All six fields must match.
        return active == d.active
                && Objects.equal(deviceID, d.deviceID)
                && Objects.equal(deviceName, d.deviceName)
                && Objects.equal(moduleName, d.moduleName)
                && deviceType == d.deviceType
                && Objects.equal(modelName, d.modelName);
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModuleName() {
        return moduleName;
    }

    @Override
    public int hashCode() {
        // Only deviceID and deviceType are hashed, so equal objects still share a hash. Both are
        // mutable, though. Changing either while the object sits in a hash set or map makes it
        // unreachable there.
        return Objects.hashCode(deviceID, deviceType);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public String toString() {
        return "Device(id: " + deviceID + ", name: " + deviceName + ", module: " + moduleName + ", type: " + deviceType + ", model: " + modelName + ")";
    }

    public DeviceNative(String deviceID, String deviceName, String moduleName, DeviceType deviceType, String modelName) {
        this.deviceID = deviceID;
        this.deviceName = deviceName;
        this.moduleName = moduleName;
        this.deviceType = deviceType;
        this.modelName = modelName;
    }

    /**
     * Copies only the fields not tied to properties. active keeps its default of false.
     */
    public DeviceNative(Device device) {
        //Обновление параметров, непривязанных к свойствам
        this.deviceID = device.getDevice_id();
        this.deviceName = device.getDevice_name();
        this.moduleName = device.getModule_name();
        this.deviceType = DeviceType.fromString(device.getDevice_type());
        this.modelName = device.getModel_name();

    }

    /**
     * Does nothing here. Overriders apply property updates.
     */
    public void updateProperties(PropertyController[] properties) {
    }
}
