package com.valsavo.client.base.devices

import com.valsavo.client.R.drawable as Drawables
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceSubtitleTile
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import com.valsavo.client.strings.R as T

/**
 * Each method builds a new tile, and isEnable is evaluated once at that point. A tile shows
 * availability as of its creation and must be rebuilt to reflect later changes. Every launcher
 * receives this holder.
 */
class DeviceHolder {

    suspend fun pan08(): Tile =
        DeviceSubtitleTile(
            titleRes = T.string.add_device_device_zwave_relay_gate,
            subtitleRes = T.string.add_device_device_pan08,
            iconRes = Drawables.add_device_device_pan08,
            onClick = DeviceHolderPan08Launcher(this),
            isEnable = isAvailableHasCCAndCCConnectAvailableIsNotTablet()
        )

    suspend fun rc3601(): Tile =
        DeviceSubtitleTile(
            titleRes = T.string.temperature_humidity_sensor,
            subtitleRes = T.string.add_device_device_rc_3601,
            iconRes = Drawables.add_device_device_rc_3601,
            onClick = DeviceHolderRc3601Launcher(this),
            isEnable = isAvailableHasCCAndCCConnectAvailableIsNotTablet()
        )

    /**
     * This shares its title with rc3601 but uses a different availability check, so the two tiles
     * can differ in enabled state.
     */
    suspend fun rc3602(): Tile =
        DeviceSubtitleTile(
            titleRes = T.string.temperature_humidity_sensor,
            subtitleRes = T.string.add_device_device_rc_3602,
            iconRes = Drawables.add_device_device_rc_3602,
            onClick = DeviceHolderRc3602Launcher(this),
            isEnable = isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable()
        )

    /**
     * This uses the shared scope launcher instead of a device-specific one, as does the enable
     * check used by re3319 and rl3120.
     */
    suspend fun rc3605(): Tile =
        DeviceSubtitleTile(
            titleRes = T.string.temperature_humidity_sensor,
            subtitleRes = T.string.add_device_device_rc_3605,
            iconRes = Drawables.add_device_device_rc_3605,
            onClick = DeviceHolderScopeLauncher(this),
            isEnable = isAvailableRf868MasterDevice()
        )

    suspend fun re3319(): Tile =
        DeviceSubtitleTile(
            titleRes = T.string.relay_title,
            subtitleRes = T.string.add_device_device_re_3319,
            iconRes = Drawables.add_device_device_control_block_1,
            onClick = DeviceHolderRelayFlowLauncher(this),
            isEnable = isAvailableRf868MasterDevice()
        )

    suspend fun rl3120(): Tile =
        DeviceSubtitleTile(
            titleRes = T.string.one_button_panel,
            subtitleRes = T.string.add_device_device_wireless_rl_3120,
            iconRes = Drawables.add_device_device_wireless_rl_3120,
            onClick = DeviceHolderSwitchFlowLauncher(this),
            isEnable = isAvailableRf868MasterDevice()
        )

    /**
     * rl3121 and rl3122 share rc3602's availability check, so changing that check affects all
     * three tiles.
     */
    suspend fun rl3121(): Tile =
        DeviceSubtitleTile(
            titleRes = T.string.one_button_panel,
            subtitleRes = T.string.add_device_device_wireless_rl_3121,
            iconRes = Drawables.add_device_device_wireless_rl_1,
            onClick = DeviceHolderRl3121Launcher(this),
            isEnable = isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable()
        )

    suspend fun rl3122(): Tile =
        DeviceSubtitleTile(
            titleRes = T.string.two_button_panel,
            subtitleRes = T.string.add_device_device_wireless_rl_3122,
            iconRes = Drawables.add_device_device_wireless_rl_2,
            onClick = DeviceHolderRl3122Launcher(this),
            isEnable = isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable()
        )

}
