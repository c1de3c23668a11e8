/*
 * Wraps a device whose type is not otherwise handled, tagging it with the UnknownDevice type. When
 * no view is stored, it also gets the UNKNOWN_DEVICE view. Shared property handling is left to the
 * base class.
 */
package com.valsavo.client.modules.devices.cc;

import com.valsavo.client.modules.devices.DeviceType;
import com.valsavo.client.modules.devices.DeviceView;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean;

public class UnknownDevice extends RealDevice {
    public static final int P_ID_OPEN_CLOSED =  1;

    public UnknownDevice(RealDevice dev) {
        super(dev);
        setDeviceType(DeviceType.UnknownDevice);
        if (deviceView == DeviceView.NONE) deviceView = DeviceView.UNKNOWN_DEVICE;
    }

    @Override
    public void updateProperties(PropertyController[] args) {
        // Base-class handling of shared properties runs first.
        super.updateProperties(args);
        for (PropertyController property : args) {
            if (property instanceof PropertyControllerBoolean) {
                PropertyControllerBoolean booleanProperty = (PropertyControllerBoolean)property;
                if (booleanProperty.getId() == P_ID_OPEN_CLOSED) {
                    boolean val = booleanProperty.isValue();
                }
            }
        }
    }
}
