/*
 * Info sheet for the device update hint. It is the only subclass that turns on the image above the
 * header, loading the large update drawable.
 */
package com.valsavo.client.modules.settings.device

import com.valsavo.client.strings.R

class RfFirmwareUpdateHintInfoBottomSheet : InfoBottomSheetFragment() {
  override val headerTextResId = R.string.device_update_hint_header
  override val infoTextResId = R.string.device_update_rf_hint_description
  override val isImageAboveHeaderVisible: Boolean = true
  override val imageAboveRes = com.valsavo.client.R.drawable.update_big_icon
}
