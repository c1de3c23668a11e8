/*
 * Supplies the header and description string resources for the inverse switch mode sheet.
 */
package com.valsavo.client.modules.settings.device

import com.valsavo.client.strings.R

class InvertSwitchHintInfoBottomSheet : InfoBottomSheetFragment() {
  override val headerTextResId = R.string.mode_inverse_switch
  override val infoTextResId = R.string.mode_inverse_switch_description
}
