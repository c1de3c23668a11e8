/*
 * Collects a Boolean flow for the device settings screen; each value is wrapped in a
 * FirmwareUpdateAboutTextStyle together with the activity.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import androidx.core.view.isVisible
import com.valsavo.client.utils.alsoWhenTrue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class FirmwareUpdateCollector(
	private val scope: CoroutineScope,
	val activity: DeviceSettingsActivityNew
) : FlowCollector<Boolean> {
	override suspend fun emit(value: Boolean) {
		activity.apply {
			// The style is built on every emission and handed to alsoWhenTrue along with
			// deviceAbout's current visibility.
			deviceAbout.isVisible.alsoWhenTrue(FirmwareUpdateAboutTextStyle(activity, value))
		}
	}
}
