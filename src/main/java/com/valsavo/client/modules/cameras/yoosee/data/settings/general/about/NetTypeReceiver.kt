/*
 * Forwards the integer "type" extra of each RET_GET_NET_TYPE broadcast into the producer channel,
 * sending -1 when the extra is absent.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.general.about

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.channels.ProducerScope
import timber.log.Timber

internal class NetTypeReceiver(private val scope: ProducerScope<Int>) : BroadcastReceiver() {

  override fun onReceive(context: Context?, intent: Intent?) {
    intent ?: return
    when (intent.action) {
      "com.valsavo.client.RET_GET_NET_TYPE" -> {
        Timber.tag(TAG).w("Constants.P2P.RET_GET_NET_TYPE")
        // trySend never suspends, so a send to a closed channel is dropped.
        scope.trySend(intent.getIntExtra("type", -1))
      }
    }
  }

  companion object {
    private const val TAG = "[Yoosee]"
  }
}
