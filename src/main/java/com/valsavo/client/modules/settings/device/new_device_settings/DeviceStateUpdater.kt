/*
 * Converts a stored device into its runtime form and records its Wi-Fi and light views on the view
 * model. It then fills the about-screen state from the view model's helpers and properties, and
 * pushes that state to the view model's state channel. Inside with(model), unqualified names
 * resolve against the view model.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.base.devices.base.prop.interfaces.ILightProperty
import com.valsavo.client.base.devices.helper.getDeviceType
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.database.entities.Device

/**
 *  Заполняет текущее состояние устройства в [DeviceAboutViewModel.aboutViewState] и отправляет его в канал состояния.
 */
class DeviceStateUpdater(
    private val model: DeviceAboutViewModel,
) {

    suspend operator fun invoke(device: Device): Unit = with(model) {
        val dev = device.toDev()
        // Each view is null when the converted device is not of that type; for example, a
        // non-Wi-Fi device leaves wifiDevice null.
        wifiDevice = (dev as? WifiDeviceEntity)?.wifiDevice
        lightProperty = dev as? ILightProperty<*>
        /* заполняем все поля состояния экрана */
        aboutViewState.apply {
            showWifi = getDeviceWifiSsid(device)
            showWifiLevel = getSignalStrength(device)
            showWifiLevelDesc = getSignalTitle(device)
            // True for device types that are not Wi-Fi.
            showRssiOrWifiDescription = !device.getDeviceType().isWifi()
            showIp = getDeviceIp(device)        // IP устройства
            showMac = deviceMac            // MAC адрес устройства
            showType = getDeviceTypeName(device)       // тип устройства
            showModel = getModelName(device)         // модель устройства
            showUTC = timeZoneName                              // часовой пояс устройства
            // Firmware text is read from the converted device, not from the stored entity.
            showVersion = getFirmwareVersionText(dev)         // версия прошивки устройств
            showPowerElement = getPowerElement(device)
            showDebugTimers = timerEntries
            showDebugScenarios = actionEntries
            showDebugSensors = deviceDebugEntries

            showUnitValue = lightUnit
            showElectroPower = currentText
            showClearSlots = needToShowRemoveSlots(device)  // нужно ли показывать очистку слотов устройства
            showVoltage = voltageText
            showConsumption = powerActiveText
            showRateValue = device.localRating
        }
        // trySend does not suspend; if the channel cannot take the value right now, this state is
        // not delivered.
        viewStateChannel.trySend(aboutViewState)
    }
}
