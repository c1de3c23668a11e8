/*
 * Turns a device into its name wrapped in « » guillemets, so Lamp becomes «Lamp».
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.database.entities.Device

internal object DeletionMessageNameFormatter : (Device) -> CharSequence {
        override fun invoke(device: Device): CharSequence = "«${device.name}»"
    }
