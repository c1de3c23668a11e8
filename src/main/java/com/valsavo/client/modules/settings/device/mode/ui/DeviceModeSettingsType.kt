/*
 * Lists the settings variants a mode selector fragment can be built for.
 */
package com.valsavo.client.modules.settings.device.mode.ui

enum class DeviceModeSettingsType() {
    OneChannelDryRelayModeSettings,
    OneChannelRelayModeSettings,
    RollerAdditionModeSettings,
    SimpleBinarySwitchModeSettings,
    TwoChannelRelayModeSettings
}
