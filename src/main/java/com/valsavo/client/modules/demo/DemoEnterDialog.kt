package com.valsavo.client.modules.demo

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.modules.main_screens.main_activity.stopDemoOnBack
import com.valsavo.client.strings.R as StringsR

/**
 * Back in demo mode: asks whether to leave the demonstration; leaving opens the intro again.
 */
fun demoEnterDialog(activity: MainActivity) {
    MaterialAlertDialogBuilder(activity)
        .setTitle(StringsR.string.exit)
        .setMessage(StringsR.string.exit_desc)
        .setPositiveButton(StringsR.string.common_ok) { _, _ -> activity.stopDemoOnBack() }
        .setNegativeButton(StringsR.string.common_cancel, null)
        .show()
}
