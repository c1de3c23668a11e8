/*
 * On click, opens the fragment's video quality dialog with the label that qualityLabel derives
 * from the value given at construction.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import android.view.View

class VideoQualityClickListener(
  private val fragment: VideoSettingsFragment,
  private val value: String,
) : View.OnClickListener {

  override fun onClick(v: View?) {
    with(fragment) {
      showVideoQualityDialog(
        qualityLabel(value)
      )
    }
  }
}
