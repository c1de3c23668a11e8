/*
 * Value 1 view with socket icons, the default for BinarySwitch.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object SOCKET : DeviceView(1, "socket", R.drawable.ic_device_socket_inactive, R.drawable.ic_device_socket, true)
