/*
 * Renders each record-time state onto the fragment's motion item. It applies the common record
 * state first, then, when a value is present, writes a seconds or minutes label and installs the
 * click listener for the matching edit dialog. Fenrofen cameras split the value into minutes and
 * choose their listener by viewModel.isCamBattery; other cameras show the raw value.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import com.valsavo.client.strings.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

internal class RecordTimeMotionCollector(
  private val scope: CoroutineScope,
  private val fragment: RecordSettingsFragment
) : FlowCollector<UiSettingState<*>> {
  /**
   * A null valueState still applies the record state but leaves the label and listener as they
   * were.
   */
  override suspend fun emit(value: UiSettingState<*>) {
    with(fragment) {
      applyRecordState(value)

      value.valueState?.let { currentValue ->
        val seconds = currentValue as Int
        // Integer division: 90 seconds gives 1 minute, 59 gives 0.
        val minutes = seconds / 60
        val isFenrofen = cameraType is CameraUIConverter.CameraType.Fenrofen

        if (isFenrofen) {
          // A null isCamBattery counts as false, so such cameras get the minutes listener.
          if (viewModel.isCamBattery == true) {
            recordMotionItem.setOnClickListener(MotionEnabledSecondsListener(this, seconds))
          } else {
            recordMotionItem.setOnClickListener(MotionEnabledMinutesListener(this, minutes))
          }

          when {
            // Under a minute shows seconds, so 45 shows as 45 plus the seconds label.
            minutes == 0 -> recordMotionItem.setSecondText(
              String.format(
                Locale.US,
                "$seconds %s",
                resources.getString(R.string.seconds_full)
              )
            )

            // Two or more minutes take the plural label; 60 to 119 seconds fall to the singular
            // branch below, dropping the leftover seconds.
            minutes > 1 -> recordMotionItem.setSecondText(
              String.format(
                Locale.US,
                "$minutes %s",
                resources.getString(R.string.minutes)
              )
            )

            else -> recordMotionItem.setSecondText(
              String.format(
                Locale.US,
                "$minutes %s",
                resources.getString(R.string.minute)
              )
            )
          }
        } else {
          // Non-Fenrofen cameras show the raw value; 0 and 1 both take the singular label.
          if (seconds > 1) {
            recordMotionItem.setSecondText(
              String.format(
                Locale.US,
                "$seconds %s",
                resources.getString(R.string.minutes)
              )
            )
          } else {
            recordMotionItem.setSecondText(
              String.format(
                Locale.US,
                "$seconds %s",
                resources.getString(R.string.minute)
              )
            )
          }
          // The raw value goes to the length listener unconverted.
          recordMotionItem.setOnClickListener(MotionEnabledLengthListener(this, seconds))
        }
      }

    }
  }
}
