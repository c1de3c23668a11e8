/*
 * Shows an alert, built on the cell's context, with the updating_other_device_error_message text;
 * its OK button only dismisses it.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.strings.R
import com.valsavo.client.ui.SettingBlockCell

class OtherDeviceUpdateErrorDialog(
    private val cell: SettingBlockCell,
) : () -> Unit {

    override fun invoke() {
        MaterialAlertDialogBuilder(cell.context)
            .setMessage(R.string.updating_other_device_error_message)
            .setPositiveButton(R.string.common_ok) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .create()
            .show()
    }
}
