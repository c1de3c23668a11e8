/*
 * Shows a short toast with the update_only_local message, in the cell's context, on each
 * invocation.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import android.widget.Toast
import com.valsavo.client.strings.R
import com.valsavo.client.ui.SettingBlockCell

class UpdateOnlyLocalToast(
    private val cell: SettingBlockCell,
) : () -> Unit {

    override fun invoke() {
        Toast.makeText(cell.context, R.string.update_only_local, Toast.LENGTH_SHORT)
            .show()
    }
}
