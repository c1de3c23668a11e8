/*
 * Holds a device of unrecognised type and keeps a single boolean status, which updateProperties
 * reads from property ID 1 after RealDevice has processed the same update.
 */
package com.valsavo.client.devices;

import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean;

/**
 * @see RealDevice
 */
public class UnknownDevice extends RealDevice {
    public static final int P_ID_OPEN_CLOSED = 1;

    private boolean onOffStatus;

    public UnknownDevice(RealDevice realDevice) {
        super(realDevice);
        setDeviceType(DeviceType.UnknownDevice);
        // A view already set on the device is kept; only an unset view falls back to
        // UNKNOWN_DEVICE.
        if(deviceView == DeviceView.NONE)
            deviceView = DeviceView.UNKNOWN_DEVICE;
    }

    public boolean isOnOffStatus() {
        return onOffStatus;
    }

    public void setOnOffStatus(boolean onOffStatus) {
        this.onOffStatus = onOffStatus;
    }

    @Override
    public void updateProperties(PropertyController[] propertyControllers) {
        super.updateProperties(propertyControllers);

        for (PropertyController propertyController : propertyControllers) {
            // Only boolean controllers with ID 1 are read, so controllers of other types or IDs
            // leave the status unchanged; it stays false until the first matching update.
            if (propertyController instanceof PropertyControllerBoolean) {
                PropertyControllerBoolean propertyControllerBoolean = (PropertyControllerBoolean) propertyController;
                if (propertyControllerBoolean.getId() == P_ID_OPEN_CLOSED) {
                    onOffStatus = propertyControllerBoolean.isValue();
                }
            }
        }
    }
}
