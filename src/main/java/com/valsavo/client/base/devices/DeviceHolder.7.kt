package com.valsavo.client.base.devices

import com.valsavo.client.R
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceSubtitleTile
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import com.valsavo.client.strings.R as StringsR

/**
 * Each method builds one add-device tile. Availability is computed once, when the tile is built,
 * so a tile keeps that value until the method is called again.
 */
class DeviceHolder {

    /**
     * 2 кнопочная панель
     * */
    suspend fun rl3126(): Tile {
        // The setup model is created only when setupHandler runs, and each run creates a new one.
        // Building the tile does not start setup.
        return DeviceSubtitleTile(
            title = StringsR.string.two_button_panel,
            subtitle = StringsR.string.add_device_device_wireless_rl_3126,
            iconId = R.drawable.add_device_device_wireless_rl_3126,
            isAvailable = isAvailableRf868MasterDevice(),
            setupHandler = {
                TwoButtonPanelModel(router = router)
            },
        )
    }

    /**
     * Переключатель для штор и рулонов
     * */
    suspend fun rl3128(): Tile {
        return DeviceSubtitleTile(
            title = StringsR.string.panel_for_curtains_rollers,
            subtitle = StringsR.string.add_device_device_wireless_rl_3128,
            iconId = R.drawable.add_device_device_wireless_rl_3128,
            isAvailable = isAvailableRf868MasterDevice(),
            setupHandler = {
                RollerPanelSetupModel(router = router)
            },
        )
    }

    /**
     * Лампочка
     * */
    suspend fun rl3201(): Tile {
        // The title comes from the app module's R, not StringsR, so this id must exist in that
        // module.
        return DeviceSubtitleTile(
            title = R.string.light,
            subtitle = StringsR.string.add_device_device_rl_3201,
            iconId = R.drawable.add_device_device_lighting_rl3201,
            isAvailable = isAvailableRf868MasterDevice(),
            setupHandler = {
                LightSetupModel(router = router)
            },
        )
    }

    suspend fun rl3337(): Tile {
        return DeviceSubtitleTile(
            title = R.string.light_leak_sensor,
            subtitle = StringsR.string.add_device_device_rl_3337,
            iconId = R.drawable.add_device_device_rl_3337,
            isAvailable = isAvailableRf868MasterDevice(),
            setupHandler = {
                Rl3337SetupModel(router = router)
            },
        )
    }

    suspend fun rlp3810(): Tile {
        return DeviceSubtitleTile(
            title = R.string.led_light,
            subtitle = StringsR.string.add_device_device_rlp_3810,
            iconId = R.drawable.add_device_tile_rlp_3810,
            isAvailable = isAvailableRf868MasterDevice(),
            setupHandler = {
                Rlp3810SetupModel(router = router)
            },
        )
    }

    /**
     * Сенсор (4 в 1)
     * */
    suspend fun rms3209(): Tile {
        return DeviceSubtitleTile(
            title = StringsR.string.add_device_device_sensor_4in1,
            subtitle = StringsR.string.add_device_device_rms_3209,
            iconId = R.drawable.add_device_device_rms_3209,
            isAvailable = isAvailableRf868MasterDevice(),
            setupHandler = {
                Rms3209SetupModel(router = router)
            },
        )
    }

    suspend fun rs3201(): Tile {
        // Unlike the Rf868 tiles above, this one is offered only when some master device has CC
        // and CC connect available.
        return DeviceSubtitleTile(
            title = R.string.switch_from20,
            subtitle = StringsR.string.add_device_device_rs_3201,
            iconId = R.drawable.add_device_device_rs_3201,
            isAvailable = isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable(),
            setupHandler = {
                Rs3201SetupModel(router = router)
            },
        )
    }

    suspend fun rs3203(): Tile {
        // The title is the same as rs3201's, so only the subtitle and icon tell the two tiles
        // apart.
        return DeviceSubtitleTile(
            title = R.string.switch_from20,
            subtitle = StringsR.string.add_device_device_rs_3203,
            iconId = R.drawable.add_device_device_rs_3203,
            isAvailable = isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable(),
            setupHandler = {
                Rs3203SetupModel(router = router)
            },
        )
    }
}
