/*
 * Applies the controller name typed into the rename dialog: it rejects blank input, stores and
 * saves the name through the control center manager, updates the name row, then renames the
 * controller for the active house.
 */
package com.valsavo.client.ui.settings.cc

import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.valsavo.client.R
import com.valsavo.client.modules.control_center.ControllerRepository

internal suspend fun ControlCenterSettingsMainFragment.handleRenameDialog(
    deviceNameEdit: EditText,
    dialog: AlertDialog,
) {
    // Trimming drops every character up to space, so whitespace-only input counts as empty.
    val name = deviceNameEdit.text.toString().trim { it <= ' ' }
    if (name.isEmpty()) {
        Toast.makeText(requireContext(), getString(R.string.settings_project_name_device_no_empty), Toast.LENGTH_SHORT).show()
        return
    }

    if (controllerName == name) {
        dialog.dismiss()
        return
    }

    controlCenterManager.apply {
        setControllerName(name)
        getControllerInfo().setName(name)
        saveControllerSettings()
    }

    itemControlCenterName.setSecondText(name)
    // Without an active house the dialog stays open, though the name is already saved.
    val activeHouse = houseManager.getActiveHouse() ?: return
    ControllerRepository.renameController(activeHouse, name)
    dialog.dismiss()
}
