/*
 * Click handler that calls recordMotionEnabled(true), then opens showMotionLengthDialog with the
 * stored minutes, using 0 for any non-positive value.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import android.view.View

internal class MotionEnabledMinutesListener(
  private val fragment: RecordSettingsFragment,
  private val minutes: Int
) : View.OnClickListener {
  override fun onClick(v: View) {
    fragment.viewModel.recordMotionEnabled(true)
    fragment.showMotionLengthDialog(minutes.takeIf { minutes > 0 } ?: 0)
  }
}
