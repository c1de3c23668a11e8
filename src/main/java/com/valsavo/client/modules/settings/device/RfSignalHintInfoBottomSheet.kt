/*
 * Fills the shared info sheet with a signal hint header and text, without an image.
 */
package com.valsavo.client.modules.settings.device

import com.valsavo.client.strings.R

class RfSignalHintInfoBottomSheet : InfoBottomSheetFragment() {
  override val headerTextResId = R.string.wifi_signal_hint_info_header
  override val infoTextResId = R.string.wifi_signal_hint_info_text
}
