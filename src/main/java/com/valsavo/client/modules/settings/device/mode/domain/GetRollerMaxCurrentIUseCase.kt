/*
 * Reads a device's maxI current limit rounded to one decimal place. A missing or offline device
 * throws IllegalStateException, and a non-WifiRele device returns null.
 */
package com.valsavo.client.modules.settings.device.mode.domain

import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class GetRollerMaxCurrentIUseCase : GetDeviceMaxCurrentICase {

    override suspend fun getMaxCurrentI(deviceNaturalId: String, channel: Int): Float? {
        val device =
            checkNotNull(value = DeviceManager.getDeviceByNaturalId(deviceNaturalId)?.takeIf { it.isOnline }) {
                "DEVICE_OFFLINE_ERROR"
            }

        return (device as? WifiRele)?.maxI?.roundToOneDecimal()
    }

    /**
     * The Locale.US symbols keep the decimal separator a dot, so toFloat can parse the text.
     * HALF_UP turns 7.25 into "7.3", and "#.#" drops a trailing zero, so 5.0 becomes "5" and is
     * parsed back as 5.0.
     */
    private fun Float.roundToOneDecimal(): Float {
        // Получаем десятичный формат для контроля округления
        val df = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US)).apply {
            roundingMode = RoundingMode.HALF_UP
        }
        // Округляем число
        return df.format(this).toFloat()
    }
}
