/*
 * Suspend callable that returns whatever the presenter's fetchDevice returns.
 */
package com.valsavo.client.ui.settings.device.sensor

internal class ShowDataSensorLoad(private val presenter: SensorSettingsPresenter) {

	suspend operator fun invoke() = presenter.fetchDevice()
}
