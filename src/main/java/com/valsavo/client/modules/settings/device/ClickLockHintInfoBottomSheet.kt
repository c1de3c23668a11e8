/*
 * Info sheet that fills the shared layout with one header string and one body string and shows no
 * image.
 */
package com.valsavo.client.modules.settings.device

import com.valsavo.client.strings.R

class ClickLockHintInfoBottomSheet : InfoBottomSheetFragment() {
  override val headerTextResId = R.string.accidental_tap_protection
  override val infoTextResId = R.string.accidental_tap_protection_info
}
