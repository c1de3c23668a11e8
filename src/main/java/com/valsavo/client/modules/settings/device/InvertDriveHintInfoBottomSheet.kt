/*
 * Info sheet whose header and body strings cover the valve direction inversion; no image is shown.
 */
package com.valsavo.client.modules.settings.device

import com.valsavo.client.strings.R

class InvertDriveHintInfoBottomSheet : InfoBottomSheetFragment() {
  override val headerTextResId = R.string.invert_valve_direction_title
  override val infoTextResId = R.string.invert_valve_direction_description
}
