/*
 * List row that wraps a Timer with its id, slot number and on/off kind, plus an optional channel
 * label.
 */
package com.valsavo.client.modules.devices.wifi.timers.domain

import com.valsavo.client.base.devices.base.Timer

data class TimerHolderItem(
    val id: Int,
    val slotNumber: Int,
    val isOnOff: Boolean,
    val timer: Timer,
    val relatedToChannel: String = ""
) : TimerItemBaseModel
