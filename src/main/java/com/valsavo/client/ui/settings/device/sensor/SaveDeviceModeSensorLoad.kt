/*
 * Suspend callable that returns the presenter's fetchDevice result unchanged.
 */
package com.valsavo.client.ui.settings.device.sensor

internal class SaveDeviceModeSensorLoad(private val presenter: SensorSettingsPresenter) {

	suspend operator fun invoke() = presenter.fetchDevice()
}
