/*
 * Contract to delete a device by UUID and integer value, or to delete a script.
 */
package com.valsavo.client.modules.control_center.deviceDelete;

public interface DeviceDeleteImpl {
    void delete(String deviceUUID, Integer value);
    void deleteScript(String script);
}
