/*
 * Opens the device edit list in group-edit mode by creating a GroupEditScreen whose arguments
 * carry the mode string and the key of the edited group.
 */
package com.valsavo.client.modules.devices_screen.main_screens.screens

import android.os.Bundle

import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.DeviceEditListFragment

class GroupEditScreen : DeviceEditListFragment() {

    companion object {

        fun newInstance(editting: String?) = GroupEditScreen().apply {
            arguments = Bundle().apply {
                putString("modeKey", "GROUP_EDIT")
                // A null key is stored as null, since Bundle.putString accepts null values.
                putString("editingGroupmentKey", editting)
            }
        }
    }
}
