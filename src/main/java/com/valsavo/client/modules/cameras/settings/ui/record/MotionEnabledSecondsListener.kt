/*
 * Click handler that calls recordMotionEnabled(true), then opens showMotionSecondsDialog with the
 * stored seconds; any value above 60 becomes 10, so 90 opens with 10.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import android.view.View

internal class MotionEnabledSecondsListener(
  private val fragment: RecordSettingsFragment,
  private val seconds: Int
) : View.OnClickListener {
  override fun onClick(v: View) {
    fragment.viewModel.recordMotionEnabled(true)
    fragment.showMotionSecondsDialog(seconds.takeIf { seconds <= 60 } ?: 10)
  }
}
