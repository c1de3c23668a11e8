/*
 * Confirms a socket rename from a dialog: the typed text is trimmed, an empty result only shows a
 * toast, and the dialog is dismissed whichever branch runs.
 */
package com.valsavo.client.modules.devices.control.powerstrip

import android.content.DialogInterface
import android.widget.TextView
import android.widget.Toast

import com.google.android.material.textfield.TextInputEditText

import com.valsavo.client.strings.R

internal fun PowerStripBottomFragment.confirmSocketName(
    tvName: TextView,
    save: (String) -> Unit,
    dialog: DialogInterface,
    nameEdit: TextInputEditText
) {
    // Strips control characters and spaces (code <= ' ') from both ends
    val newName = runCatching {
        nameEdit.text.toString().trim { it <= ' ' }
    }.getOrDefault("")

    if (newName.isEmpty()) {
        Toast.makeText(requireActivity(), getString(R.string.rename_socket_empty), Toast.LENGTH_SHORT).show()
    } else if (tvName.text != newName) {
        tvName.text = newName
        save(newName)
    }

    dialog.dismiss()
}
