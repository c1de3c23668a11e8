/*
 * Sealed base for simple binary switch modes such as ToggleBinaryMode.
 */
package com.valsavo.client.modules.settings.device.mode.domain

sealed class SimpleBinarySwitchMode : DeviceMode
