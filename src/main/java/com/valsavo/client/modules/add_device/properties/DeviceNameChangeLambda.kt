/*
 * Shows a new device name in the fragment's name row and passes it to the view model.
 */
package com.valsavo.client.modules.add_device.properties

internal class DeviceNameChangeLambda(
    private val fragment: DevicePropertiesConfigureFragment
) : (String) -> Unit {

    override fun invoke(newName: String) {
        fragment.deviceName.setSecondText(newName)
        fragment.viewModel.setName(newName)
    }
}
