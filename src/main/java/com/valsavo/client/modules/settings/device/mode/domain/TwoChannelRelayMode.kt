/*
 * Sealed base that lets the use case match SwitchMode and RollerMode exhaustively.
 */
package com.valsavo.client.modules.settings.device.mode.domain

sealed class TwoChannelRelayMode : DeviceMode
