/*
 * Names three view modes for device items: usual and two editing modes.
 */
package com.valsavo.client.adapters.devices

enum class DeviceViewMode {
    USUAL,
    GROUP_EDIT,
    VISIBILITY_EDIT
}
