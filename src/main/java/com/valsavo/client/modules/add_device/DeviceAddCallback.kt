/*
 * Callback interface with a single method that takes no arguments and returns nothing.
 */
package com.valsavo.client.modules.add_device

interface DeviceAddCallback {
     fun deviceAdd()
}
