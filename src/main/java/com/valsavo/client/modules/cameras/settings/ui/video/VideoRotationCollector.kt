/*
 * Mirrors a flow of setting states onto the fragment's image reverse switch. collectVideoRotation
 * launches in the fragment's lifecycleScope and collects only while the lifecycle is at least
 * minActiveState, starting a new VideoRotationCollector on each re-entry. Each emission passes the
 * switch to setupShowLayoutByState, then sets its checked state from valueState.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class VideoRotationCollector(
  private val scope: CoroutineScope,
  private val fragment: VideoSettingsFragment
) : FlowCollector<Any?> {

  /**
   * Emissions must be UiSettingState whose valueState is a Boolean or null; anything else fails
   * the casts.
   */
  override suspend fun emit(value: Any?) {
    (value as UiSettingState<*>).apply {

      setupShowLayoutByState(fragment.imageReverseSwitch)

      (valueState as Boolean?)?.let {

        // A null valueState leaves the switch's current checked state unchanged.
        fragment.imageReverseSwitch.checked = it
      }
    }
  }
}

fun Fragment.collectVideoRotation(
  minActiveState: Lifecycle.State,
  flow: Flow<Any?>,
  settingsFragment: VideoSettingsFragment
) {
  lifecycleScope.launch {
    repeatOnLifecycle(minActiveState) {
      flow.collect(
        VideoRotationCollector(
          scope = this,
          fragment = settingsFragment
        )
      )
    }
  }
}
