/*
 * Provides the title and description strings for the roller direction reversal sheet, without an
 * image.
 */
package com.valsavo.client.modules.settings.device

import com.valsavo.client.strings.R

class ReverseRollerDirectionHintInfoBottomSheet : InfoBottomSheetFragment() {
  override val headerTextResId = R.string.reverse_roller_direction_title
  override val infoTextResId = R.string.reverse_roller_direction_description
}
