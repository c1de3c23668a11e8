/*
 * Common contract for each selectable device mode: a name and description string resource.
 */
package com.valsavo.client.modules.settings.device.mode.domain

interface DeviceMode {

    val modeNameRes: Int

    val modeDescriptionRes: Int
}
