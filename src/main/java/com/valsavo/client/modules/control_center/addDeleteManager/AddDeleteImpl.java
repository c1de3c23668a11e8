/*
 * Declares switches that turn adding mode on, taking a node id, and off; do the same for delete
 * mode; and add an RF device by type.
 */
package com.valsavo.client.modules.control_center.addDeleteManager;

import valsavo.tag.homebuilder.AddRfDeviceByType;

public interface AddDeleteImpl {

    public void disableAddingMode();
    public void disableDeleteMode();
    public void enableAddingMode(String nodeId);
    public void enableDeleteMode();
    public void addRfByType(AddRfDeviceByType deviceType);
}
