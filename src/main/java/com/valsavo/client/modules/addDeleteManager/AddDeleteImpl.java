/*
 * Operations AddDeleteManager delegates to: switching add and delete modes on or off, adding a
 * device to the project, and adding an RF device by type.
 */
package com.valsavo.client.modules.addDeleteManager;

import com.valsavo.client.devices.RealDevice;

import valsavo.tag.homebuilder.AddRfDeviceByType;

public interface AddDeleteImpl {
    void addDeviceToProject(final RealDevice mRealDevice);

    void enableAddingMode();

    void disableAddingMode();

    void addRfByType(AddRfDeviceByType addRfDeviceByType);

    void enableDeleteMode();

    void disableDeleteMode();
}
