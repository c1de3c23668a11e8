/*
 * Sets the fetched device's room from the given name and persists it through the presenter.
 */
package com.valsavo.client.ui.settings.device.sensor

import com.valsavo.client.modules.control_center.deviceNative.Room
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveDeviceRoomLoad(
	private val presenter: SensorSettingsPresenter,
	private val room: String
) {

	suspend operator fun invoke() {
		// If the fetch yields null, nothing is changed or saved.
		val device = withContext(Dispatchers.IO) { presenter.fetchDevice() } ?: return
		device.room = Room(room)
		presenter.persistDevice(device)
	}
}
