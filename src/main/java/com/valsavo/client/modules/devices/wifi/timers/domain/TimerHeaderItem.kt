/*
 * Header row for one channel's timers, holding its name, channel number and collapsed flag.
 */
package com.valsavo.client.modules.devices.wifi.timers.domain

data class TimerHeaderItem(val name: String, val relatedChannel: Int, val isCollapsed: Boolean) : TimerItemBaseModel
