/*
 * Mirrors each SD card state onto the fragment's SD card item. Loading and formatting disable the
 * item and show a status text, success shows free and total space with a used-space bar, and
 * errors show the message plus a dialog whose buttons run one chosen action. Formatting at 100
 * asks the records listener to refresh its list.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.modules.cameras.settings.ui.record.state.SDCardState
import com.valsavo.client.strings.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

internal class SdCardStateCollector(
  private val scope: CoroutineScope,
  private val fragment: RecordSettingsFragment
) : FlowCollector<SDCardState> {
  override suspend fun emit(value: SDCardState) {
    with(fragment) {
      val sdText = sdCardItem.secondTextSD
      val progress = sdCardItem.progressSD
      when (value) {

        is SDCardState.Loading -> {
          // Loading resets the bar and disables the item until a later success state re-enables
          // it.
          sdCardItem.secondTextSD.text = resources.getString(R.string.common_loading_action)
          sdCardItem.progressSD.progress = 0
          setSdCardEnabled(false)
        }

        is SDCardState.Success -> {
          // The format string takes free space first, then total, each followed by the gigabyte
          // suffix.
          sdText.text = String.format(
            Locale.US,
            getString(R.string.smartcamera_sd_info_space_free_format),
            "${
              value.freeCapacity
            } ${getString(R.string.smartcamera_sd_info_space_gb)}",
            "${
              value.totalCapacity
            } ${getString(R.string.smartcamera_sd_info_space_gb)}"
          )
          // Percent used: total 64 and free 16 give 100 * 48 / 64 = 75.
          progress.progress =
            (100 * (value.totalCapacity - value.freeCapacity) / value.totalCapacity).toInt()
          setSdCardEnabled(true)
        }

        is SDCardState.Error -> {
          progress.progress = 0
          sdText.text = resources.getString(value.message)
          var onAction: () -> Unit = {}
          // Only the record alert chooses between the Fenrofen and generic actions; any other message
          // uses ResetFormatButtonAction. Both buttons run the same action.
          onAction = if (value.message == R.string.smartcamera_record_alert) {
            // Only the Fenrofen action receives the collector's scope; the other actions take just
            // the fragment.
            if (cameraType is CameraUIConverter.CameraType.Fenrofen) {
              BackPressedAction(
                scope,
                fragment
              )
            } else {
              SetFormattingIdleAction(fragment)
            }
          } else {
            ResetFormatButtonAction(fragment)
          }
          // The second parameter keeps its default value
          showSdCardError(value.message, onPositive = onAction, onNegative = onAction)
        }

        is SDCardState.Formatting -> {
          // A null progress leaves the bar unchanged, but the formatting text and disabled state
          // are still applied.
          value.progress?.let { v ->
            progress.progress = v.toInt()
            // Only a progress of exactly 100 triggers the list refresh, and only when
            // recordsListener is set.
            if (value.progress == 100) {
              recordsListener?.updateListRecords()
            }
          }
          sdCardItem.secondTextSD.text = resources.getString(R.string.formatting)
          setSdCardEnabled(false)
        }
      }
    }
  }
}
