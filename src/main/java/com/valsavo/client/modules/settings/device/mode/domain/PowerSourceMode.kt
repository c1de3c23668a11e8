/*
 * Sealed parent for power-source modes, which lets a when over it be checked for exhaustiveness.
 */
package com.valsavo.client.modules.settings.device.mode.domain

sealed class PowerSourceMode : DeviceMode
