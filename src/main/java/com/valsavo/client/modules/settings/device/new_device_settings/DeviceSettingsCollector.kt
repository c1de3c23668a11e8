/*
 * Pushes each emitted device settings view state onto the widgets of DeviceSettingsActivityNew,
 * with one branch for advanced-settings changes and one for the full screen. In the full branch,
 * each row's flag is passed through alsoWhenTrue together with an update object built from the
 * activity and the state. The Boolean that comes back picks VISIBLE or GONE. Top dividers in
 * downBlockCell are removed for rows that can end up leading the lower block.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import android.view.View
import com.valsavo.client.R
import com.valsavo.client.utils.alsoWhenTrue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class DeviceSettingsCollector<T,>(
    private val scope: CoroutineScope,
    private val activity: DeviceSettingsActivityNew
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every emitted value must be a DeviceSettingsViewState whatever T is; any other type
        // makes this cast throw ClassCastException.
        val m = value as DeviceSettingsViewModel.Companion.DeviceSettingsViewState
        // An advanced-only change triggers just the refresh; no row below is touched in that
        // emission.
        if (m.advancedChanged) {
            activity.refreshAdvancedSettings()
        } else {
            activity.deviceIcon.setIcon(m.showIcon, m.deviceType)
            activity.deviceRoom.setSecondText(m.showRoom)
            activity.deviceName.setSecondText(m.showName)
            activity.deviceRateBinding.dialogRatingRatingBar.rating = m.showDeviceRateValue
            activity.deviceAutoTurnOff.setVisibility(if (m.showAutoTurnOff.alsoWhenTrue(AutoTurnOffUpdate(activity, m))
            ) View.VISIBLE else View.GONE)
            activity.invertValveDirection.setVisibility(
                if (m.showStateInvertDrive.alsoWhenTrue(InvertValveDirectionUpdate(activity, m))) View.VISIBLE else View.GONE
            )
            activity.manualCalibration.setVisibility(if (m.showStateManualCalibration) View.VISIBLE else View.GONE)
            activity.deviceHomeKit.setVisibility(
                if (m.showHomeKit.alsoWhenTrue(DeviceHomeKitUpdate(activity, m))) View.VISIBLE else View.GONE
            )
            // The reset row needs both flags, so showResetHomeKit true with showHomeKit false
            // still gives GONE.
            activity.deviceResetHomeKit.setVisibility(if (m.showResetHomeKit && m.showHomeKit) View.VISIBLE else View.GONE)
            // With HomeKit hidden, both HomeKit rows lose their top dividers inside downBlockCell.
            if (!m.showHomeKit) {
                activity.downBlockCell.removeTopDividerForView(activity.deviceHomeKit)
                activity.downBlockCell.removeTopDividerForView(activity.deviceResetHomeKit)
            }
            activity.deviceUnits.setVisibility(
                if (m.showSensorUnits.alsoWhenTrue(DeviceUnitsUpdate(activity, m))) View.VISIBLE else View.GONE
            )
            activity.devicePush.setVisibility(if (m.showDevicePush) View.VISIBLE else View.GONE)
            activity.deviceRate.setVisibility(if (m.showDeviceRate) View.VISIBLE else View.GONE)
            // The push-off icon is set only when showDevicePushIconDisabled is true; otherwise -1
            // is passed.
            activity.devicePush.setRightSecondIcon(if (m.showDevicePushIconDisabled) R.drawable.ic_push_off_notify else -1)
            activity.deviceModeItem.setVisibility(
                if (m.showDeviceMode.alsoWhenTrue(DeviceModeUpdate(activity, m))) View.VISIBLE else View.GONE
            )
            activity.rollerSettings.setVisibility(if (m.showRollerSettings) View.VISIBLE else View.GONE)
            activity.stateRestoreSwitch.setVisibility(
                if (m.showStateRestore.alsoWhenTrue(StateRestoreUpdate(activity, m))) View.VISIBLE else View.GONE
            )
            activity.clickLockSwitch.setVisibility(
                if (m.showClickLocked.alsoWhenTrue(ClickLockUpdate(activity, m))) View.VISIBLE else View.GONE
            )
            activity.deviceBattery.setVisibility(
                if (m.showBatteryCapacity.alsoWhenTrue(DeviceBatteryUpdate(activity, m))) View.VISIBLE else View.GONE
            )
            activity.deviceLastActivity.setVisibility(
                if (m.showLastActivity.alsoWhenTrue(ShowLastActivityUpdate(activity, m))) View.VISIBLE else View.GONE
            )
            // Last activity is the first visible item of the lower block, so it needs no divider above it
            if (m.showLastActivity && !(m.showBatteryCapacity || m.showAboutDevice || m.showEventList || m.showPowerElement)) {
                // Example: showLastActivity true with battery, about, events and power all false
                // removes the divider; if any one of them is true, the divider stays.
                activity.downBlockCell.removeTopDividerForView(activity.deviceLastActivity)
            }
            activity.devicePowerElement.setVisibility(
                if (m.showPowerElement.alsoWhenTrue(ShowPowerElementUpdate(activity, m))) View.VISIBLE else View.GONE
            )
            // The power element row loses its top divider whenever it is shown, whatever else is
            // visible.
            if (m.showPowerElement) {
                activity.downBlockCell.removeTopDividerForView(activity.devicePowerElement)
            }
            activity.deviceEvents.setVisibility(if (m.showEventList) View.VISIBLE else View.GONE)
            activity.deviceAbout.setVisibility(if (m.showAboutDevice) View.VISIBLE else View.GONE)
            activity.deviceRemove.setVisibility(if (m.isRemoveAvailable) View.VISIBLE else View.GONE)
            // FavoriteHiddenUpdate takes the state before the activity, and visibility is applied
            // to the binding's root view.
            activity.deviceHiddenFavorite.root.setVisibility(
                if (m.isHideAndFavoriteAvailable.alsoWhenTrue(FavoriteHiddenUpdate(m, activity))
                ) View.VISIBLE else View.GONE
            )
            activity.wirelessSensors.setVisibility(if (m.isWirelessSensorsSettingsAvailable) View.VISIBLE else View.GONE)
            // The settings root is made visible only after every row has been configured, and only
            // in the non-advanced branch.
            activity.rootSettings.setVisibility(View.VISIBLE)
        }
    }
}
