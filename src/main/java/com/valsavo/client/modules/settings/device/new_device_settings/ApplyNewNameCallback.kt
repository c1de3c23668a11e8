/*
 * Applies a chosen device name: it first shows it as the deviceName cell's second text, then
 * passes it to viewModel.setNewName.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

class ApplyNewNameCallback(
    private val activity: DeviceSettingsActivityNew
) : (String) -> Unit {
    override fun invoke(newName: String) {
        with(activity) {
            deviceName.setSecondText(newName)
            viewModel.setNewName(newName)
        }
    }
}
