/*
 * Context extension functions that build and show a Material alert dialog themed with
 * AlertDialogTheme, each offering only an OK button.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.utils

import android.content.Context

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.strings.R

fun Context.showDialogAttention(message: String) {
    MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme).setTitle(
        getString(R.string.attention)
    ).setMessage(message)
        .setPositiveButton(R.string.common_ok) { dialog, _ -> dialog.dismiss() }
        .create().show()
}

/**
 * With a null listener the OK button still closes the dialog, since alert dialog buttons dismiss
 * it by default.
 */
fun Context.showDialogNoInternet() {
    MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme).setTitle(R.string.no_internet)
        .setPositiveButton(R.string.common_ok, null)
        .create().show()
}
