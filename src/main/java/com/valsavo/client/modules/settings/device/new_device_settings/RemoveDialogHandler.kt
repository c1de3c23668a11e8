/*
 * Turns each RemoveDialog state into UI on the settings activity. invoke runs handleRemoveDialog
 * as an extension on the activity, so intent, dialog, viewModel, finish and startActivity all
 * resolve against it. Its when has four branches: finish with a deletion result, show a blocking
 * progress dialog, open the Z-Wave removal screen, or show a CC-not-available error.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.modules.devices.zwave.RemoveZwaveActivity
import com.valsavo.client.ui.SettingBlockCell

class RemoveDialogHandler(
    private val activity: DeviceSettingsActivityNew,
    private val cell: SettingBlockCell
) : (RemoveDialog) -> Unit {
    
    override fun invoke(removeDialog: RemoveDialog) {
        activity.run {
            handleRemoveDialog(removeDialog)
        }
    }
    
    private fun DeviceSettingsActivityNew.handleRemoveDialog(removeDialog: RemoveDialog) {
        when (removeDialog) {
            RemoveDialog.None -> {
                // The flag goes on the activity's own launch intent, which is then returned as the
                // result so the caller can see the deletion.
                intent.putExtra("isDelete", true)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            RemoveDialog.Progress -> {
                // Not cancelable, so back or an outside tap cannot dismiss it. It is kept in
                // dialog so the activity can reach it later.
                dialog = MaterialAlertDialogBuilder(this)
                        .setMessage(getString(com.valsavo.client.strings.R.string.remove_f_device_process_title))
                        .setCancelable(false)
                        .create()
                // Assigned just above, so the non-null assertion holds.
                dialog!!.show()
            }
            RemoveDialog.ZWave -> {
                // Passes the device's naturalId along; this screen is not finished and stays
                // underneath.
                startActivity(
                        Intent(this, RemoveZwaveActivity::class.java)
                                .putExtra("naturalId", viewModel.naturalId)
                )
            }
            RemoveDialog.CCNotAvailable -> {
                MaterialAlertDialogBuilder(cell.context, 2132082708)
                        .setTitle(com.valsavo.client.strings.R.string.common_error_key)
                        .setMessage(com.valsavo.client.strings.R.string.cc_not_available_error_message)
                        .setPositiveButton(com.valsavo.client.strings.R.string.common_ok) { di, i ->
                            dismissDialog(di, i)
                        }
                        .show()
            }
        }
    }
    
    private fun dismissDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
