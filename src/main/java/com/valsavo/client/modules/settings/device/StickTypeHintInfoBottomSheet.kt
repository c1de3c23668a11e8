/*
 * Info sheet that pairs the mode title with the stick type change explanation.
 */
package com.valsavo.client.modules.settings.device

import com.valsavo.client.strings.R

class StickTypeHintInfoBottomSheet : InfoBottomSheetFragment() {
  override val headerTextResId = R.string.mode
  override val infoTextResId = R.string.about_stick_type_change
}
