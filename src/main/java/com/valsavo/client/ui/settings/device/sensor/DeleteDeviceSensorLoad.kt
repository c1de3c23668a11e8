/*
 * Suspend callable that simply returns the presenter's fetchDevice result.
 */
package com.valsavo.client.ui.settings.device.sensor

internal class DeleteDeviceSensorLoad(private val presenter: SensorSettingsPresenter) {

	suspend operator fun invoke() = presenter.fetchDevice()
}
