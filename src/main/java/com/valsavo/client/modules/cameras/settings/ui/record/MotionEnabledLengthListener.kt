/*
 * Click handler that calls recordMotionEnabled(true) on the fragment's view model, then passes the
 * stored length to showMotionLengthDialog.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import android.view.View

internal class MotionEnabledLengthListener(
  private val fragment: RecordSettingsFragment,
  private val length: Int
) : View.OnClickListener {
  override fun onClick(v: View) {
    fragment.viewModel.recordMotionEnabled(true)
    fragment.showMotionLengthDialog(length)
  }
}
