/*
 * Binary switch tagged with the VirtualRelay type; it stores the same columns as its parent except
 * isTampered, which Room leaves out.
 */
package com.valsavo.client.modules.devices.cc;

import androidx.annotation.Keep;
import androidx.room.Entity;

import com.valsavo.client.modules.devices.DeviceType;

@Keep
@Entity(inheritSuperIndices = true, ignoredColumns = "isTampered")
public class VirtualRelay extends BinarySwitch {
    public VirtualRelay(RealDevice dev) {
        super(dev);
        setDeviceType(DeviceType.VirtualRelay);
    }

    public VirtualRelay() {

    }
}
