/*
 * Checks a controller name typed into a dialog and applies it. The dialog stays open when the name
 * is empty.
 */
package com.valsavo.client.modules.settings.cc

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import com.valsavo.client.repositories.devices.controller.ControllerRepository
import com.valsavo.client.strings.R

/** Returns false when the name is refused, so the caller changes nothing. */
suspend fun ControlCenterSettingsMainFragment.renameControllerFromDialog(
    dialog: AlertDialog,
    deviceNameEdit: TextInputEditText
): Boolean {
    // Trims spaces and control characters from the input. If reading the text fails, the name
    // becomes empty and is refused below.
    val textName = runCatching {
        deviceNameEdit.text.toString().trim { it <= ' ' }
    }.getOrDefault("")
    if (textName.isEmpty()) {
        Toast.makeText(
            requireContext(),
            getString(R.string.settings_project_name_device_no_empty),
            Toast.LENGTH_SHORT
        ).show()
        return false
    }
    // An unchanged name closes the dialog without saving anything.
    if (controllerName == textName) {
        dialog.dismiss()
        return true
    }
    itemControlCenterName.setSecondText(textName)
    // The label was already updated, so with no active house the new name shows but is not saved.
    val currentHouse = houseManager.getActiveHouse() ?: return true
    ControllerRepository.renameController(currentHouse, textName)
    dialog.dismiss()
    return true
}
