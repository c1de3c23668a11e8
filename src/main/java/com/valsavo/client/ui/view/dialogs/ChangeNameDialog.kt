/*
 * Shows a rename dialog prefilled with the current name and hands a changed, non-blank name back
 * through updateName. openEditNameDialog inflates the shared text-edit layout, hides its message
 * text and routes the positive button to confirmName, which reads, checks and then closes the
 * dialog. Cancel has no handler, so it only closes the dialog.
 */
package com.valsavo.client.ui.view.dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.Toast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.valsavo.client.databinding.DialogWithTextEditLayoutBinding
import com.valsavo.client.strings.R

object ChangeNameDialog {
    fun openEditNameDialog(
        context: Context,
        oldName: String,
        updateName: (String) -> Unit,
    ) {
        val materialBuilder = MaterialAlertDialogBuilder(context)
        val dialogBinding =
            DialogWithTextEditLayoutBinding.bind(
                View.inflate(context, com.valsavo.client.R.layout.dialog_with_text_edit_layout, null)
            )
        with(dialogBinding) {
            // The layout also has a message text view; only the edit field is used here.
            dialogText.visibility = View.GONE
            dialogEditText.setText(oldName)
        }

        val dialog = materialBuilder
            .setView(dialogBinding.root)
            .setTitle(com.valsavo.client.strings.R.string.change_name_title)
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(context.getString(com.valsavo.client.strings.R.string.smartcamera_senser_rename)) { di, i ->
                confirmName(
                    context = context,
                    oldName = oldName,
                    updateName = updateName,
                    nameEdit = dialogBinding.dialogEditText,
                    di = di,
                    i = i,
                )
            }
            .create()
        dialog.show()
    }

    private fun confirmName(
        context: Context,
        oldName: String,
        updateName: (String) -> Unit,
        nameEdit: TextInputEditText,
        di: DialogInterface,
        i: Int,
    ) {
        // Any failure while reading the text is treated as an empty name
        val newName = runCatching { nameEdit.text.toString().trim { it <= ' ' } }.getOrDefault("")
        // Trimming drops every character at or below a space, so "  Bob \n" becomes "Bob" and an
        // all-whitespace entry becomes empty.
        if (newName.isEmpty()) {
            Toast.makeText(context, context.getString(com.valsavo.client.strings.R.string.name_null_alert), Toast.LENGTH_SHORT)
                .show()
        } else if (oldName != newName) {
            // An unchanged name skips the callback: with oldName "Bob", typing " Bob " calls
            // nothing.
            updateName.invoke(newName)
        }

        // Runs on every branch, including after the empty-name toast, so the user has to reopen
        // the dialog to try again.
        di.dismiss()
    }

}
