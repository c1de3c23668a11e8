/*
 * Holds a private callable class whose suspend invoke accepts an Int FlowCollector.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.general.about

import kotlinx.coroutines.flow.FlowCollector

private class CamEntityCollector {
  // No-op block: emits nothing
  suspend operator fun invoke(collector: FlowCollector<Int>) {
  }
}
