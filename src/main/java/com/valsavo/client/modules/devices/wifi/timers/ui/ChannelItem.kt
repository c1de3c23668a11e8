/*
 * Pairs a channel's display name with the index matched against a timer's relay value.
 */
package com.valsavo.client.modules.devices.wifi.timers.ui

data class ChannelItem(
    val name: String,
    val channelIndex: Int,
)
