/*
 * Fills the fragment's list of supported quality labels from a flow of raw quality arrays,
 * converting each raw value through qualityLabel and keeping the array's order.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VideoSupportQualityCollector(
  private val scope: CoroutineScope,
  private val fragment: VideoSettingsFragment
) : FlowCollector<Any?> {

  /**
   * Each emission must be an Array of String, or the cast throws.
   */
  override suspend fun emit(value: Any?) {
    (value as Array<String>).apply {

      // The list of supported qualities is filled only once, from the first non-empty array
      if (isNotEmpty() && fragment.qualityValues.isEmpty()) {
        forEach {
          fragment.qualityValues.add(fragment.qualityLabel(it))
        }
      }
    }
  }
}

/**
 * Unlike the other collectors, this has no lifecycle gating: it collects in the caller's coroutine
 * and returns only when the flow completes.
 */
suspend fun CoroutineScope.collectSupportVideoQuality(
  flow: Flow<Any?>,
  settingsFragment: VideoSettingsFragment
) {
  flow.collect(
    VideoSupportQualityCollector(
      scope = this,
      fragment = settingsFragment
    )
  )
}
