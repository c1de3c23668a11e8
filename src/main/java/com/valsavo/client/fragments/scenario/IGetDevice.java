/*
 * Declares a lookup that returns a RealDevice for a condition's string id.
 */
package com.valsavo.client.fragments.scenario;

import com.valsavo.client.devices.RealDevice;

public interface IGetDevice {

    RealDevice getConditionDevice(String id);
}
