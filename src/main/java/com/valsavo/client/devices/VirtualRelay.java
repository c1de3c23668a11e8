/*
 * Behaves as a BinarySwitch in every respect except that its device type is VirtualRelay.
 */
package com.valsavo.client.devices;

import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;

public class VirtualRelay extends BinarySwitch {

    public VirtualRelay(RealDevice realDevice) {
        super(realDevice);
        setDeviceType(DeviceType.VirtualRelay);
    }

}
