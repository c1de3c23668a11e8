/*
 * Suspend callable yielding the same result as the presenter's fetchDevice.
 */
package com.valsavo.client.ui.settings.device.sensor

internal class SaveDeviceSensorLoad(private val presenter: SensorSettingsPresenter) {

	suspend operator fun invoke() = presenter.fetchDevice()
}
