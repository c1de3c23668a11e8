/*
 * Opens the motion sensitivity dialog with the value in ref, which is read at click time so later
 * changes to ref are used.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import android.view.View
import kotlin.jvm.internal.Ref

internal class MotionSensitivityClickListener(
    private val fragment: SecuritySettingsFragment,
    private val ref: Ref.IntRef
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.showMotionSensitivityDialog(ref.element)
    }
}
