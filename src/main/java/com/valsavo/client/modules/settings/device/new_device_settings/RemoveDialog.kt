/*
 * Models the remove dialog's state as singletons, so exhaustive when-expressions must handle every
 * case.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

sealed class RemoveDialog {
    data object None : RemoveDialog()
    data object Progress : RemoveDialog()
    data object CCNotAvailable : RemoveDialog()
    data object ZWave : RemoveDialog()
}
