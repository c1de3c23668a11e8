/*
 * Refetches the device on the IO dispatcher, then shows its last activity, reloads data and
 * applies the device, in that order.
 */
package com.valsavo.client.ui.settings.device.sensor

import com.valsavo.client.utils.AndroidUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PropertyUpdateOnReceive(private val presenter: SensorSettingsPresenter) {

	suspend operator fun invoke() {
		// A null fetch result ends the call without touching the screen.
		val device = withContext(Dispatchers.IO) { presenter.fetchDevice() } ?: return

		// A null pointer while updating the screen is only logged
		try {
			presenter.view()?.showLastActivity(device.lastActivity)
			presenter.reloadData()
			presenter.applyDevice(device)

		} catch (e: NullPointerException) {
			AndroidUtils.logError(e)
		}
	}
}
