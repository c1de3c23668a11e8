/*
 * Sends the delete request that DeviceDeleteManager starts, with or without its timeout.
 */
package com.valsavo.client.modules.deviceDelete;

public interface DeviceDeleteImpl {
    void delete(String deviceID, String email, String project);
}
