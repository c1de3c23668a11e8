/*
 * Binds a flow of setting states to the fragment's quality row. collectVideoQuality launches in
 * the fragment's lifecycleScope and hands each emission to VideoQualityCollector. The collector
 * passes the row to setupShowLayoutByState and, when a quality value is present, shows its label
 * and rebinds the row's click listener to that value.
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

class VideoQualityCollector(
  private val scope: CoroutineScope,
  private val fragment: VideoSettingsFragment
) : FlowCollector<Any?> {

  /**
   * Every emission must be a UiSettingState, or the unchecked cast throws ClassCastException.
   */
  override suspend fun emit(value: Any?) {
    (value as UiSettingState<*>).apply {

      setupShowLayoutByState(fragment.qualityItem)

      (valueState as String?)?.let {

        // A null valueState skips this block, leaving the previous text and click listener in
        // place.
        fragment.qualityItem.setSecondText(fragment.qualityLabel(it))

        // A fresh listener is set for each non-null value, so a click opens the dialog for the
        // latest value, not an earlier one.
        fragment.qualityItem.setOnClickListener(
          VideoQualityClickListener(fragment, it),
        )
      }
    }
  }
}

fun Fragment.collectVideoQuality(
  minActiveState: Lifecycle.State,
  flow: Flow<Any?>,
  settingsFragment: VideoSettingsFragment
) {
  lifecycleScope.launch {
    // Collection is cancelled when the lifecycle drops below minActiveState and restarts with a
    // new collector when it returns.
    repeatOnLifecycle(minActiveState) {
      flow.collect(
        VideoQualityCollector(
          scope = this,
          fragment = settingsFragment
        )
      )
    }
  }
}
