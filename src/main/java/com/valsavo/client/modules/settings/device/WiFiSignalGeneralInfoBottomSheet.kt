/*
 * Shows the general Wi-Fi signal header and explanatory text, with the image hidden.
 */
package com.valsavo.client.modules.settings.device

import com.valsavo.client.strings.R

class WiFiSignalGeneralInfoBottomSheet : InfoBottomSheetFragment() {
  override val headerTextResId = R.string.wifi_signal_general_info_header
  override val infoTextResId = R.string.wifi_signal_general_info_text
}
