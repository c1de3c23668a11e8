/*
 * Each invoke passes the same stored RemoveDialog to the stored callback.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

class RemovedClickedAction(
    private val callback: (RemoveDialog) -> Unit,
    private val removeDialog: RemoveDialog
) {
    suspend operator fun invoke() {
        callback(removeDialog)
    }
}
