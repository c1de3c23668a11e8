/*
 * Carries one linked sensor's id, name, optional room, and flags for first and last list position.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

data class LinkedSensorHolder(
    val id: Int, val name: String, val room: String?, val isFirstItem: Boolean, val isLastItem: Boolean
)
