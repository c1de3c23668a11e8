/*
 * Renders each DeviceAboutViewState from the flow onto DeviceAboutActivityNew: row visibility and
 * texts, rating, Wi-Fi icon, unit choice and click handlers. Each emit writes the views from that
 * single value, so the screen follows the latest state. The click handlers capture the value they
 * were set with, so a tap acts on that state. Info and slot-clearing sheets open through the
 * activity's supportFragmentManager.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import androidx.core.view.isVisible
import coil.Coil
import coil.request.ImageRequest
import com.valsavo.client.R
import com.valsavo.client.modules.settings.device.InfoBottomSheetFragment
import com.valsavo.client.modules.settings.device.InfoType
import com.valsavo.client.modules.settings.device.new_device_settings.clear_slots.RemoveSlotsBottomSheet
import com.valsavo.client.utils.alsoWhenTrue
import com.valsavo.client.utils.setOnTenTimesClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SettingsStateCollector(private val scope: CoroutineScope, private val activity: DeviceAboutActivityNew) :
    FlowCollector<DeviceAboutViewModel.Companion.DeviceAboutViewState> {
    override suspend fun emit(value: DeviceAboutViewModel.Companion.DeviceAboutViewState) {
        // A showWifiLevel of -1 hides the row; for any other level the block passed to
        // alsoWhenTrue sets the icon, label and tap handler.
        activity.deviceWifiSignal.isVisible = (value.showWifiLevel != -1).alsoWhenTrue {
            val wifiStrength = activity.deviceWifiSignalBinding.wifiStrength
            // Coil loads the drawable into the wifiStrength view asynchronously; enqueue does not
            // wait for it.
            Coil.imageLoader(wifiStrength.context).enqueue(
                ImageRequest.Builder(wifiStrength.context)
                    .data(
                        when (value.showWifiLevel) {
                            // Levels 1 to 4 get their own icon; any other shown level, e.g. 0 or
                            // 7, falls to wifi_0.
                            1 -> R.drawable.wifi_1
                            2 -> R.drawable.wifi_2
                            3 -> R.drawable.wifi_3
                            4 -> R.drawable.wifi_4
                            else -> R.drawable.wifi_0
                        }
                    )
                    .target(wifiStrength)
                    .build()
            )
            activity.deviceWifiSignalBinding.secondText.setText(value.showWifiLevelDesc)
            activity.deviceWifiSignal.setOnClickListener {
                // The flag picks RF or Wi-Fi general info when the row is tapped.
                if (value.showRssiOrWifiDescription)
                    InfoBottomSheetFragment.newInstance(InfoType.RfSignalGeneral)
                        .show(activity.supportFragmentManager, "InfoBottomSheet")
                else
                    InfoBottomSheetFragment.newInstance(InfoType.WiFiSignalGeneral)
                        .show(activity.supportFragmentManager, "InfoBottomSheet")
            }
        }
        activity.deviceRateBinding.dialogRatingRatingBar.rating = value.showRateValue
        // Each info row below follows one rule: an empty string hides the row, other text shows it
        // as its second line.
        activity.deviceConsumption.isVisible = value.showConsumption.isNotEmpty()
        activity.deviceConsumption.setSecondText(value.showConsumption)
        activity.deviceVoltage.isVisible = value.showVoltage.isNotEmpty()
        activity.deviceVoltage.setSecondText(value.showVoltage)
        activity.deviceAmperage.isVisible = value.showElectroPower.isNotEmpty()
        activity.deviceAmperage.setSecondText(value.showElectroPower)

        activity.deviceTimezone.isVisible = value.showUTC.isNotEmpty()
        activity.deviceTimezone.setSecondText(value.showUTC)

        activity.deviceType.isVisible = value.showType.isNotEmpty()
        activity.deviceType.setSecondText(value.showType)

        activity.deviceMac.isVisible = value.showMac.isNotEmpty()
        activity.deviceMac.setSecondText(value.showMac)

        activity.deviceIp.isVisible = value.showIp.isNotEmpty()
        activity.deviceIp.setSecondText(value.showIp)

        activity.deviceWifi.isVisible = value.showWifi.isNotEmpty()
        activity.deviceWifi.setSecondText(value.showWifi)

        activity.deviceModel.isVisible = value.showModel.isNotEmpty()
        activity.deviceModel.setSecondText(value.showModel)

        activity.devicePowerElement.isVisible = value.showPowerElement.isNotEmpty()
        activity.devicePowerElement.setSecondText(value.showPowerElement)

        activity.deviceUpdate.isVisible = value.showVersion.isNotEmpty()
        // This row takes its text through the binding's secondText view instead of setSecondText.
        activity.deviceUpdateBinding.secondText.setText(value.showVersion)

        // Only the exact string "percent" selects percent, any other value selects lux; both
        // branches set both buttons so one stays checked.
        if (value.showUnitValue == "percent") {
            activity.valueUnitDescriptionPercent.setChecked(true)
            activity.valueUnitDescriptionLux.setChecked(false)
        } else {
            activity.valueUnitDescriptionLux.setChecked(true)
            activity.valueUnitDescriptionPercent.setChecked(false)
        }

        // Hidden action: ten taps on the version row open slot clearing
        activity.deviceUpdateBinding.item.setOnTenTimesClickListener {
            // The flag is read from the captured state on the tenth tap; without a naturalId extra
            // on the activity's intent no sheet opens.
            if (value.showClearSlots) {
                activity.intent.getStringExtra("naturalId")?.let {
                    RemoveSlotsBottomSheet.newInstance(it)
                        .show(activity.supportFragmentManager, "RemoveSlotsBottomSheet")
                }
            }
        }
    }

}
