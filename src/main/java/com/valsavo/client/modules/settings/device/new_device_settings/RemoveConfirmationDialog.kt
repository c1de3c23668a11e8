/*
 * Confirmation step for removing the device: show builds a themed Material dialog whose message
 * comes from the view model, and a tap on Remove creates a RemoveDialogHandler and passes it to
 * viewModel.removedClicked.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.ui.SettingBlockCell

class RemoveConfirmationDialog(
    private val activity: DeviceSettingsActivityNew,
    private val cell: SettingBlockCell
) {
    /**
     * A suspend function, so it must be called from a coroutine.
     */
    suspend fun show() {
        MaterialAlertDialogBuilder(
                cell.context,
                com.valsavo.client.theme.R.style.AppTheme_MaterialDialogTheme_PositiveButtonRed
        ).apply {
            setMessage(activity.viewModel.getDeviceDeletionMessage(cell.context))
            setPositiveButton(com.valsavo.client.strings.R.string.remove) { dialog, which ->
                onRemoveConfirmed(dialog, which)
            }
            // A null listener means the negative button only closes the dialog.
            setNegativeButton(2132018399, null)
        }.show()
    }
    
    private fun onRemoveConfirmed(dialog: DialogInterface, which: Int) {
        val handler = RemoveDialogHandler(activity, cell)
        activity.viewModel.removedClicked(handler)
    }
}
