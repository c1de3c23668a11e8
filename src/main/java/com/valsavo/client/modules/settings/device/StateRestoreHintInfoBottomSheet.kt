/*
 * Shows the state restore setting's title and its hint text in the shared info layout.
 */
package com.valsavo.client.modules.settings.device

import com.valsavo.client.strings.R

class StateRestoreHintInfoBottomSheet : InfoBottomSheetFragment() {
  override val headerTextResId = R.string.wifi_device_settings_state_restore
  override val infoTextResId = R.string.wifi_device_settings_state_restore_hint
}
